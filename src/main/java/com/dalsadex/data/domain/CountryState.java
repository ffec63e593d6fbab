/*
 * Immutable pair of a name and a code, both set at construction.
 */
package com.dalsadex.data.domain;

public class CountryState {
    public final String name;
    public final String code;

    public CountryState(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
