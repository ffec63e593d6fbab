package com.dalsadex.event

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

/**
 * Event carrying saved input text
 */
class InputSaveEvent(
        activity: FragmentActivity,
        id: Int,
        arguments: Bundle?,
        val value: String
) : DialogEvent(activity, id, arguments)
