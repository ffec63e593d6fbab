/*
 * Picks a list spacing decoration. It uses ListEqualSpacesDecoration when every side of rect
 * equals space, otherwise ListSideSpacesDecoration.
 */
@file:JvmName("ListSpacesDecorationKt")

package com.dalsadex.decoration

import android.content.Context
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import com.dalsadex.ui.R

fun createListSpacesDecoration(space: Int, rect: Rect = Rect()): RecyclerView.ItemDecoration =
        when {
            // For example, space 8 with Rect(8, 8, 8, 8) takes the equal variant, while Rect(8, 0,
            // 8, 0) takes the side variant.
            space == rect.left && space == rect.top && space == rect.right && space == rect.bottom ->
                ListEqualSpacesDecoration(space)
            else ->
                ListSideSpacesDecoration(space, rect)
        }

/**
 * Top and bottom are 0, so this takes the side variant unless both dimensions are 0.
 */
fun Context.createSubCatalogListSpacesDecoration() =
        resources.getDimensionPixelSize(R.dimen.catalog_horizontal_list_item_offset_size).let { space ->
            resources.getDimensionPixelSize(R.dimen.catalog_list_horizontal_side_offset_size).let { side ->
                createListSpacesDecoration(space, Rect(side, 0, side, 0))
            }
        }
