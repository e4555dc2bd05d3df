/*
 * Copies four views from a layout into ProductDetailActivity's bound fields when ButterKnife.bind
 * runs, and nulls them again on unbind.
 */
package it.lanvelor.brcgasequipment.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.lanvelor.brcgasequipment.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first found as required, failing with the quoted field description when the id is
   * absent. It is then cast to the field's type, and the same description names the field if the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitleNews, "field 'txtTitleNews'");
    target.txtTitleNews = (TextView) finder.castView(view, R.id.txtTitleNews, "field 'txtTitleNews'");
    view = finder.findRequiredView(source, R.id.txtDateNews, "field 'txtDateNews'");
    target.txtDateNews = (TextView) finder.castView(view, R.id.txtDateNews, "field 'txtDateNews'");
    view = finder.findRequiredView(source, R.id.txtDescriptionNews, "field 'txtDescriptionNews'");
    target.txtDescriptionNews = (TextView) finder.castView(view, R.id.txtDescriptionNews, "field 'txtDescriptionNews'");
    view = finder.findRequiredView(source, R.id.linearApprofondisci, "field 'linearApprofondisci'");
    target.linearApprofondisci = (LinearLayout) finder.castView(view, R.id.linearApprofondisci, "field 'linearApprofondisci'");
  }

  /**
   * Clears exactly the four fields that bind set, releasing the views.
   */
  @Override public void unbind(T target) {
    target.txtTitleNews = null;
    target.txtDateNews = null;
    target.txtDescriptionNews = null;
    target.linearApprofondisci = null;
  }
}
