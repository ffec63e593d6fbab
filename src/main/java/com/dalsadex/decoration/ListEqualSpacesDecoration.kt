package com.dalsadex.decoration

import android.graphics.Rect

/**
 * Spaces a linear list with the same space between items and on every side of the list.
 */
class ListEqualSpacesDecoration(space: Int) : ListSideSpacesDecoration(space, Rect(space, space, space, space))
