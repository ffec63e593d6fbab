/*
 * Collects prices from any JSON keys, stored upper-cased; get tries the key as given, then
 * upper-cased, so get("eur") finds a price sent as "eur".
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

public class PriceData {
	@JsonIgnore
	private HashMap<String, Double> prices = new HashMap<>(3, 1f);

	@JsonAnySetter
	public void add(String key, Double value) {
		prices.put(key.toUpperCase(), value);
	}

	public Double get(String key) {
		Double value = prices.get(key);
		if (value != null) {
			return value;
		}
		return prices.get(key.toUpperCase());
	}
}
