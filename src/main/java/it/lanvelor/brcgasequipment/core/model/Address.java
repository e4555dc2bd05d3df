/*
 * Plain Jackson bean for the address parts of a map point. Each private field is bound through the
 * getter and setter pair of the same name, and @JsonIgnoreProperties lets the server send extra
 * keys without failing the parse. No field has a default or a check, so a key that is absent from
 * the JSON leaves its field null.
 */
package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Address of a station or of a service point. Stations fill address, service points addressName
 * and civicNumber; any part may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address {

    /**
     * One free-text street line. MapTest expects a station's detail to show it first, as in "Via
     * Roma 1", followed by city, province, region and country.
     */
    private String address;

    /**
     * Kept apart from civicNumber. The service-point detail in MapTest shows the two joined as
     * "Corso Piave, 10".
     */
    private String addressName;

    private String civicNumber;

    private String city;

    /**
     * Held as a String, so any leading zeros of a postal code are kept.
     */
    private String zip;

    private String province;

    private String region;

    private String country;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCivicNumber() {
        return civicNumber;
    }

    public void setCivicNumber(String civicNumber) {
        this.civicNumber = civicNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
