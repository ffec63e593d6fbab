/*
 * Contract for reporting user login, with a possibly null id, and logout.
 */
package com.dalsadex.tracking

interface UserTracker {
    fun onUserLogin(userId: String?)

    fun onUserLogout()
}
