/*
 * Jackson bean for one service point. The nested Address and GeoInfo are bound by their own
 * classes, each of which also skips unknown keys, so an extra key at any level does not fail the
 * parse. Any field whose key is absent stays null, including the nested objects and the phones
 * array.
 */
package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A service point. The keys are those of Vars.POI_FULL_FIELDS; type is "CAR_SERVICE" or
 * "GAS_SERVICE". Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Poi {

    /**
     * The getter and setter keep the underscore, so Jackson maps them to the JSON key "_id"
     * exactly as it is written.
     */
    private String _id;

    private String name;

    private String description;

    private String email;

    /**
     * Holds the JSON list as it arrives. MapTest expects the phone row to show for one service
     * point and to be hidden for another.
     */
    private String[] phones;

    private Address address;

    /**
     * Coordinates come longitude first, so a point sent as [7.88, 44.66] becomes MapTest's pin at
     * latitude 44.66, longitude 7.88.
     */
    private GeoInfo geoInfo;

    /**
     * Matched as text. In MapTest only points of a known type get a pin, each with its own icon.
     */
    private String type;

    private String locale;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String[] getPhones() {
        return phones;
    }

    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public GeoInfo getGeoInfo() {
        return geoInfo;
    }

    public void setGeoInfo(GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

}
