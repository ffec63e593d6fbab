/*
 * Loads the saved payment cards of a user through the protected API and publishes only the
 * approved ones, newest creation date first.
 */
package com.altetec.polagram.lifecycle

import android.os.Bundle
import com.altetec.polagram.domain.SavedCard
import com.altetec.polagram.service.APIService
import retrofit2.Call

class SavedCardsLiveData : ProtectedLoaderLiveData<List<SavedCard>>() {

    fun load(userId: String, force: Boolean = false) {
        // Parsed as (force && !isLoading()) || canLoad(): a forced call skips the canLoad check
        // but still never starts while a load is running.
        if (force && !isLoading() || canLoad()) {
            startLoader(Bundle().apply {
                putString(ARGUMENT_USER_ID, userId)
            })
        }
    }

    override fun createRequest(args: Bundle): Call<List<SavedCard>> {
        val userId = args.getString(ARGUMENT_USER_ID)!!
        return APIService.getInstance().protectedAPI.getSavedCards(userId)
    }

    override fun getId() = 520

    /**
     * Posts the filtered, sorted list directly instead of calling the base onSuccess with the raw
     * result.
     */
    override fun onSuccess(result: List<SavedCard>) {
        val allCards = result.filter { it.isApproved }
        postValue(allCards.sortedByDescending { it.createDate })
    }

    companion object {

        private const val ARGUMENT_USER_ID = "UserId"
    }
}
