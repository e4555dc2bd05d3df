package it.lanvelor.brcgasequipment.ui.interfaces;

import com.google.android.libraries.places.api.model.Place;

public interface ICityPicked {
    /**
     * Receives the chosen place and the adapter position of the row it was picked for.
     */
    void onCityPick(Place cityPicked, int adapterPosition);
}
