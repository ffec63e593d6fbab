/*
 * Maps a JSON entry listing the background options for one product sku; sku and items are
 * required, and unknown properties are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBackgroundConfig {
	@JsonProperty(required = true, value = "sku")
	private String sku;
	@JsonProperty(required = true, value = "items")
	private ProductBackgroundItemConfig[] items;

	public String getSku() {
		return sku;
	}

	public ProductBackgroundItemConfig[] getItems() {
		return items;
	}
}
