/*
 * Represents one selectable reason for deleting an account, read from JSON.
 */
package com.dalsadex.data.api.local

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteAccountReasonItem(
    @JsonProperty("reason_id") val reasonId: Int = 0,
    @JsonProperty("reason_key") val reasonKey: String = ""
) {
    /**
     * Each check is an exact, case-sensitive match of reasonKey against one fixed key.
     */
    fun isOther() = reasonKey == "delete_account_select_reason_other"
    fun isTooManyEmails() = reasonKey == "delete_account_select_reason_too_much_emails"
    fun isNotUsefulAnymore() = reasonKey == "delete_account_select_reason_not_useful_anymore"
}
