/*
 * Holds the value of one Android configuration option, a version string and a build type string;
 * Jackson binds them to the keys cd_version and cd_buildtype through the accessor names, and
 * absent keys stay null.
 */
package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AndConf {

    private String cd_version;

    private String cd_buildtype;

    public String getCd_version() {
        return cd_version;
    }

    public void setCd_version(String cd_version) {
        this.cd_version = cd_version;
    }

    public String getCd_buildtype() {
        return cd_buildtype;
    }

    public void setCd_buildtype(String cd_buildtype) {
        this.cd_buildtype = cd_buildtype;
    }

}
