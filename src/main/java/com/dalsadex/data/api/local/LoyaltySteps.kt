package com.dalsadex.data.api.local

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import kotlinx.parcelize.Parcelize

// Steps are not written to the parcel; a restored instance starts empty
@Parcelize
class LoyaltySteps() : Parcelable {

    @JsonIgnore
    val steps = hashMapOf<String, Boolean>()
    /**
     * Every JSON field lands here; a repeated key keeps its last value.
     */
    @JsonAnySetter
    fun add(key: String, value: Boolean) {
        steps[key] = value
    }
}
