/*
 * Holds one news item decoded by Jackson from the news list response. The JSON keys start with an
 * uppercase letter, but Jackson's default would derive lowercase names from the accessors (getId
 * gives id), so every getter and setter pins its exact key with @JsonProperty. Every value except
 * the rally flag stays the raw string the service sends.
 */
package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class News {

    /**
     * These fields are private, so the binding comes from the annotated accessors and not from the
     * field names.
     */
    private String Id;
    private String DateForClient;
    private String OwnerId;
    private String Name;
    private String Description;
    private String IcoPictureUrl;
    private String MidPictureUrl;
    private String BigPictureUrl;
    /**
     * Ordinal is a string, so comparing two values orders them as text: "10" comes before "9".
     */
    private String Ordinal;
    private String ExternalLink;
    /**
     * Stays false when the response has no isRally key.
     */
    private boolean isRally;

    /**
     * Without this annotation Jackson would read isRally() and setRally() as a property named
     * rally, and an isRally key would be ignored as unknown.
     */
    @JsonProperty("isRally")
    public boolean isRally() {
        return isRally;
    }

    @JsonProperty("isRally")
    public void setRally(boolean rally) {
        isRally = rally;
    }

    @JsonProperty("Id")
    public String getId() {
        return Id;
    }

    @JsonProperty("Id")
    public void setId(String id) {
        Id = id;
    }

    @JsonProperty("DateForClient")
    public String getDateForClient() {
        return DateForClient;
    }

    @JsonProperty("DateForClient")
    public void setDateForClient(String dateForClient) {
        DateForClient = dateForClient;
    }

    @JsonProperty("OwnerId")
    public String getOwnerId() {
        return OwnerId;
    }

    @JsonProperty("OwnerId")
    public void setOwnerId(String ownerId) {
        OwnerId = ownerId;
    }

    @JsonProperty("Name")
    public String getName() {
        return Name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        Name = name;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return Description;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        Description = description;
    }

    @JsonProperty("IcoPictureUrl")
    public String getIcoPictureUrl() {
        return IcoPictureUrl;
    }

    @JsonProperty("IcoPictureUrl")
    public void setIcoPictureUrl(String icoPictureUrl) {
        IcoPictureUrl = icoPictureUrl;
    }


    @JsonProperty("MidPictureUrl")
    public String getMidPictureUrl() {
        return MidPictureUrl;
    }

    @JsonProperty("MidPictureUrl")
    public void setMidPictureUrl(String midPictureUrl) {
        MidPictureUrl = midPictureUrl;
    }

    @JsonProperty("BigPictureUrl")
    public String getBigPictureUrl() {
        return BigPictureUrl;
    }

    @JsonProperty("BigPictureUrl")
    public void setBigPictureUrl(String bigPictureUrl) {
        BigPictureUrl = bigPictureUrl;
    }

    @JsonProperty("Ordinal")
    public String getOrdinal() {
        return Ordinal;
    }

    @JsonProperty("Ordinal")
    public void setOrdinal(String ordinal) {
        Ordinal = ordinal;
    }

    @JsonProperty("ExternalLink")
    public String getExternalLink() {
        return ExternalLink;
    }

    @JsonProperty("ExternalLink")
    public void setExternalLink(String externalLink) {
        ExternalLink = externalLink;
    }


}
