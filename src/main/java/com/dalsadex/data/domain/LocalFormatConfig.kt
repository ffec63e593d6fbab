/*
 * Holds a default SKU string and an Int-to-Int map named previewIds, with no logic of its own.
 */
package com.dalsadex.data.domain

class LocalFormatConfig(
    val defaultSku: String,
    val previewIds: Map<Int, Int>
)
