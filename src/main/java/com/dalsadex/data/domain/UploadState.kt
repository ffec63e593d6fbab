/*
 * Upload status: waiting, uploading, finished or ended with an error.
 */
package com.dalsadex.data.domain

enum class UploadState {
    WAITING, UPLOADING, FINISHED, ERROR
}
