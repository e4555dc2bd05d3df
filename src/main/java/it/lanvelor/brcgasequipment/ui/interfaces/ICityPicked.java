package it.lanvelor.brcgasequipment.ui.interfaces;

import com.google.android.libraries.places.api.model.Place;

public interface ICityPicked {
    /**
     * Receives the chosen place and the search type to load there: 0 for stations, 1 for service
     * points.
     */
    void onCityPick(Place cityPicked, int searchType);
}
