package com.dalsadex.fragment

import com.dalsadex.ui.R

/**
 * Panel that clears all photos from the current calendar after a confirmation dialog
 */
class EditCalendarDeletePhotosFragment: DeleteProductPhotosFragment(
    R.string.empty_calendar,
    R.string.title_empty_calendar,
    R.string.description_empty_book,
)
