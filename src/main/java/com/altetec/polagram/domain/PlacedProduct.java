/*
 * One line of a placed order as read by Jackson, with unknown properties ignored; price and count
 * default to 0 when absent.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlacedProduct {

    @JsonProperty("item_id")
    private String id;

    @JsonProperty("product_code")
    private String code;

    @JsonProperty("product_name")
    private String name;

    @JsonProperty("product_price")
    private double price;

    @JsonProperty("qty")
    private int count;

    @JsonProperty("preview")
    private String previewUri;

    @JsonProperty("thumbs")
    private PlacedProductPreviews previews;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public String getPreviewUri() {
        // Falls back to the thumbs previews when the own preview is null or empty and thumbs
        // exist; otherwise the own value is returned, which may itself be null or empty.
        if(StringUtils.isEmpty(previewUri) && previews != null){
            return previews.getUri();
        }
        return  previewUri;
    }

    public int getItemsCount(){
        // Never below one: no thumbs, or an empty thumbs list, counts as 1, while three thumbs
        // give 3.
        return previews != null ? Math.max(1, previews.size()) : 1;
    }
}
