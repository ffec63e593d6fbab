/*
 * Parses an error response from JSON: code and message map directly, error_message or error
 * overwrite message, and a message inside _attributes is used only while message is still empty.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import java.util.Map;

public class OutdatedAPIError {
	@JsonProperty("code")
	private String code;
	@JsonProperty("message")
	private String message;

	public OutdatedAPIError() {
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@JsonAnySetter
	public void addUnknown(String key, Object value) {
		if (key.equalsIgnoreCase("error_message") || key.equalsIgnoreCase("error")) {
			message = (String) value;
		} else if (key.equalsIgnoreCase("_attributes")) {
			// The value is accepted either as a JSONObject or as a Map, which is wrapped into one.
			JSONObject attributes = value instanceof JSONObject ? (JSONObject) value : new JSONObject((Map<?, ?>) value);
			if (attributes.has("message") && StringUtils.isEmpty(message)) {
				message = attributes.optString("message");
			}
		}
	}
}
