/*
 * Save flags; isUpdatePreview defaults to whatever isCloseEditInfo is given.
 */
package com.dalsadex.data.domain

class ProductSaveExtraInfo(
    val isAutoSave: Boolean = false,
    val isProject: Boolean = false,
    val isEdition: Boolean = true,
    val isCloseEditInfo: Boolean = true,
    val isUpdatePreview: Boolean = isCloseEditInfo,
)
