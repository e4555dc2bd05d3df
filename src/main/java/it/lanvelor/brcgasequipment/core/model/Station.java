/*
 * Holds one fuel station decoded by Jackson from the station list response: identity, name, phone,
 * price and type, a location, Street View settings, an address and opening-hours text. Jackson has
 * no annotations here, so each JSON key has to match the accessor name once the get, set or is
 * prefix is removed. Apart from the highway flag and the nested objects, values stay the raw
 * strings the service sends, with no parsing or checks.
 */
package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Station {

    /**
     * Defaults to false when the response has no such key, so a missing flag reads the same as
     * false.
     */
    private boolean is_highway;

    /**
     * Bound to the JSON key _id through get_id and set_id, because Jackson keeps the leading
     * underscore once it strips the get or set prefix.
     */
    private String _id;

    private String name;

    private String dt_updateDate;

    private String phone;

    /**
     * Kept as text, so whatever formatting, decimal separator or currency the service sends
     * reaches callers unchanged.
     */
    private String price;

    private String type;

    /**
     * Location of the station; streetView reuses the same GeoInfo shape for a second point that
     * goes with the Street View settings below.
     */
    private GeoInfo geoInfo;

    private GeoInfo streetView;

    /**
     * pichStreetView, headingStreetView and zoomStreetView are strings, so callers must convert
     * them before any use that needs numbers.
     */
    private String pichStreetView;

    private String headingStreetView;

    private String zoomStreetView;

    private Address address;

    /**
     * Six opening-hour strings, a legal set and a solar set, each split into weekday, holiday and
     * pre-holiday; notes and a state string follow.
     */
    private String open_legal_weekday;

    private String open_legal_holiday;

    private String open_legal_pre_holiday;

    private String open_solar_weekday;

    private String open_solar_holiday;

    private String open_solar_pre_holiday;

    private String open_notes;

    /**
     * Null when the response leaves it out, like every other string or object field in this class.
     */
    private String open_state;

    public boolean is_highway() {
        return is_highway;
    }

    public void setIs_highway(boolean is_highway) {
        this.is_highway = is_highway;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getDt_updateDate() {
        return dt_updateDate;
    }

    public void setDt_updateDate(String dt_updateDate) {
        this.dt_updateDate = dt_updateDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public GeoInfo getGeoInfo() {
        return geoInfo;
    }

    public void setGeoInfo(GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }

    public GeoInfo getStreetView() {
        return streetView;
    }

    public void setStreetView(GeoInfo streetView) {
        this.streetView = streetView;
    }

    public String getPichStreetView() {
        return pichStreetView;
    }

    public void setPichStreetView(String pichStreetView) {
        this.pichStreetView = pichStreetView;
    }

    public String getHeadingStreetView() {
        return headingStreetView;
    }

    public void setHeadingStreetView(String headingStreetView) {
        this.headingStreetView = headingStreetView;
    }

    public String getZoomStreetView() {
        return zoomStreetView;
    }

    public void setZoomStreetView(String zoomStreetView) {
        this.zoomStreetView = zoomStreetView;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getOpen_legal_weekday() {
        return open_legal_weekday;
    }

    public void setOpen_legal_weekday(String open_legal_weekday) {
        this.open_legal_weekday = open_legal_weekday;
    }

    public String getOpen_legal_holiday() {
        return open_legal_holiday;
    }

    public void setOpen_legal_holiday(String open_legal_holiday) {
        this.open_legal_holiday = open_legal_holiday;
    }

    public String getOpen_legal_pre_holiday() {
        return open_legal_pre_holiday;
    }

    public void setOpen_legal_pre_holiday(String open_legal_pre_holiday) {
        this.open_legal_pre_holiday = open_legal_pre_holiday;
    }

    public String getOpen_solar_weekday() {
        return open_solar_weekday;
    }

    public void setOpen_solar_weekday(String open_solar_weekday) {
        this.open_solar_weekday = open_solar_weekday;
    }

    public String getOpen_solar_holiday() {
        return open_solar_holiday;
    }

    public void setOpen_solar_holiday(String open_solar_holiday) {
        this.open_solar_holiday = open_solar_holiday;
    }

    public String getOpen_solar_pre_holiday() {
        return open_solar_pre_holiday;
    }

    public void setOpen_solar_pre_holiday(String open_solar_pre_holiday) {
        this.open_solar_pre_holiday = open_solar_pre_holiday;
    }

    public String getOpen_notes() {
        return open_notes;
    }

    public void setOpen_notes(String open_notes) {
        this.open_notes = open_notes;
    }

    public String getOpen_state() {
        return open_state;
    }

    public void setOpen_state(String open_state) {
        this.open_state = open_state;
    }

}
