/*
 * Hosts the postcard editor fragment and checks, before a save goes ahead, that the postcard has a
 * title or a message. When both are empty, it shows a confirmation dialog and blocks the save. The
 * dialog's confirm comes back as a DialogRetryEvent on the event bus, and the subscribed listener
 * then saves the base class's current edit info.
 */
package com.altetec.polagram.activity

import android.os.Bundle
import android.text.TextUtils
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.EditPostcardViewFragment

class EditPostcardActivity : BaseEditProductFragmentDelegateActivity() {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it reacts only while the activity
     * exists; match filters events down to this activity and this dialog's request code.
     */
    private val eventListener: Any = object : Any() {
        @Subscribe
        fun onDialogConfirmEvent(event: DialogRetryEvent) {
            if (event.match(this@EditPostcardActivity, POSTCARD_EMPTY_DIALOG_REQUEST)) {
                onSaveProduct(productEditInfo)
            }
        }
    }

    override fun getErrorViewId() = R.id.base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.base, EditPostcardViewFragment()).commit()
        }
        EventBus.register(eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(eventListener)
    }

    override fun onPrepareSaveProduct(editInfo: ProductEditInfo): Boolean {
        // The base class's checks run first, and a false from them stops the save before the text
        // check.
        if (!super.onPrepareSaveProduct(editInfo)) {
            return false
        }
        val dataItem = editInfo.getItem(0)
        if (TextUtils.isEmpty(dataItem.title) && TextUtils.isEmpty(dataItem.message)) {
            ConfirmDialogFragment.Builder()
                .setEventId(POSTCARD_EMPTY_DIALOG_REQUEST)
                .setMessage(getString(R.string.postcard_popup_empty_text))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .setAcceptButton(getString(R.string.dialog_button_confirm)).build().show(supportFragmentManager, "NoMessage")
            return false
        }
        return true
    }

    companion object {
        private const val POSTCARD_EMPTY_DIALOG_REQUEST = 175
    }
}
