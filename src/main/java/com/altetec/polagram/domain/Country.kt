/*
 * Country codes, name and flag resource, ordered by name through the default locale's collator.
 */
package com.altetec.polagram.domain

import java.text.Collator

data class Country(val alpha2Code: String,
                   val alpha3Code: String,
                   val name: String,
                   val flag: Int) : Comparable<Country> {
    override fun compareTo(other: Country): Int {
        val collator = Collator.getInstance()
        // Primary strength ignores accents and case, so names differing only in those compare as
        // 0.
        collator.strength = Collator.PRIMARY
        return collator.compare(name, other.name)
    }
}
