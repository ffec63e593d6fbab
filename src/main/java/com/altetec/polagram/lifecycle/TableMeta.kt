/*
 * Holds cursor column indexes that PhoneImagesLiveData looks up once per query.
 */
package com.altetec.polagram.lifecycle

internal class TableMeta constructor(val idColumnIndex: Int, val dataColumnIndex: Int, val widthColumnIndex: Int, val heightColumnIndex: Int,
                         val orientationColumnIndex: Int, val mimeColumnIndex: Int, val dateIndex: Int)
