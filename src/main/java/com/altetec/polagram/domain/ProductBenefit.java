/*
 * Maps one product benefit from JSON, with all four properties required and unknown ones ignored;
 * the JSON names differ, with uri read into key, emoji into icon and title_i18n into title.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBenefit {

	@JsonProperty(required = true, value = "id")
	private int id;
	@JsonProperty(required = true, value = "uri")
	private String key;
	@JsonProperty(required = true, value = "emoji")
	private String icon;
	@JsonProperty(required = true, value = "title_i18n")
	private String title;

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
