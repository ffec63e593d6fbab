/*
 * Maps one background option from JSON: a required colour name, type and code, plus optional media
 * keys for its thumbnail, selection circle and preview images; unknown properties are ignored.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBackgroundItemConfig {
	@JsonProperty(required = true, value = "color_name")
	private String name;
	@JsonProperty(required = true, value = "type")
	private String type;
	@JsonProperty(required = true, value = "code")
	private String code;
	/**
	 * The three media keys may be absent from the JSON and then stay null.
	 */
	@JsonProperty("media_thumb_key")
	private String thumbnailKey;
	@JsonProperty("media_circle_key")
	private String selectionKey;
	@JsonProperty("media_preview_key")
	private String previewKey;

	public String getThumbnailKey() {
		return thumbnailKey;
	}

	public String getSelectionKey() {
		return selectionKey;
	}

	public String getPreviewKey() {
		return previewKey;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
