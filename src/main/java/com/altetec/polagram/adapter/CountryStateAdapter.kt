/*
 * Supplies the states of one country to a spinner-style view, loaded from a string-array resource
 * named after the country code. setCountryCode is the only way the items change. It skips the
 * reload when the code is unchanged, ignoring case, clears the list for a null or empty code and
 * notifies observers after each change. findItemPosition searches by state code, while both row
 * views show the state name.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.altetec.polagram.databinding.EditAddressItemBinding
import com.altetec.polagram.databinding.EditAddressItemViewBinding
import com.altetec.polagram.domain.CountryState
import com.altetec.polagram.util.TextUtils

class CountryStateAdapter(private val inflater: LayoutInflater) : BaseAdapter() {

    private var countryCode: String? = null

    private var items: Array<CountryState> = emptyArray()

    fun setCountryCode(countryCode: String?) {
        // A null or empty code clears the list only when a code was set before, so repeated empty
        // calls do not trigger a notify.
        if (countryCode.isNullOrEmpty()) {
            if (!this.countryCode.isNullOrEmpty()) {
                this.countryCode = countryCode
                items = emptyArray()
                notifyDataSetChanged()
            }
            return
        }

        // The comparison ignores case, so switching from "US" to "us" keeps the current list
        // without reloading.
        if (countryCode.equals(this.countryCode, true)) {
            return
        }

        // The code is stored before the lookup, so a country without a resource also counts as
        // current and is not looked up again.
        this.countryCode = countryCode
        // For "US" this looks up the array "country_states_us"; getIdentifier returns 0 when no
        // such resource exists.
        val resourceId = inflater.context.resources.getIdentifier(
            "country_states_${countryCode.lowercase()}",
            "array",
            inflater.context.packageName
        )

        if (resourceId > 0) {
            // Each array entry is split on ':' into two parts.
            val statesData = TextUtils.getCompoundResourceArray(inflater.context, resourceId, ':', 2)
            // The second part of each entry is passed first to CountryState, and the first part
            // second.
            items = Array(statesData.size) { i -> CountryState(statesData[i][1], statesData[i][0]) }
        } else {
            items = emptyArray()
        }
        notifyDataSetChanged()
    }

    /**
     * Compares case-insensitively with each state's code and returns -1 when nothing matches,
     * including when the list is empty.
     */
    fun findItemPosition(state: String): Int {
        return items.withIndex().firstOrNull { stateWithIndex ->
            stateWithIndex.value.code.equals(state, true)
        }?.index ?: -1
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): CountryState {
        return items[position]
    }

    override fun getItemId(position: Int): Long = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { view ->
            EditAddressItemBinding.bind(view)
        } ?: EditAddressItemBinding.inflate(inflater, parent, false)

        with(binding.root) {
            text = getItem(position).name
        }
        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { view ->
            EditAddressItemViewBinding.bind(view)
        } ?: EditAddressItemViewBinding.inflate(inflater, parent, false)

        with(binding.root) {
            text = getItem(position).name
        }
        return binding.root
    }
}
