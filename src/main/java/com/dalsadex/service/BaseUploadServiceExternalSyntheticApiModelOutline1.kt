/*
 * An empty internal interface in this package with no members.
 */
package com.dalsadex.service

internal interface BaseUploadServiceExternalSyntheticApiModelOutline1
