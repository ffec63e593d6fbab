package com.dalsadex.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.service.PricesService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.CreditListItemBinding
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.ViewHelper
import java.text.DateFormat

/**
 * dataSet is a fixed array, so items never change after construction and no change notifications
 * are sent.
 */
class CreditsAdapter(private val pricesService: PricesService, private val context: Context, private val dataSet: Array<CreditItem>)
    : RecyclerView.Adapter<CreditsAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(val binding: CreditListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Create new views (invoked by the layout manager).
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        val binding = CreditListItemBinding.inflate(LayoutInflater.from(context), group, false)
        return ViewHolder(binding)
    }

    /**
     * Replace the contents of a view (invoked by the layout manager).
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        // title is resolved from a resource name to a string id at bind time.
        holder.binding.myCreditTitle.setText(ResourceHelper.getStringId(context, item.title))
        // The date uses the default locale's MEDIUM style and fills the subtitle's format
        // placeholder. When expiration is null, the subtitle without a date is used instead.
        holder.binding.myCreditExpiration.text = if (item.expiration != null) context.getString(
                R.string.credits_details_deadline_other_subtitle).format(
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.expiration))
            else context.getString(R.string.credits_details_deadline_support_pot_subtitle)
        // The currency is read from the service on every bind.
        holder.binding.myCreditValue.text = ViewHelper.getDisplayPrice(pricesService.currency, item.value)
    }

    /**
     * Return the size of your dataset (invoked by the layout manager).
     */
    override fun getItemCount() = dataSet.size
}
