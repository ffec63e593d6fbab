/*
 * Shows a fixed number of placeholder rows, three by default, each the given layout inflated
 * inside a PreloaderSkeletonLayout that shows its skeleton right away. Every row shares one
 * SkeletonConfig built from the preloader background colour.
 */
package com.dalsadex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.skeleton.SkeletonConfig
import com.dalsadex.ui.R
import com.dalsadex.view.PreloaderSkeletonLayout

class PreloaderRecyclerViewAdapter(
    context: Context,
    private val layoutResId: Int,
    private val itemCount: Int = 3,
) : RecyclerView.Adapter<PreloaderRecyclerViewAdapter.PreloaderViewHolder>() {

    private val skeletonConfig = SkeletonConfig(
        ResourcesCompat.getColor(context.resources, R.color.preloader_skeleton_background, null),
        1f,
        0f
    )

    class PreloaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreloaderViewHolder {
        val view = PreloaderSkeletonLayout(parent.context, config = skeletonConfig).apply {
            LayoutInflater.from(parent.context).inflate(layoutResId, this, true)
            showSkeleton()
        }

        return PreloaderViewHolder(view)
    }

    /**
     * Rows carry no data, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: PreloaderViewHolder, position: Int) {}

    override fun getItemCount(): Int = itemCount
}
