/*
 * Maps one entry of the androidConf response: the option name in cd_option and its nested value,
 * which Jackson decodes into an AndConf object. Unknown keys are skipped.
 */
package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Config {

    private String cd_option;

    private AndConf cd_value;

    public String getCd_option() {
        return cd_option;
    }

    public void setCd_option(String cd_option) {
        this.cd_option = cd_option;
    }

    public AndConf getCd_value() {
        return cd_value;
    }

    public void setCd_value(AndConf cd_value) {
        this.cd_value = cd_value;
    }

}
