/*
 * Fills the six view fields of a GeneralNews from its inflated source view and clears them on
 * unbind. bind walks the ids in a fixed order, each lookup required and each result cast to the
 * field's type, so the first missing or mistyped view stops binding with an error naming that
 * field. The ids and types are the same ones RacingNews$$ViewBinder binds, so both fragments
 * expect layouts with a list, a loading overlay, an empty-state block and a retry button.
 */
package it.lanvelor.brcgasequipment.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import it.lanvelor.brcgasequipment.R;

public class GeneralNews$$ViewBinder<T extends GeneralNews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is the text ButterKnife puts in the error when the id is missing or
    // the view is not a RecyclerView.
    view = finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'");
    target.lvNews = (RecyclerView) finder.castView(view, R.id.lvNews, "field 'lvNews'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (FrameLayout) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.noContentView, "field 'noContentView'");
    target.noContentView = (RelativeLayout) finder.castView(view, R.id.noContentView, "field 'noContentView'");
    view = finder.findRequiredView(source, R.id.txtNoContentTitle, "field 'txtNoContentTitle'");
    target.txtNoContentTitle = (TextView) finder.castView(view, R.id.txtNoContentTitle, "field 'txtNoContentTitle'");
    view = finder.findRequiredView(source, R.id.txtNoContentMessage, "field 'txtNoContentMessage'");
    target.txtNoContentMessage = (TextView) finder.castView(view, R.id.txtNoContentMessage, "field 'txtNoContentMessage'");
    view = finder.findRequiredView(source, R.id.btnError, "field 'btnError'");
    target.btnError = (Button) finder.castView(view, R.id.btnError, "field 'btnError'");
  }

  /**
   * Only the bound views are cleared; the adapter and news list held in GeneralNews keep their
   * values.
   */
  @Override public void unbind(T target) {
    target.lvNews = null;
    target.loadingView = null;
    target.noContentView = null;
    target.txtNoContentTitle = null;
    target.txtNoContentMessage = null;
    target.btnError = null;
  }
}
