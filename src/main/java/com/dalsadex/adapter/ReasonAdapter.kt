/*
 * Shows the contact reasons from string resources as a spinner-style list. Each row's visible text
 * comes from one list and its view tag from a second list at the same index. The eleventh entry is
 * added only when remote config enables kiosk prints at construction time. Recycled views are
 * re-bound rather than inflated again.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditAddressItemBinding
import com.dalsadex.ui.databinding.EditAddressItemViewBinding

class ReasonAdapter(private val inflater: LayoutInflater) : BaseAdapter() {

    /**
     * The visible labels; position N here must match position N in reasonTagItems, because getView
     * and getDropDownView read both lists with the same index.
     */
    private val reasonItems = arrayListOf(
        inflater.context.getString(R.string.contact_reason_1),
        inflater.context.getString(R.string.contact_reason_2),
        inflater.context.getString(R.string.contact_reason_3),
        inflater.context.getString(R.string.contact_reason_4),
        inflater.context.getString(R.string.contact_reason_5),
        inflater.context.getString(R.string.contact_reason_6),
        inflater.context.getString(R.string.contact_reason_7),
        inflater.context.getString(R.string.contact_reason_8),
        inflater.context.getString(R.string.contact_reason_9),
        inflater.context.getString(R.string.contact_reason_10)
    )

    /**
     * Tag strings set on each row view, so a caller holding the selected view can read its issue
     * value without going back to the adapter.
     */
    private val reasonTagItems = arrayListOf(
        inflater.context.getString(R.string.contact_reason_issue_1),
        inflater.context.getString(R.string.contact_reason_issue_2),
        inflater.context.getString(R.string.contact_reason_issue_3),
        inflater.context.getString(R.string.contact_reason_issue_4),
        inflater.context.getString(R.string.contact_reason_issue_5),
        inflater.context.getString(R.string.contact_reason_issue_6),
        inflater.context.getString(R.string.contact_reason_issue_7),
        inflater.context.getString(R.string.contact_reason_issue_8),
        inflater.context.getString(R.string.contact_reason_issue_9),
        inflater.context.getString(R.string.contact_reason_issue_10)
    )

    /**
     * Remote config is read once, here, so the count is fixed for this adapter's lifetime. Both
     * lists grow together, which keeps them the same size (10, or 11 with kiosk prints).
     */
    init {
        if (RemoteConfigService.isKioskPrintsEnabled) {
            reasonItems.add(inflater.context.getString(R.string.contact_reason_11))
            reasonTagItems.add(inflater.context.getString(R.string.contact_reason_issue_11))
        }
    }

    override fun getCount(): Int {
        return reasonItems.size
    }

    override fun getItem(position: Int): String {
        return reasonItems[position]
    }

    /**
     * Every position reports id 0, so rows cannot be told apart by id.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Dropdown rows use EditAddressItemBinding, while the collapsed view in getView uses
     * EditAddressItemViewBinding. A recycled convertView is re-bound instead of inflated, which
     * assumes it came from this same layout.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { EditAddressItemBinding.bind(it) } ?: EditAddressItemBinding.inflate(inflater, parent, false)

        val item = reasonItems[position]
        val tag = reasonTagItems[position]

        binding.root.text = item
        binding.root.tag = tag

        return binding.root
    }

    /**
     * Same text and tag binding as getDropDownView, but with the layout for the collapsed,
     * selected-value view; parent may be null here.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { EditAddressItemViewBinding.bind(it) } ?: EditAddressItemViewBinding.inflate(inflater, parent, false)

        val item = reasonItems[position]
        val tag = reasonTagItems[position]

        binding.root.text = item
        binding.root.tag = tag

        return binding.root
    }
}
