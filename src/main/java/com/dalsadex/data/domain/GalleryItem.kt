package com.dalsadex.data.domain

import java.util.Date

/**
 * An entry of the gallery grid: a photo, or the divider that heads the photos of one date.
 */
abstract class GalleryItem(val date: Date?)
