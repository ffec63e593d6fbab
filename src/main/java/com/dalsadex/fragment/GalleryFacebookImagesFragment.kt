/*
 * Shows one Facebook album's images in the gallery screen. createInstance stores the album path
 * and name as arguments, lazy properties read them back, and the view model factory receives
 * onInitializeViewModel, which passes the gallery config and album path to init.
 */
package com.dalsadex.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.lifecycle.InitializeViewModelFactory
import com.dalsadex.lifecycle.viewmodel.GalleryFacebookImagesViewModel

class GalleryFacebookImagesFragment : GalleryImagesFragment() {

    override val pictureSource: GalleryPictureSource = GalleryPictureSource.FACEBOOK

    override val headerTitle: String? by lazy {
        // May be null, since createInstance accepts a null album name.
        requireArguments().getString(ARGUMENT_ALBUM_NAME)
    }

    override val albumKey: String by lazy {
        // The !! throws if arguments lack the path, as when the fragment is made without
        // createInstance.
        requireArguments().getString(ARGUMENT_ALBUM_PATH)!!
    }

    override val viewModel: GalleryFacebookImagesViewModel by viewModels(
            factoryProducer = {
                InitializeViewModelFactory(this::onInitializeViewModel)
            }
    )

    private fun onInitializeViewModel(viewModel: Any) {
        // The type check ignores any other view model the factory hands over.
        if (viewModel is GalleryFacebookImagesViewModel) {
            viewModel.init(
                    galleryViewModel.config,
                    albumKey
            )
        }
    }

    companion object {

        private const val ARGUMENT_ALBUM_PATH = "AlbumPath"
        private const val ARGUMENT_ALBUM_NAME = "AlbumName"

        fun createInstance(albumPath: String, albumName: String?): GalleryFacebookImagesFragment {
            val fragment = GalleryFacebookImagesFragment()
            val args = Bundle()
            args.putString(ARGUMENT_ALBUM_PATH, albumPath)
            args.putString(ARGUMENT_ALBUM_NAME, albumName)
            fragment.arguments = args
            return fragment
        }
    }
}
