/*
 * Dialog event sent on close. isCancelled separates a cancel from other closes.
 */
package com.dalsadex.event

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class DialogCloseEvent(
        activity: FragmentActivity,
        id: Int,
        arguments: Bundle?,
        val isCancelled: Boolean
) : DialogEvent(activity, id, arguments)
