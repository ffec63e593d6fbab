/*
 * Holds text keyed by locale code, filled by Jackson from every JSON property and passed between
 * Android components as a Parcelable. Lookups lower-case the requested locale and fall back to a
 * second locale, English by default, when the value is missing or empty.
 */
package com.altetec.polagram.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LocalizedString implements Parcelable {
	/**
	 * Keys are lower-case when they come from add; the parcel constructor puts keys back exactly
	 * as they were written.
	 */
	private HashMap<String, String> values = new HashMap<>();

	public LocalizedString() {
	}

	protected LocalizedString(Parcel in) {
		String[] keys = in.createStringArray();
		String[] vals = in.createStringArray();
		values = new HashMap<>();
		if (keys != null && vals != null) {
			for (int i = 0; i < keys.length; i++) {
				values.put(keys[i], vals[i]);
			}
		}
	}

	@JsonAnySetter
	public void add(String key, String value) {
		values.put(key.toLowerCase(), value);
	}

	public String get(String locale) {
		return get(locale, "en");
	}

	public String get(String locale, String fallbackLocale) {
		String value = values.get(locale.toLowerCase());
		// Example: with {"en":"Hi","fr":""}, get("FR") finds an empty value and returns "Hi"; if
		// the fallback locale is absent too, the result is null.
		return StringUtils.isEmpty(value) ? values.get(fallbackLocale.toLowerCase()) : value;
	}

	public boolean isDimensionAvailable() {
		return !values.isEmpty() && (values.get("metric") != null || values.get("inch") != null);
	}

	@Override
	public String toString() {
		return values.get("en");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keys and values are written as two arrays filled in one pass, so index i of each belongs
		// together; the parcel constructor relies on this pairing.
		List<String> keys = new ArrayList<>();
		List<String> vals = new ArrayList<>();
		for (String key : values.keySet()) {
			keys.add(key);
			vals.add(values.get(key));
		}
		dest.writeStringArray(keys.toArray(new String[0]));
		dest.writeStringArray(vals.toArray(new String[0]));
	}

	public static final Parcelable.Creator<LocalizedString> CREATOR = new Parcelable.Creator<LocalizedString>() {
		@Override
		public LocalizedString createFromParcel(Parcel source) {
			return new LocalizedString(source);
		}

		@Override
		public LocalizedString[] newArray(int size) {
			return new LocalizedString[size];
		}
	};
}
