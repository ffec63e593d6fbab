/*
 * Maps each JSON property name, case kept, to its PriceData; get and getPrice do the same lookup
 * and return null for an unknown key.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

public class PricesDataList {
	@JsonIgnore
	private HashMap<String, PriceData> prices = new HashMap<>();

	@JsonAnySetter
	public void add(String key, PriceData value) {
		prices.put(key, value);
	}

	public PriceData get(String key) {
		return prices.get(key);
	}

	public PriceData getPrice(String pcode) {
		return prices.get(pcode);
	}
}
