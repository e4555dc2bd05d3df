package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A point as the server sends it: coordinates are longitude first, then latitude.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoInfo {

    private double[] coordinates;

    public double[] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

}
