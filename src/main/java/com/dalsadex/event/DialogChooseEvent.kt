/*
 * Dialog event telling which button was chosen. buttonId is 0 when not given.
 */
package com.dalsadex.event

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class DialogChooseEvent(
        activity: FragmentActivity,
        id: Int,
        arguments: Bundle?,
        val button: Int,
        val buttonId: Int = 0
) : DialogEvent(activity, id, arguments)
