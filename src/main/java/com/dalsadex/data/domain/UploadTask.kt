/*
 * Pairs an upload session with the coroutine Job held beside it.
 */
package com.dalsadex.data.domain

import kotlinx.coroutines.Job

class UploadTask<SESSION : BaseUploadSession<PRODUCT>, PRODUCT : BaseUploadProduct>(
    val session: SESSION,
    val job: Job
)
