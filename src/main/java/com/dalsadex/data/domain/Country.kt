/*
 * Describes a country and orders countries by name.
 */
package com.dalsadex.data.domain

import java.text.Collator

/**
 * Страна
 */
data class Country(
        val alpha2Code: String,
        val alpha3Code: String,
        val name: String,
        val flag: String
) : Comparable<Country> {

    override fun compareTo(other: Country): Int {
        val collator: Collator = Collator.getInstance()
        // Primary strength ignores case and accents, so names that differ only in those compare as
        // equal.
        collator.setStrength(Collator.PRIMARY)

        return collator.compare(name, other.name)
    }
}
