package com.dalsadex.util

/**
 * Object to store the ids of the last used album name words.
 */
internal object AlbumNamingState {
    /**
     * Held in memory only in a process-wide singleton, so both ids are back to null after a
     * process restart.
     */
    var lastUsedAdjectiveId: Int? = null
    var lastUsedOneDayId: Int? = null
}
