/*
 * Keeps one price per language; Jackson fills it by passing every JSON property to add as a
 * language and a price string.
 */
package com.altetec.polagram.domain;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class LocalizedPrice {
    private HashMap<String, Double> values;

    public LocalizedPrice() {
        values = new HashMap<>();
    }

    /**
     * Keys are lowercased, so "EN" and "en" share a slot; empty strings are skipped, and a
     * non-numeric string makes parseDouble throw.
     */
    @JsonAnySetter
    public void add(String language, String priceValue){
        if(StringUtils.isEmpty(priceValue)) {
            return;
        }
        values.put(language.toLowerCase(), Double.parseDouble(priceValue));
    }

    /**
     * Returns null for a language with no stored price.
     */
    public Double get(String language) {
        return values.get(language.toLowerCase());
    }
}
