/*
 * Wraps a divider view as a RecyclerView holder without binding any data.
 */
package com.dalsadex.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerViewHolder(divider: View) : RecyclerView.ViewHolder(divider)
