/*
 * Base for events tied to a dialog, holding the host activity, dialog id and optional arguments.
 * Subscribers use match to pick their own events.
 */
package com.dalsadex.event

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class DialogEvent(
        val activity: FragmentActivity,
        val id: Int,
        val arguments: Bundle?
) {
    /**
     * Fragment overloads compare with fragment.activity, so a fragment without an activity never
     * matches.
     */
    fun match(id: Int) = this.id == id
    fun match(activity: FragmentActivity) = this.activity == activity
    fun match(activity: FragmentActivity?, id: Int) = this.activity == activity && this.id == id
    fun match(fragment: Fragment) = activity == fragment.activity
    fun match(fragment: Fragment, id: Int) = activity == fragment.activity && this.id == id
}
