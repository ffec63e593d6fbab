/*
 * Marker annotation that exists only in source, not in compiled classes.
 */
package com.dalsadex.util

@Retention(AnnotationRetention.SOURCE)
annotation class LayoutSizeMatch
