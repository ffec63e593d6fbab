/*
 * Box print editor that catches the minimum-prints validation and shows it as a confirm dialog
 * built from that validation's title and message; any list without it goes to the parent print
 * editor unchanged.
 */
package com.dalsadex.activity

import androidx.activity.viewModels
import com.dalsadex.Constant
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.lifecycle.viewmodel.EditLalaBoxViewModel
import com.dalsadex.ui.R

class EditLalaBoxActivity : EditPrintActivity() {
    override val viewModel: EditLalaBoxViewModel by viewModels()

    override fun showProductEditValidation(validations: List<ProductEditValidation>) {
        val minPrintsValidation =
            validations.firstOrNull { validation -> validation.id == Constant.PRODUCT_VALIDATION_ID_MIN_BOX_PRINTS }
        // Only the first matching validation is used, and when it matches, the other validations
        // in the same list are not shown.
        if (minPrintsValidation != null) {
            ConfirmDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_BOX_MINIMUM)
                .setTitle(minPrintsValidation.getTitle(this))
                .setMessage(minPrintsValidation.getMessage(this))
                .setDeclineButton(getString(R.string.ok))
                .setAcceptButton(getString(R.string.no_thanks))
                .build()
                .show(supportFragmentManager, FRAGMENT_TAG_MIN_PRINTS)
        } else {
            super.showProductEditValidation(validations)
        }
    }

    companion object {
        private const val FRAGMENT_TAG_MIN_PRINTS = "MinPrints"
    }
}
