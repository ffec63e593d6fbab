/*
 * Supplies a list of countries to a spinner-style view, built once from CountryConfig entries.
 * Each entry gets its name in the language named by the locale_language resource and a flag
 * drawable looked up from its code. The array is sorted when it is created, so every position
 * refers to sorted order, and findItemPosition maps a country code to such a position. getView and
 * getDropDownView fill rows the same way but use different layouts.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.altetec.polagram.R
import com.altetec.polagram.databinding.EditAddressItemBinding
import com.altetec.polagram.databinding.EditAddressItemViewBinding
import com.altetec.polagram.domain.Country
import com.altetec.polagram.domain.CountryConfig
import com.altetec.polagram.util.ResourceHelper

class CountryAdapter(private val inflater: LayoutInflater, countriesConfigs: List<CountryConfig>) : BaseAdapter() {

    private val items: Array<Country> = Array(countriesConfigs.size) { i ->
        val countryConfig = countriesConfigs[i]

        val alpha2Code = countryConfig.code
        val alpha3Code = countryConfig.iso3Code
        // The !! throws when a config has no name for the current language key.
        val name = countryConfig.name[inflater.context.getString(R.string.locale_language)]!!
        // The flag resource name comes from the lowercased alpha-2 code, for example "FR" gives
        // "flag_fr".
        val flag = ResourceHelper.getDrawableId(inflater.context, "flag_${alpha2Code.lowercase()}")

        Country(alpha2Code, alpha3Code, name, flag)
    }.apply { sort() }

    /**
     * Matches the given code case-insensitively against both the alpha-2 and alpha-3 codes, so
     * "fra" finds an item whose alpha-3 code is "FRA". Returns -1 when nothing matches.
     */
    fun findItemPosition(country: String): Int {
        return items.withIndex().firstOrNull { countryWithIndex ->
            val alpha2Code = countryWithIndex.value.alpha2Code
            val alpha3Code = countryWithIndex.value.alpha3Code
            (country.equals(alpha2Code, true) || country.equals(alpha3Code, true))
        }?.index ?: -1
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Country {
        return items[position]
    }

    /**
     * Every item reports id 0.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is re-bound and a new one is inflated only when convertView is null.
        val binding = convertView?.let { view ->
            EditAddressItemBinding.bind(view)
        } ?: EditAddressItemBinding.inflate(inflater, parent, false)
        val item = getItem(position)

        with(binding.root) {
            text = item.name
            setCompoundDrawablesWithIntrinsicBounds(item.flag, 0, 0, 0)
        }
        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { view ->
            EditAddressItemViewBinding.bind(view)
        } ?: EditAddressItemViewBinding.inflate(inflater, parent, false)
        val item = getItem(position)

        with(binding.root) {
            text = item.name
            setCompoundDrawablesWithIntrinsicBounds(item.flag, 0, 0, 0)
        }
        return binding.root
    }
}
