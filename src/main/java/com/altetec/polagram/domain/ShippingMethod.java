/*
 * Describes one delivery option, its carrier, cost, delivery date tag and flags, filled by Jackson
 * from JSON and passable between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the fields in exactly the same order and types, or the fields
 * after the first mismatch will read wrong values. isOverridesAddress tells whether the method's
 * code matches the package constant.
 */
package com.altetec.polagram.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShippingMethod implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the private
     * constructor below.
     */
    public static final Creator<ShippingMethod> CREATOR = new Creator<ShippingMethod>() {
        @Override
        public ShippingMethod createFromParcel(Parcel source) {
            return new ShippingMethod(source);
        }

        @Override
        public ShippingMethod[] newArray(int size) {
            return new ShippingMethod[size];
        }
    };
    /**
     * Package-private so other classes in this package can compare against the same code.
     */
    static final String MONDIAL_RELAY_CODE = "MRPRL";
    @JsonProperty("id")
    private int id;
    @JsonProperty("code")
    private String code;
    @JsonProperty("method_short")
    private String method;
    @JsonProperty("carrier")
    private String carrier;
    @JsonProperty("logo")
    private String logo;
    @JsonProperty("delivery_date_tag")
    private String deliveryDate;
    @JsonProperty("cost")
    private double cost;
    @JsonProperty("tracking")
    private boolean trackingAvailable;
    @JsonProperty("express")
    private boolean express;
    @JsonProperty("phone_required")
    private boolean phoneRequired;

    /**
     * Public no-argument constructor that Jackson uses before setting the annotated fields.
     */
    public ShippingMethod() {
    }

    /**
     * Reads back id, five strings, cost and three flags, the same sequence writeToParcel writes;
     * adding a field means adding it at the same position in both places.
     */
    private ShippingMethod(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.method = in.readString();
        this.carrier = in.readString();
        this.logo = in.readString();
        this.deliveryDate = in.readString();
        this.cost = in.readDouble();
        // Flags travel as ints; only 1 reads as true, any other value as false.
        this.trackingAvailable = in.readInt() == 1;
        this.express = in.readInt() == 1;
        this.phoneRequired = in.readInt() == 1;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getMethod() {
        return method;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLogo() {
        return logo;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public double getCost() {
        return cost;
    }

    public boolean isTrackingAvailable() {
        return trackingAvailable;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isPhoneRequired() {
        return phoneRequired;
    }

    /**
     * Case-insensitive match, so "mrprl" also counts; a null code returns false because the call
     * is made on the constant.
     */
    public boolean isOverridesAddress() {
        return MONDIAL_RELAY_CODE.equalsIgnoreCase(code);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.method);
        dest.writeString(this.carrier);
        dest.writeString(this.logo);
        dest.writeString(this.deliveryDate);
        dest.writeDouble(this.cost);
        // Each boolean is written as 1 or 0 to match the int reads in the Parcel constructor.
        dest.writeInt(this.trackingAvailable ? 1 : 0);
        dest.writeInt(this.express ? 1 : 0);
        dest.writeInt(this.phoneRequired ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ShippingMethod{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", method='" + method + '\'' +
                ", carrier='" + carrier + '\'' +
                ", logo='" + logo + '\'' +
                ", deliveryDate='" + deliveryDate + '\'' +
                ", cost=" + cost +
                ", tracking=" + trackingAvailable +
                ", express=" + express +
                ", phoneRequired=" + phoneRequired +
                '}';
    }
}
