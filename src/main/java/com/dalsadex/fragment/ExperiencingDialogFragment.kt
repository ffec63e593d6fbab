/*
 * Builds a three-button choice dialog from string resources and acts on the index of the chosen
 * button. Index 0 opens a rating dialog and index 1 launches the contact activity.
 */
package com.dalsadex.fragment

import android.content.Context
import android.content.Intent
import com.dalsadex.activity.ExperiencingContactUsActivity
import com.dalsadex.ui.R

class ExperiencingDialogFragment : ChooseDialogFragment() {

    companion object {
        /**
         * These indexes match the order of the addButton calls in createInstance. The third button
         * (index 2) has no case in onItemClick, so choosing it triggers nothing there.
         */
        private const val BUTTON_YES = 0
        private const val BUTTON_NO = 1

        @JvmStatic
        fun createInstance(context: Context): ExperiencingDialogFragment {
            val args = Builder()
                    .setTitle(context.getString(R.string.dialog_experiencing_title))
                    .setMessage(context.getString(R.string.dialog_experiencing_message))
                    .addButton(context.getString(R.string.dialog_experiencing_button_yes))
                    .addButton(context.getString(R.string.dialog_experiencing_button_no))
                    .addButton(context.getString(R.string.dialog_experiencing_button_later))
                    .args

            val fragment = ExperiencingDialogFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onItemClick(type: Int) {
        when (type) {
            BUTTON_YES -> {
                requireContext().let {
                    // Shown with tag "rate" on parentFragmentManager, the manager this dialog
                    // itself is attached to.
                    RateDialogFragment.createInstance(it)
                            .show(parentFragmentManager, "rate")
                }
            }
            BUTTON_NO -> {
                requireContext().let {
                    // The activity is started from the fragment's context, which requireContext
                    // makes throw if the dialog is already detached.
                    val intent = Intent(it, ExperiencingContactUsActivity::class.java)
                    it.startActivity(intent)
                }
            }
        }

    }
}
