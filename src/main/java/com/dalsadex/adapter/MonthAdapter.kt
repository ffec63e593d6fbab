/*
 * Shows a list of month numbers as chips, with only the chip equal to selectedMonth checked.
 * Clicking a chip sends its month to onMonthClick and then selects it, which rebinds every row
 * when the selection changes.
 */
package com.dalsadex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.dalsadex.App
import com.dalsadex.lowerCaseCapitalizeFirst
import com.dalsadex.ui.R
import java.text.DateFormatSymbols

/**
 * Month dedicated adapter to attach to [RecyclerView].
 */
class MonthAdapter(
    val months: List<Int>, private var selectedMonth: Int, private val onMonthClick: (Int) -> Unit
) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val month = months[position]
        // Months are 1-based and clamped to a valid array index, so 1 maps to index 0, and 0 or 13
        // map to 0 and 11.
        val monthIndex = (month - 1).coerceIn(0, 11)
        holder.chip.text =
            DateFormatSymbols.getInstance(App.locale).months[monthIndex].lowerCaseCapitalizeFirst()
        holder.chip.isChecked = month == selectedMonth
        holder.chip.setOnClickListener {
            onMonthClick(month)
            selectMonth(month)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        return MonthViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.month_chip_item, parent, false) as Chip
        )
    }

    override fun getItemCount(): Int {
        return months.size
    }

    class MonthViewHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    fun selectMonth(selectedMonth: Int) {
        /**
         * Selecting the month that is already selected does nothing, so no refresh happens.
         */
        if (this.selectedMonth != selectedMonth) {
            this.selectedMonth = selectedMonth
            notifyDataSetChanged()
        }
    }
}
