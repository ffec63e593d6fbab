package com.dalsadex.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Looks resources up by the names that configs and the server give; 0 or null when there is none.
 */
object ResourceHelper {

    @SuppressLint("DiscouragedApi")
    private fun getId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    fun getStringId(context: Context, name: String): Int = getId(context, name, "string")

    fun getDrawableId(context: Context, name: String): Int = getId(context, name, "drawable")

    fun getFont(context: Context, name: String): Typeface? =
        getId(context, name, "font").takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) }
}
