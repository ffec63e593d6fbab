/*
 * Signals that an app update is required and carries an isNewProduct flag.
 */
package com.dalsadex.exception

class AppUpdateRequiredException(val isNewProduct: Boolean) : Exception()
