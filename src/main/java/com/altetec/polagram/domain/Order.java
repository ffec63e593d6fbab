/*
 * Describes a checkout order as returned in JSON: Jackson fills the annotated prices, flags and
 * shipping options directly, while every other property goes to add, which sorts coupon fields
 * into the nested Coupon and address fields into the nested ShippingAddress. Those two objects are
 * ignored by Jackson and start empty, so they only hold what add puts in them. The whole order,
 * nested objects included, is passed between Android components as a Parcelable, and writeToParcel
 * and the private parcel constructor must handle the fields in exactly the same order.
 */
package com.altetec.polagram.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class Order implements Parcelable {
	@JsonProperty("order_id")
	private String id;
	@JsonProperty("currency")
	private String currency;
	@JsonProperty("discounted_price")
	private double payPrice;
	@JsonProperty("raw_price")
	private double rawPrice;
	@JsonProperty("shipping_costs")
	private double shippingPrice;
	@JsonProperty("total_price")
	private double totalPrice;
	@JsonProperty("do_not_use_pot")
	private boolean dontUsePot;
	@JsonProperty("referral_pot")
	private double referralPot;
	@JsonProperty("referral_pot_used")
	private double referralPotUsed;

	@JsonProperty("total_qty")
	private int productsQuantity;

	/**
	 * Created eagerly so add can set its fields as soon as the first coupon property arrives.
	 */
	@JsonIgnore
	private Coupon coupon = new Coupon();

	@JsonProperty("shipping_method_chosen")
	private int selectedShippingMethodId;
	@JsonProperty("shipping_method_available")
	private ShippingMethod[] shippingMethods;
	@JsonProperty("isBlacklisted")
	private boolean isBlacklisted;
	@JsonProperty("isOrderOK")
	private boolean isOk;

	/**
	 * Created eagerly for the same reason as coupon: add writes the address properties straight
	 * into it.
	 */
	@JsonIgnore
	private ShippingAddress shippingAddress = new ShippingAddress(Long.MIN_VALUE);

	public Order() {
	}

	public String getId() {
		return id;
	}

	public String getCurrency() {
		return currency;
	}

	public double getPayPrice() {
		return payPrice;
	}

	public double getRawPrice() {
		return rawPrice;
	}

	public double getShippingPrice() {
		return shippingPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public boolean isDontUsePot() {
		return dontUsePot;
	}

	public double getReferralPot() {
		return referralPot;
	}

	public double getReferralPotUsed() {
		return referralPotUsed;
	}

	public int getProductsQuantity() {
		return productsQuantity;
	}

	public Coupon getCoupon() {
		return coupon;
	}

	/**
	 * Picks a default lazily: when no method was chosen (id 0) and at least one is offered, the
	 * first offered method's id is stored in the field and returned, so later calls and the parcel
	 * see it too. Example: chosen 0 with methods of ids 7 and 9 gives 7.
	 */
	public int getSelectedShippingMethodId() {
		if (selectedShippingMethodId == 0 && shippingMethods.length > 0) {
			selectedShippingMethodId = shippingMethods[0].getId();
		}
		return selectedShippingMethodId;
	}

	public ShippingMethod[] getShippingMethods() {
		return shippingMethods;
	}

	public boolean isBlacklisted() {
		return isBlacklisted;
	}

	public boolean isOk() {
		return isOk;
	}

	public ShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	/**
	 * Receives each JSON property that has no mapping of its own; keys are compared without regard
	 * to case and unmatched keys are dropped. Values are cast to the type each target expects, so
	 * a value of another JSON type ends in a ClassCastException.
	 */
	@JsonAnySetter
	public void add(String key, Object value) {
		if (key.equalsIgnoreCase("coupon_status")) {
			coupon.status = (String) value;
		} else if (key.equalsIgnoreCase("coupon_code")) {
			coupon.code = (String) value;
		} else if (key.equalsIgnoreCase("coupon_error_text")) {
			coupon.errorMessage = (String) value;
		} else if (key.equalsIgnoreCase("coupon_code_used_discount")) {
			coupon.discount = ((Number) value).doubleValue();
		} else if (key.equalsIgnoreCase("giftcard")) {
			coupon.gift = (Boolean) value;
		} else if (key.equalsIgnoreCase("coupon_code_message")) {
			// The coupon message is a nested object: its code_status becomes the coupon error code
			// and, when params is itself an object, each of its entries is copied into the
			// coupon's error parameters.
			Map<String, Object> messageData = (Map<String, Object>) value;
			coupon.errorCode = (String) messageData.get("code_status");
			Object parameters = messageData.get("params");
			if (parameters instanceof Map) {
				Map<String, Object> params = (Map<String, Object>) parameters;
				for (String key2 : params.keySet()) {
					coupon.errorParams.put(key2, params.get(key2));
				}
			}
		} else if (key.equalsIgnoreCase("country")) {
			shippingAddress.setCountry((String) value);
		} else if (key.equalsIgnoreCase("city")) {
			shippingAddress.setCity((String) value);
		} else if (key.equalsIgnoreCase("street")) {
			shippingAddress.setAddress1((String) value);
		} else if (key.equalsIgnoreCase("first_name")) {
			shippingAddress.setFirstName((String) value);
		} else if (key.equalsIgnoreCase("last_name")) {
			shippingAddress.setLastName((String) value);
		} else if (key.equalsIgnoreCase("postal_code")) {
			shippingAddress.setPostalCode((String) value);
		} else if (key.equalsIgnoreCase("state")) {
			shippingAddress.setState((String) value);
		} else if (key.equalsIgnoreCase("phone")) {
			shippingAddress.setPhone((String) value);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.currency);
		dest.writeDouble(this.payPrice);
		dest.writeDouble(this.rawPrice);
		dest.writeDouble(this.shippingPrice);
		dest.writeDouble(this.totalPrice);
		// Booleans travel as 1 or 0 ints and are read back as true only for 1.
		dest.writeInt(this.dontUsePot ? 1 : 0);
		dest.writeDouble(this.referralPot);
		dest.writeDouble(this.referralPotUsed);
		dest.writeInt(this.productsQuantity);
		dest.writeParcelable(this.coupon, flags);
		dest.writeInt(this.selectedShippingMethodId);
		// The typed array is read back with ShippingMethod.CREATOR, which must match the element
		// type written here.
		dest.writeTypedArray(this.shippingMethods, flags);
		dest.writeInt(this.isBlacklisted ? 1 : 0);
		dest.writeInt(this.isOk ? 1 : 0);
		dest.writeParcelable(this.shippingAddress, flags);
	}

	private Order(Parcel in) {
		this.id = in.readString();
		this.currency = in.readString();
		this.payPrice = in.readDouble();
		this.rawPrice = in.readDouble();
		this.shippingPrice = in.readDouble();
		this.totalPrice = in.readDouble();
		this.dontUsePot = in.readInt() == 1;
		this.referralPot = in.readDouble();
		this.referralPotUsed = in.readDouble();
		this.productsQuantity = in.readInt();
		this.coupon = in.readParcelable(Coupon.class.getClassLoader());
		this.selectedShippingMethodId = in.readInt();
		this.shippingMethods = in.createTypedArray(ShippingMethod.CREATOR);
		this.isBlacklisted = in.readInt() == 1;
		this.isOk = in.readInt() == 1;
		this.shippingAddress = in.readParcelable(ShippingAddress.class.getClassLoader());
	}

	public static Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel source) {
			return new Order(source);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};
}
