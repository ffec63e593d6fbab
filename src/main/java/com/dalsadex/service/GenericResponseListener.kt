/*
 * Declares a deprecated alias of ApiResponseListener with no members.
 */
package com.dalsadex.service

import com.dalsadex.api.ApiResponseListener

@Deprecated("")
interface GenericResponseListener<T> : ApiResponseListener<T>
