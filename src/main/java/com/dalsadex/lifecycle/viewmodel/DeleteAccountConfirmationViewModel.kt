/*
 * Deletes a user account: deleteAccount sends the id and password through protectedApi, wrapped in
 * a ProtectedResponseCallback, and reports loading, finish or error on deleteResult.
 */
package com.dalsadex.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import com.dalsadex.App
import com.dalsadex.data.api.local.UserDeletion
import com.dalsadex.data.api.remote.DeleteAccountData
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LiveDataResult
import com.dalsadex.service.GenericResponseListener
import com.dalsadex.service.ProtectedAPIProvider
import com.dalsadex.service.ProtectedResponseCallback
import com.dalsadex.service.UserService

class DeleteAccountConfirmationViewModel : ViewModel() {

    lateinit var protectedApi: ProtectedAPIProvider
    lateinit var userService: UserService

    val deleteResult = InstantLiveData<LiveDataResult>()

    init {
        App.inject(this)
    }

    fun deleteAccount(id: Int, password: String) {
        val user = DeleteAccountData(id, password)

        // Loading is posted before the request is enqueued, so it precedes the outcome.
        deleteResult.postValue(LiveDataResult.createLoadInstance())

        protectedApi.deleteUserAccount(user)
                .enqueue(ProtectedResponseCallback(object : GenericResponseListener<UserDeletion> {
                    override fun onSuccess(userDeletion: UserDeletion) {
                        if (userDeletion.deleted) {
                            // logOut runs before finish is posted, so its effects come before
                            // anything observers do in response to finish.
                            userService.logOut()
                            deleteResult.postValue(LiveDataResult.createFinishInstance())
                        } else {
                            // A response with deleted false is reported as an error carrying a
                            // plain Exception with no message.
                            deleteResult.postValue(LiveDataResult.createErrorInstance(error = Exception()))
                        }
                    }

                    override fun onFailure(e: Exception) {
                        deleteResult.postValue(LiveDataResult.createErrorInstance(error = e))
                    }
                }))
    }
}
