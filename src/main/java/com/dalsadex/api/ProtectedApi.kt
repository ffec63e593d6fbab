/*
 * A marker annotation for functions, kept at runtime, with no members.
 */
package com.dalsadex.api

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProtectedApi
