/*
 * Feeds a drop-down list of countries that is built once from configuration entries. The init
 * block turns each config into a Country with a localized name and an emoji flag, then sorts them.
 * getView and getDropDownView render the same flag-plus-name text through separate bindings, and
 * findItemPosition maps a country code back to a position in the sorted array.
 */
package com.dalsadex.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.dalsadex.data.api.local.CountryConfig
import com.dalsadex.data.domain.Country
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditAddressItemBinding
import com.dalsadex.ui.databinding.EditAddressItemViewBinding

class CountryAdapter
    (private val inflater: LayoutInflater, private val countriesConfigs: List<CountryConfig>)
    : BaseAdapter() {

    // Fixed at construction, and positions refer to this sorted array, not to the order of
    // countriesConfigs.
    private val items: Array<Country>

    init {
        // Key used to pick the name from each config's per-language name map; a missing map or
        // entry gives an empty name.
        val localeLanguage = inflater.context.getString(R.string.locale_language)

        items = Array(countriesConfigs.size) { index ->
            val config = countriesConfigs[index]
            val alpha2Code = config.code
            val alpha3Code = config.iso3Code
            val name = config.name?.get(localeLanguage) ?: ""

            val alphaCode =  alpha2Code.uppercase()
            // Regional indicator letters start at U+1F1E6 for A, so each letter's distance from
            // 'A' picks its indicator, and two indicators render as a flag; for example, US gives
            // 0x1F1E6+20 and 0x1F1E6+18.
            val flagOffset = 0x1F1E6
            val asciiOffset = 0x41

            // Only a code of exactly two ASCII letters, after uppercasing, produces a flag, and
            // any other code falls back to a fixed string.
            val flag = if (alphaCode.length == 2 && alphaCode.all { it in 'A'..'Z' }) {
                String(Character.toChars(flagOffset + (alphaCode[0].code - asciiOffset))) +
                        String(Character.toChars(flagOffset + (alphaCode[1].code - asciiOffset)))
            } else {
                "\uD83C\uDFF3\uFE0F" // fallback if invalid
            }
            Country(alpha2Code, alpha3Code, name, flag)
        }

        // Sorts by the natural ordering of Country.
        items.sort()
    }

    // Matches either the two-letter or the three-letter code, ignoring case; the first match wins,
    // and -1 means no match.
    fun findItemPosition(alphaCode: String): Int {
        items.forEachIndexed { index, item ->
            if (alphaCode.equals(item.alpha2Code, true) ||
                alphaCode.equals(item.alpha3Code, true)
            ) {
                return index
            }
        }
        return -1
    }

    private fun getFormattedText(country: Country): SpannableString {
        val text = "${country.flag} ${country.name}"
        val spannable = SpannableString(text)
        // Enlarges only the flag part. flag.length counts UTF-16 units, so a two-letter flag spans
        // four chars.
        spannable.setSpan(RelativeSizeSpan(1.25f), 0, country.flag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Country {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView == null) {
            EditAddressItemBinding.inflate(inflater, parent, false)
        } else {
            EditAddressItemBinding.bind(convertView)
        }

        val item = items[position]
        binding.root.text = getFormattedText(item)

        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView == null) {
            EditAddressItemViewBinding.inflate(inflater, parent, false)
        } else {
            EditAddressItemViewBinding.bind(convertView)
        }

        val item = items[position]
        binding.root.text = getFormattedText(item)

        return binding.root
    }
}
