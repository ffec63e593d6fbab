/*
 * Declares the name constant for the analyzed-image database, and JvmName sets the facade class
 * name seen from Java.
 */
@file:JvmName("LocalAnalyzedImageDatabaseKt")

package com.dalsadex.data

const val ANALYZED_IMAGE_DATABASE_NAME = "local_analyzed_image_database"
