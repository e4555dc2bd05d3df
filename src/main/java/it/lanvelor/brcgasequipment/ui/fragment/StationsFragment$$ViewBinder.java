/*
 * Connects the fragment's layout to its view fields. bind looks up each view by resource id in the
 * inflated root and stores it in the matching field of the target, and unbind sets those same
 * fields back to null. Each lookup uses findRequiredView, so a missing id stops binding with an
 * error that names the field, and castView converts the found View to the field's declared type.
 * StationsFragment's onCreateView calls ButterKnife.bind on its inflated layout before any other
 * code reads these fields.
 */
package it.lanvelor.brcgasequipment.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import it.lanvelor.brcgasequipment.R;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressWarnings("ALL")
public class StationsFragment$$ViewBinder<T extends StationsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; its value matters only between a find and the
        // assignment right after it.
        View view;
        view = finder.findRequiredView(source, R.id.updateStationsFab, "field 'updateStationsFab'");
        target.updateStationsFab = finder.castView(view, R.id.updateStationsFab, "field 'updateStationsFab'");
        view = finder.findRequiredView(source, R.id.txtDetailTitle, "field 'txtDetailTitle'");
        target.txtDetailTitle = finder.castView(view, R.id.txtDetailTitle, "field 'txtDetailTitle'");
        view = finder.findRequiredView(source, R.id.txtDetailTypeAndDistance, "field 'txtDetailTypeAndDistance'");
        target.txtDetailTypeAndDistance = finder.castView(view, R.id.txtDetailTypeAndDistance, "field 'txtDetailTypeAndDistance'");
        view = finder.findRequiredView(source, R.id.txtPrezzo, "field 'txtPrezzo'");
        target.txtPrezzo = finder.castView(view, R.id.txtPrezzo, "field 'txtPrezzo'");
        view = finder.findRequiredView(source, R.id.imgCloseMiniDetail, "field 'imgCloseMiniDetail'");
        target.imgCloseMiniDetail = finder.castView(view, R.id.imgCloseMiniDetail, "field 'imgCloseMiniDetail'");
        // The field is mLayout although the id is sliding_layout, and the message text follows the
        // field name; renaming either side means changing this pair of lines and the @Bind
        // annotation in the fragment together.
        view = finder.findRequiredView(source, R.id.sliding_layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.sliding_layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.btnDirections, "field 'btnDirections'");
        target.btnDirections = finder.castView(view, R.id.btnDirections, "field 'btnDirections'");
        view = finder.findRequiredView(source, R.id.imgStreetView, "field 'imgStreetView'");
        target.imgStreetView = finder.castView(view, R.id.imgStreetView, "field 'imgStreetView'");
        view = finder.findRequiredView(source, R.id.txtOpenStreetView, "field 'txtOpenStreetView'");
        target.txtOpenStreetView = finder.castView(view, R.id.txtOpenStreetView, "field 'txtOpenStreetView'");
        view = finder.findRequiredView(source, R.id.txtDistKind, "field 'txtDistKind'");
        target.txtDistKind = finder.castView(view, R.id.txtDistKind, "field 'txtDistKind'");
        view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
        target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
        view = finder.findRequiredView(source, R.id.txtPrezzoRilevatoEur, "field 'txtPrezzoRilevatoEur'");
        target.txtPrezzoRilevatoEur = finder.castView(view, R.id.txtPrezzoRilevatoEur, "field 'txtPrezzoRilevatoEur'");
        // dividerAutostrada is declared as a plain View, so the found view is assigned without
        // castView; dividerPhone and dividerPhonePoi below are handled the same way.
        view = finder.findRequiredView(source, R.id.dividerAutostrada, "field 'dividerAutostrada'");
        target.dividerAutostrada = view;
        view = finder.findRequiredView(source, R.id.relAutostrada, "field 'relAutostrada'");
        target.relAutostrada = finder.castView(view, R.id.relAutostrada, "field 'relAutostrada'");
        view = finder.findRequiredView(source, R.id.relPhone, "field 'relPhone'");
        target.relPhone = finder.castView(view, R.id.relPhone, "field 'relPhone'");
        view = finder.findRequiredView(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'");
        target.txtPhoneNumber = finder.castView(view, R.id.txtPhoneNumber, "field 'txtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.relAddress, "field 'relAddress'");
        target.relAddress = finder.castView(view, R.id.relAddress, "field 'relAddress'");
        view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
        target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        view = finder.findRequiredView(source, R.id.dividerPhone, "field 'dividerPhone'");
        target.dividerPhone = view;
        // These six text views hold opening hours for weekday, pre-holiday and holiday in two
        // sets, suffixed _solar and _legal; the fragment resets each to "-" before filling it.
        view = finder.findRequiredView(source, R.id.ferial_solar, "field 'ferial_solar'");
        target.ferial_solar = finder.castView(view, R.id.ferial_solar, "field 'ferial_solar'");
        view = finder.findRequiredView(source, R.id.prefestivo_solar, "field 'prefestivo_solar'");
        target.prefestivo_solar = finder.castView(view, R.id.prefestivo_solar, "field 'prefestivo_solar'");
        view = finder.findRequiredView(source, R.id.festivo_solar, "field 'festivo_solar'");
        target.festivo_solar = finder.castView(view, R.id.festivo_solar, "field 'festivo_solar'");
        view = finder.findRequiredView(source, R.id.ferial_legal, "field 'ferial_legal'");
        target.ferial_legal = finder.castView(view, R.id.ferial_legal, "field 'ferial_legal'");
        view = finder.findRequiredView(source, R.id.prefestivo_legal, "field 'prefestivo_legal'");
        target.prefestivo_legal = finder.castView(view, R.id.prefestivo_legal, "field 'prefestivo_legal'");
        view = finder.findRequiredView(source, R.id.festivo_legal, "field 'festivo_legal'");
        target.festivo_legal = finder.castView(view, R.id.festivo_legal, "field 'festivo_legal'");
        view = finder.findRequiredView(source, R.id.txtTitleNote, "field 'txtTitleNote'");
        target.txtTitleNote = finder.castView(view, R.id.txtTitleNote, "field 'txtTitleNote'");
        view = finder.findRequiredView(source, R.id.txtNoteDetail, "field 'txtNoteDetail'");
        target.txtNoteDetail = finder.castView(view, R.id.txtNoteDetail, "field 'txtNoteDetail'");
        view = finder.findRequiredView(source, R.id.linearStation, "field 'linearStation'");
        target.linearStation = finder.castView(view, R.id.linearStation, "field 'linearStation'");
        // linearStation and linearPoi are alternate content blocks of the detail panel; the
        // fragment makes one visible and the other GONE depending on whether a station or a
        // service point was tapped.
        view = finder.findRequiredView(source, R.id.linearPoi, "field 'linearPoi'");
        target.linearPoi = finder.castView(view, R.id.linearPoi, "field 'linearPoi'");
        view = finder.findRequiredView(source, R.id.btnDirectionsPoi, "field 'btnDirectionsPoi'");
        target.btnDirectionsPoi = finder.castView(view, R.id.btnDirectionsPoi, "field 'btnDirectionsPoi'");
        view = finder.findRequiredView(source, R.id.txtPhoneNumberPoi, "field 'txtPhoneNumberPoi'");
        target.txtPhoneNumberPoi = finder.castView(view, R.id.txtPhoneNumberPoi, "field 'txtPhoneNumberPoi'");
        view = finder.findRequiredView(source, R.id.relPhonePoi, "field 'relPhonePoi'");
        target.relPhonePoi = finder.castView(view, R.id.relPhonePoi, "field 'relPhonePoi'");
        view = finder.findRequiredView(source, R.id.dividerPhonePoi, "field 'dividerPhonePoi'");
        target.dividerPhonePoi = view;
        view = finder.findRequiredView(source, R.id.txtAddressPoi, "field 'txtAddressPoi'");
        target.txtAddressPoi = finder.castView(view, R.id.txtAddressPoi, "field 'txtAddressPoi'");
        view = finder.findRequiredView(source, R.id.txtTitleNotePoi, "field 'txtTitleNotePoi'");
        target.txtTitleNotePoi = finder.castView(view, R.id.txtTitleNotePoi, "field 'txtTitleNotePoi'");
        // Although bound last, txtPrezzoRilevato is shown and hidden together with txtPrezzo by
        // the fragment's two detail methods.
        view = finder.findRequiredView(source, R.id.txtPrezzoRilevato, "field 'txtPrezzoRilevato'");
        target.txtPrezzoRilevato = finder.castView(view, R.id.txtPrezzoRilevato, "field 'txtPrezzoRilevato'");
    }

    @Override
    public void unbind(T target) {
        target.updateStationsFab = null;
        target.txtDetailTitle = null;
        target.txtDetailTypeAndDistance = null;
        target.txtPrezzo = null;
        target.imgCloseMiniDetail = null;
        target.mLayout = null;
        target.btnDirections = null;
        target.imgStreetView = null;
        target.txtOpenStreetView = null;
        target.txtDistKind = null;
        target.txtDate = null;
        target.txtPrezzoRilevatoEur = null;
        target.dividerAutostrada = null;
        target.relAutostrada = null;
        target.relPhone = null;
        target.txtPhoneNumber = null;
        target.relAddress = null;
        target.txtAddress = null;
        target.dividerPhone = null;
        target.ferial_solar = null;
        target.prefestivo_solar = null;
        target.festivo_solar = null;
        target.ferial_legal = null;
        target.prefestivo_legal = null;
        target.festivo_legal = null;
        target.txtTitleNote = null;
        target.txtNoteDetail = null;
        target.linearStation = null;
        target.linearPoi = null;
        target.btnDirectionsPoi = null;
        target.txtPhoneNumberPoi = null;
        target.relPhonePoi = null;
        target.dividerPhonePoi = null;
        target.txtAddressPoi = null;
        target.txtTitleNotePoi = null;
        target.txtPrezzoRilevato = null;
    }
}
