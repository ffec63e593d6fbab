/*
 * ORMLite entity for the price table: one row per currency and product code, with optional product
 * and shipping amounts. Equality and hashing use only currency and code, so two rows with
 * different amounts compare equal and replace each other as set entries or map keys.
 */
package com.altetec.polagram.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "price")
public class Price {
    @DatabaseField(canBeNull = false, columnName = "currency")
    private String currency;

    @DatabaseField(canBeNull = false, columnName = "code")
    private String code;

    @DatabaseField(columnName = "product_price")
    private Double productPrice;

    @DatabaseField(columnName = "shipping_price")
    private Double shippingPrice;

    /**
     * No-argument constructor that ORMLite uses to create instances when reading rows.
     */
    public Price() {
    }

    public Price(String currency, String code) {
        this.currency = currency;
        this.code = code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCode() {
        return code;
    }

    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public Double getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(Double shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a Price.
        if (o == null || Price.class != o.getClass()) return false;

        Price price = (Price) o;

        // Compares currency first, then code; both are expected to be non-null, as their columns
        // are.
        if (! currency.equals(price.currency)) return false;
        return code.equals(price.code);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, as 31 × hash(currency) + hash(code), so equal
        // prices hash alike.
        int result = currency.hashCode();
        result = 31 * result + code.hashCode();
        return result;
    }
}
