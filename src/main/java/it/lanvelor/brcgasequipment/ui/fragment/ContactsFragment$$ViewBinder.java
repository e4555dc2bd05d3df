/*
 * Fills the six contact-screen view fields of a ContactsFragment from an inflated source view and
 * clears them again. bind looks up each id in a fixed order, casts the view to the field's
 * declared type and assigns it, and unbind nulls the same six fields. ButterKnife.bind in
 * ContactsFragment.onCreateView reaches bind, so every field is set before any listener is
 * attached there.
 */
package it.lanvelor.brcgasequipment.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import it.lanvelor.brcgasequipment.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the source,
    // and castView does the same when the view has another type, so a layout mismatch fails here
    // naming the field rather than later as a null.
    view = finder.findRequiredView(source, R.id.btnSendMail, "field 'btnSendMail'");
    target.btnSendMail = (FancyButton) finder.castView(view, R.id.btnSendMail, "field 'btnSendMail'");
    view = finder.findRequiredView(source, R.id.relSite, "field 'relSite'");
    target.relSite = (RelativeLayout) finder.castView(view, R.id.relSite, "field 'relSite'");
    view = finder.findRequiredView(source, R.id.relFacebook, "field 'relFacebook'");
    target.relFacebook = (RelativeLayout) finder.castView(view, R.id.relFacebook, "field 'relFacebook'");
    view = finder.findRequiredView(source, R.id.relTwitter, "field 'relTwitter'");
    target.relTwitter = (RelativeLayout) finder.castView(view, R.id.relTwitter, "field 'relTwitter'");
    view = finder.findRequiredView(source, R.id.relYoutube, "field 'relYoutube'");
    target.relYoutube = (RelativeLayout) finder.castView(view, R.id.relYoutube, "field 'relYoutube'");
    view = finder.findRequiredView(source, R.id.relInstagram, "field 'relInstagram'");
    target.relInstagram = (RelativeLayout) finder.castView(view, R.id.relInstagram, "field 'relInstagram'");
  }

  /**
   * Clears exactly the fields bind assigned, dropping the fragment's references to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.btnSendMail = null;
    target.relSite = null;
    target.relFacebook = null;
    target.relTwitter = null;
    target.relYoutube = null;
    target.relInstagram = null;
  }
}
