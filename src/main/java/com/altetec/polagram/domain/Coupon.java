/*
 * Coupon result holding a code, discount, gift flag, error code, message and parameters, and a
 * status. It is Parcelable. isValid needs a non-empty code and a status equal to "ok" in any case.
 * writeToParcel and the Parcel constructor share one field order: code, discount, errorCode,
 * errorParams, errorMessage, gift, status.
 */
package com.altetec.polagram.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class Coupon implements android.os.Parcelable {

    String code;
    double discount;
    boolean gift;
    String errorCode;
    // Default message kept until another value is set or read from a Parcel.
    String errorMessage = "Coupon invalid";
    HashMap<String, Object> errorParams = new HashMap<>();

    // A default of "unknown" keeps status non-null, so isValid on a fresh Coupon returns false
    // instead of throwing.
    String status = "unknown";


    public String getCode() {
        return code;
    }

    public double getDiscount() {
        return discount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public HashMap<String, Object> getErrorParams() {
        return errorParams;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isGift() {
        return gift;
    }

    public boolean isValid() {
        // For example, code "A1" with status "OK" gives true. An empty or null code gives false
        // whatever the status is.
        return StringUtils.isNotEmpty(code) && status.equalsIgnoreCase("ok");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeDouble(this.discount);
        dest.writeString(this.errorCode);
        dest.writeMap(this.errorParams);
        dest.writeString(this.errorMessage);
        // gift travels as a byte, 1 or 0, and the reader turns any non-zero byte back into true.
        dest.writeByte(gift ? (byte) 1 : (byte) 0);
        dest.writeString(status);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.code = in.readString();
        this.discount = in.readDouble();
        this.errorCode = in.readString();
        // readMap fills an existing map, so a fresh map is created first. This also drops the one
        // made by the field initializer.
        this.errorParams = new HashMap<>();
        // This class's loader is used to rebuild the map values read from the Parcel.
        in.readMap(this.errorParams, this.getClass().getClassLoader());
        this.errorMessage = in.readString();
        this.gift = in.readByte() != 0;
        this.status = in.readString();
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
