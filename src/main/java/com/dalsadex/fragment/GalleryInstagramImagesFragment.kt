/*
 * Sets up the shared gallery image screen for the Instagram source, with a view model that the
 * factory's callback initialises from the gallery view model's config.
 */
package com.dalsadex.fragment

import androidx.fragment.app.viewModels
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.lifecycle.InitializeViewModelFactory
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramImagesViewModel

class GalleryInstagramImagesFragment : GalleryImagesFragment() {

    override val isContainerView = true
    override val pictureSource = GalleryPictureSource.INSTAGRAM
    override val viewModel by viewModels<GalleryInstagramImagesViewModel> {
        InitializeViewModelFactory(::onInitializeViewModel)
    }
    override val albumKey = ""

    private fun onInitializeViewModel(viewModel: Any?) {
        // The type check means init runs only on a GalleryInstagramImagesViewModel, and any other
        // object passed in is ignored.
        if (viewModel is GalleryInstagramImagesViewModel) {
            viewModel.init(galleryViewModel.config)
        }
    }

}
