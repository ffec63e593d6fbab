/*
 * Runs the postcard editor: it inflates the layout, adds the content fragment on first creation,
 * wires the bottom action bar and listens on the event bus while the activity lives. When the base
 * class reports validation results that include the empty-message entry, it opens a confirm dialog
 * instead of the default display. A matching DialogRetryEvent for that dialog then sets the view
 * model's empty-message flag and clicks the save view again, so the save runs a second time with
 * an empty message allowed.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.dalsadex.Constant
import com.google.android.material.navigation.NavigationBarView
import com.google.common.eventbus.Subscribe
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.ConfirmDialogFragment
import com.dalsadex.fragment.EditPostcardViewFragment
import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPostcardBinding

class EditPostcardActivity : BaseEditProductActivity() {

    private lateinit var binding: EditPostcardBinding

    /**
     * viewModels() scopes the view model to this activity, so isAllowEmptyMessage outlives a
     * configuration change.
     */
    override val viewModel: EditPostcardViewModel by viewModels()

    /**
     * Reads binding, so it must not be accessed before onCreate assigns binding.
     */
    override val saveProductView: View get() = binding.editPostcardSave

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditPostcardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.edit_postcard_content, EditPostcardViewFragment())
                .commit()
        }

        (binding.editPostcardActions as NavigationBarView).apply {
            // A null tint list leaves the item icons in their own drawable colors.
            itemIconTintList = null
            setOnItemSelectedListener(::onActionsItemSelected)
        }

        // Registered only after binding is set, because the handler clicks
        // binding.editPostcardSave.
        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
    }

    /**
     * The same object instance goes to both register and unregister, so it must stay one property
     * rather than a new object per call.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogConfirmEvent(event: DialogRetryEvent) {
            // 175: event id of the empty message confirmation dialog
            if (!event.match(this@EditPostcardActivity, Constant.DIALOG_ID_POSTCARD_CONFIRM_EMPTY_MESSAGE)) return
            // Set before the click, so the save triggered next sees the flag.
            viewModel.isAllowEmptyMessage = true
            // save again, now allowing an empty message
            binding.editPostcardSave.performClick()
        }
    }

    override fun getErrorViewId(): Int {
        return R.id.edit_postcard_overlay
    }

    override fun showProductEditValidation(resultList: List<ProductEditValidation>) {
        // 160: validation id reported for a missing message
        val noMessageValidation = resultList.find { it.id == Constant.PRODUCT_VALIDATION_ID_EMPTY_MESSAGE }

        // When the empty-message entry is present, only the dialog is shown and any other results
        // in the list are not passed to the base display.
        if (noMessageValidation != null) {
            ConfirmDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_POSTCARD_CONFIRM_EMPTY_MESSAGE)
                .setTitle(noMessageValidation.getTitle(this))
                .setMessage(noMessageValidation.getMessage(this))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .setAcceptButton(getString(R.string.dialog_button_confirm))
                .build()
                .show(supportFragmentManager, MO_MESSAGE_FRAGMENT_TAG)
        } else {
            super.showProductEditValidation(resultList)
        }
    }

    /**
     * Only the replace action is handled, with the view model's current edit item. Both branches
     * return false, so the tapped item is not shown as selected.
     */
    private fun onActionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_action_replace -> {
                replacePhoto(viewModel.editItem)
            }

            else -> return false
        }

        return false
    }

    companion object {
        private const val MO_MESSAGE_FRAGMENT_TAG = "NoMessage"
    }
}
