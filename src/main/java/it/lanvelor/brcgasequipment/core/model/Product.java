package it.lanvelor.brcgasequipment.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A product. It travels as JSON from ProductsListAdapter to ProductDetailActivity, so every field
 * has a getter and a setter under the same key ("external_link" included).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product {

    private String image;

    private String name;

    private String description;

    private String category;

    private String external_link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExternal_link() {
        return external_link;
    }

    public void setExternal_link(String external_link) {
        this.external_link = external_link;
    }

}
