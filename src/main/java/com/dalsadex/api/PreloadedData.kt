/*
 * Pairs a possibly null value with the PreloadedState marking its origin.
 */
package com.dalsadex.api

class PreloadedData<OUT>(val state: PreloadedState,
                         val data: OUT?)
