/*
 * Supplies the list of account-deletion reasons and maps each reason to string resource ids.
 * getAccountDeletionReasons fetches the list through protectedApi and posts a finished or error
 * result on deleteAccountReasonsResult. Unlike a typical load, no loading state is posted before
 * the request. The two lookup methods resolve resource ids by name through ResourceHelper.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.local.DeleteAccountReasonItem
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.util.ResourceHelper
import java.util.ArrayList

class DeleteAccountViewModel : ViewModel() {

    val deleteAccountReasonsResult = InstantLiveData<LoaderLiveDataResult<ArrayList<DeleteAccountReasonItem>>>()

    lateinit var protectedApi: ProtectedAPIProvider

    init {
        App.inject(this)
    }

    fun getReasonTitleResId(reasonItem: DeleteAccountReasonItem): Int {
        // The reason's reasonKey is used directly as the string resource name.
        return ResourceHelper.getStringId(App.instance, reasonItem.reasonKey)
    }

    fun getReasonDescription(reasonItem: DeleteAccountReasonItem): Int {
        // Stays 0 for reasons that match neither check. Android never assigns 0 as a resource id,
        // so callers can treat 0 as no description.
        var resource = 0
        // If a reason matches both checks, the too-many-emails text is chosen.
        if (reasonItem.isTooManyEmails()) {
            resource = ResourceHelper.getStringId(App.instance, "delete_account_select_reason_unsuscribe_nl")
        } else if (reasonItem.isNotUsefulAnymore()) {
            resource = ResourceHelper.getStringId(App.instance, "delete_account_select_reason_not_useful_anymore_info")
        }
        return resource
    }

    fun getAccountDeletionReasons() {
        protectedApi.getAccountDeletionReasons()
                .enqueue(ProtectedResponseCallback(object : GenericResponseListener<ArrayList<DeleteAccountReasonItem>> {
                    override fun onSuccess(result: ArrayList<DeleteAccountReasonItem>) {
                        deleteAccountReasonsResult.postValue(LoaderLiveDataResult.createFinishInstance(data = result))
                    }

                    override fun onFailure(e: Exception) {
                        deleteAccountReasonsResult.postValue(LoaderLiveDataResult.createErrorInstance(error = e))
                    }
                }))
    }
}
