/*
 * Lists the states of one country in a drop-down, loading them from a string-array resource chosen
 * by the country code. Setting countryCode drives everything: the setter looks up the array,
 * parses each entry into a CountryState and notifies the view. getView and getDropDownView only
 * render the state name, and findItemPosition looks a state up by name.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import com.dalsadex.data.domain.CountryState
import com.dalsadex.ui.databinding.EditAddressItemBinding
import com.dalsadex.ui.databinding.EditAddressItemViewBinding

class CountryStateAdapter(private val inflater: LayoutInflater) : BaseAdapter() {

    /**
     * Replaced, never mutated, each time countryCode changes.
     */
    private var items = emptyArray<CountryState>()
    var countryCode: String? = null
        set(countryCode) {
        when {
            // Clearing only takes effect when a code was set before, so setting null or empty
            // after null or empty does nothing, not even updating the stored value.
            countryCode.isNullOrEmpty() -> {
                if (!this.countryCode.isNullOrEmpty()) {
                    field = countryCode
                    items = emptyArray()
                    notifyDataSetChanged()
                }
            }
            // A difference only in letter case is treated as the same country, so the stored value
            // keeps its old casing and no reload happens.
            countryCode.equals(this.countryCode, true) -> return
            else -> {
                field = countryCode
                // The resource name is built at runtime; for example, code DE looks up the array
                // country_states_de, and getIdentifier returns 0 when no such array exists.
                val identifier = inflater.context.resources.getIdentifier(
                    /* name =    */ "country_states_${countryCode.lowercase()}",
                    /* defType = */ "array",
                    /* defPackage = */ inflater.context.packageName
                )

                // Without a matching array, the country has no states and the list is emptied.
                if (identifier > 0) {
                    val stateNames = inflater.context.resources.getStringArray(identifier)
                    items = Array(stateNames.size) { position ->
                        val stateLine = stateNames[position]
                        // The text before the first colon becomes the code and the rest becomes
                        // the name; for example, CA:California gives code CA and name California.
                        val index = stateLine.indexOf(':')
                        CountryState(
                            /* name  = */ stateNames[position].substring(index + 1),
                            /* code  = */ stateNames[position].substring(0, index)
                        )
                    }
                } else {
                    items = emptyArray()
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Compares names ignoring case and returns the first match, or ListView.INVALID_POSITION when
     * none matches.
     */
    fun findItemPosition(name: String): Int {
        items.forEachIndexed { index, state ->
            if (state.name.equals(name, true)) {
                return index
            }
        }
        return ListView.INVALID_POSITION
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): CountryState {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val binding = if (convertView != null) {
            // use recycled view
            EditAddressItemBinding.bind(convertView)
        } else {
            // inflate a new view
            EditAddressItemBinding.inflate(inflater, parent, false)
        }

        val item = items[position]
        binding.root.text = item.name

        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView != null) {
            // use recycled view
            EditAddressItemViewBinding.bind(convertView)
        } else {
            // inflate a new view
            EditAddressItemViewBinding.inflate(inflater, parent, false)
        }

        val item = items[position]
        binding.root.text = item.name

        return binding.root
    }
}
