/*
 * Dialog event with no extra data, signalling a retry for the given dialog id.
 */
package com.dalsadex.event

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class DialogRetryEvent(
        activity: FragmentActivity,
        id: Int,
        arguments: Bundle?
) : DialogEvent(activity, id, arguments)
