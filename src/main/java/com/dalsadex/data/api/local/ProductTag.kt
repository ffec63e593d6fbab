/*
 * Declares a marker annotation that is kept only in source, so it cannot be read at run time.
 */
package com.dalsadex.data.api.local

@Retention(AnnotationRetention.SOURCE)
annotation class ProductTag
