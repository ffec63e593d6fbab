/*
 * Read-only view of an order as sent by the server. Jackson fills the annotated private fields
 * directly, since there are no setters, and ignores unknown JSON properties. Dates, status and
 * tracking link stay as the raw strings received, so callers must do any parsing or formatting.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlacedOrder {
    @JsonProperty("order_id")
    private String id;

    @JsonProperty("display_order_id")
    private String displayId;

    /**
     * Kept as the received text; no date format is applied here.
     */
    @JsonProperty("datecreation")
    private String createDate;

    /**
     * Both status and display_status are kept, and neither is checked against a fixed set.
     */
    @JsonProperty("status")
    private String status;

    @JsonProperty("display_status")
    private String displayStatus;

    @JsonProperty("first_name")
    private String fistName;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("postal_code")
    private String postalCode;

    @JsonProperty("street")
    private String street;

    @JsonProperty("town")
    private String city;

    @JsonProperty("country")
    private String country;

    @JsonProperty("carrier")
    private String shippingCarrier;

    @JsonProperty("shipment_date")
    private String shipmentDate;

    @JsonProperty("tracking_link")
    private String trackUrl;

    @JsonProperty("currency")
    private String currency;

    /**
     * Defaults to false when the reorder property is absent.
     */
    @JsonProperty("reorder")
    private boolean allowReorder;

    /**
     * Null when the cart property is absent; the getter hands out the array itself, not a copy.
     */
    @JsonProperty("cart")
    private PlacedProduct[] products;


    public String getId() {
        return id;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getFistName() {
        return fistName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getShippingCarrier() {
        return shippingCarrier;
    }

    public String getShipmentDate() {
        return shipmentDate;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isAllowReorder() {
        return allowReorder;
    }

    public PlacedProduct[] getProducts() {
        return products;
    }
}
