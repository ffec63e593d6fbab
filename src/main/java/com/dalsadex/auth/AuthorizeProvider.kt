/*
 * Defines the contract for one sign-in provider: a fragment calls onAuthAction, the provider posts
 * loader results to authLiveData, and onAuthResult turns each result into AuthorizeParameters,
 * null or a thrown error.
 */
package com.dalsadex.auth

import android.content.Intent
import com.dalsadex.data.domain.AuthorizeParameters
import com.dalsadex.fragment.BaseAuthorizeFragment
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

/**
 * Controller of the authorization events of a single sign-in provider.
 */
interface AuthorizeProvider<RESULT> {
    val layoutId: Int
    val authId: Int
    val authLiveData: InstantLiveData<LoaderLiveDataResult<RESULT>>

    fun isEnabled(): Boolean

    fun onAuthAction(fragment: BaseAuthorizeFragment<*>)
    @Throws(Exception::class)
    fun onAuthResult(fragment: BaseAuthorizeFragment<*>, result: LoaderLiveDataResult<*>): AuthorizeParameters?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onClear() {}
}
