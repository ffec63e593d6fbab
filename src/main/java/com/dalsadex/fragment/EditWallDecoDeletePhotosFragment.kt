/*
 * Reuses the base photo-deletion fragment, passing three wall-deco string resources as its
 * constructor arguments.
 */
package com.dalsadex.fragment

import com.dalsadex.ui.R

class EditWallDecoDeletePhotosFragment : DeleteProductPhotosFragment(
        R.string.empty_wall_deco,
        R.string.title_empty_wall_deco,
        R.string.description_empty_wall_deco
)
