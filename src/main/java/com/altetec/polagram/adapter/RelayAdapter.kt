/*
 * Lists RelayPoint entries with name, address, postal code, city, country and distance,
 * highlighting the row whose num equals selectedNum. A tap stores the tapped point's num as the
 * new selection, informs the listener, then rebinds every row. The rebind clears the old highlight
 * and shows the new one.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.domain.RelayPoint
import com.altetec.polagram.lowerCapitalize

class RelayAdapter(
    private val relayPointsList: List<RelayPoint>,
    private val itemClickListener: ItemClickListener<RelayPoint>,
    private var selectedNum: String?
) :
    RecyclerView.Adapter<RelayAdapter.RelayPointViewHolder>() {

    inner class RelayPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.relay_point_item_layout)
        val title: TextView = itemView.findViewById(R.id.relay_point_item_name)
        val address: TextView = itemView.findViewById(R.id.relay_point_item_address)
        val postalCodeCity: TextView = itemView.findViewById(R.id.relay_point_item_postal_code_city)
        val distance: TextView = itemView.findViewById(R.id.relay_point_item_distance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelayPointViewHolder {
        val relayPointView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.select_relay_point_item, parent, false)
        return RelayPointViewHolder(relayPointView)
    }

    override fun onBindViewHolder(holder: RelayPointViewHolder, position: Int) {
        val item = relayPointsList[position]

        holder.title.text = item.lgAdr1?.lowerCapitalize()
        holder.address.text = item.lgAdr3?.lowerCapitalize()
        // The city is lowercased then capitalized. A null CP, ville or pays is appended as the
        // text "null" by string concatenation.
        holder.postalCodeCity.text =
            item.CP + " " + item.ville?.toLowerCase()?.capitalize() + " " + item.pays
        // Produces text such as "350 m" when distance is "350".
        holder.distance.text = item.distance + " $METER_SYMBOL"
        // isSelected is set on every bind, true or false, so a recycled row never keeps a stale
        // highlight.
        holder.layout.isSelected = (item.num == selectedNum)

        holder.layout.setOnClickListener {
            selectedNum = item.num.toString()
            itemClickListener.onItemClick(item)
            // A full refresh is needed because the previously selected row, wherever it is, must
            // lose its selected state.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return relayPointsList.size
    }

    companion object {
        const val METER_SYMBOL = "m";
    }
}
