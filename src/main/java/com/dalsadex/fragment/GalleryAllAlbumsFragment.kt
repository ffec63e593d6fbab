/*
 * Adds a see-all mode and a header that can be shown or hidden to album galleries. The mode comes
 * from a boolean in the arguments built by createArguments: when it is set, the grid scrolls
 * vertically and adjusts to the footer, otherwise it scrolls horizontally. Header visibility lives
 * in a field that is saved and restored across recreation. That value is applied to the header
 * binding, which subclasses create once the grid view exists.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsadex.adapter.GalleryAlbumInfo
import com.dalsadex.ui.databinding.GalleryGridBinding

abstract class GalleryAllAlbumsFragment<I : GalleryAlbumInfo, H : ViewBinding> : GalleryAlbumsFragment<I>() {

    companion object {
        private const val ARGUMENT_SEE_ALL_MODE = "SeeAllMode"
        private const val STATE_SHOW_HEADER = "ShowHeader"

        internal fun createArguments(activated: Boolean): Bundle {
            return bundleOf(ARGUMENT_SEE_ALL_MODE to activated)
        }
    }

    private var isShowHeader = true
    var headerBinding: H? = null

    fun isSeeAllMode(): Boolean {
        // Missing arguments and a missing key both give false, which selects the horizontal
        // layout.
        return arguments?.getBoolean(ARGUMENT_SEE_ALL_MODE) ?: false
    }

    override fun isShowHeader(): Boolean {
        return isShowHeader
    }

    /**
     * This may be called before the view exists: the flag is stored and the null bindings are
     * skipped, and onCreateView applies the stored flag later.
     */
    fun setShowHeader(isShow: Boolean) {
        isShowHeader = isShow
        headerBinding?.root?.visibility = if (isShow) View.VISIBLE else View.GONE
        // Invalidating forces the grid to recompute its item decorations under the new header
        // state.
        viewBinding?.galleryGrid?.invalidateItemDecorations()
    }

    override val orientation: Int get() {
        return if(isSeeAllMode()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
    }

    override val isAdjustListToFooter: Boolean get() {
        return isSeeAllMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored in onCreate, before onCreateView creates the header, so the header
        // starts with the saved visibility; at this point only the field changes.
        if (savedInstanceState != null) {
            setShowHeader(savedInstanceState.getBoolean(STATE_SHOW_HEADER))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SHOW_HEADER, isShowHeader())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headerBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, binding: GalleryGridBinding, savedInstanceState: Bundle?) {
        super.onCreateView(inflater, binding, savedInstanceState)
        // The header is created after the base grid view is set up, and it is cleared again in
        // onDestroyView.
        headerBinding = onCreateHeaderBinding(inflater, binding)
                .apply {
                    root.visibility = if (isShowHeader()) View.VISIBLE else View.GONE
                }
    }

    abstract fun onCreateHeaderBinding(inflater: LayoutInflater, binding: GalleryGridBinding): H

}
