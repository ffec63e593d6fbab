/*
 * Adds an empty-book tooltip to the photo deletion screen. A tutorial request is kept in a flag
 * while there is no view. After the next onCreateView it is shown at the first layout pass. The
 * tooltip is dismissed on pause or when the fragment is hidden.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsadex.ui.R
import com.dalsadex.view.LayoutInitListener
import com.dalsadex.view.TooltipPopup

class EditPhotobookDeletePhotosFragment : DeleteProductPhotosFragment(
    R.string.empty_book,
    R.string.title_empty_book,
    R.string.description_empty_book
) {

    private var clearBookTooltip: TooltipPopup? = null

    private var isShowEmptyBookTutorial: Boolean = false

    fun showEmptyBookTutorial() {
        // Setting the flag before checking for the view records a request made too early, and it
        // is cleared only once the tooltip is shown.
        isShowEmptyBookTutorial = true
        val viewBinding = viewBinding
        if (viewBinding == null) {
            return
        }
        isShowEmptyBookTutorial = false
        clearBookTooltip = TooltipPopup(viewBinding.root.context, R.string.tuto5_bubble).show(viewBinding.deleteProductPhotosClear)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if(isShowEmptyBookTutorial) {
            view.addOnLayoutChangeListener(LayoutInitListener {
                // Checked again because the tutorial may already have been shown before this
                // layout pass.
                if(isShowEmptyBookTutorial) {
                    showEmptyBookTutorial()
                }
            })
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // The tooltip is dismissed but the reference is kept.
        clearBookTooltip?.dismiss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            clearBookTooltip?.dismiss()
        }
    }
}
