package com.altetec.polagram.domain

class UploadProduct(
    val fileId: Long,
    val bunchId: String?,
    val product: Product,
    val subProducts: List<UploadProduct>? = null
) {
    val id
        get() = product.id

    val sku: String
        get() = product.sku

    /**
     * Evaluated once at construction, so later changes to product are not reflected.
     */
    val isGroupUpload = product.isGroupProduct()

    var error: Exception? = null

    var state: UploadState? = null

    /**
     * Upload progress on group products will be calculated as average of all uploads
     */
    val progress
        get() = if (isGroupUpload) groupProgress else if (state?.state == UploadState.State.FINISHED) 1f else 0f

    /**
     * For regular products it means that product uploaded or not
     *
     * for group products it will as many as many uploads were finished
     */
    val finishedCount get() = if (isGroupUpload) groupFinishedCount else if (state?.state == UploadState.State.FINISHED) 1 else 0

    private val groupProgress: Float
        get() {
            // A group upload must have subProducts; a null list throws here.
            val uploads = subProducts!!
            var progress = 0f
            for (upload in uploads) {
                progress += upload.progress
            }
            // Mean of sub-upload progress, capped at 1: for example, 1, 0 and 0.5 give 0.5. An
            // empty list gives NaN.
            return (progress / uploads.size).coerceAtMost(1f)
        }

    private val groupFinishedCount: Int
        get() {
            val uploads = subProducts!!
            return uploads.count { it.state?.state == UploadState.State.FINISHED }
        }
}
