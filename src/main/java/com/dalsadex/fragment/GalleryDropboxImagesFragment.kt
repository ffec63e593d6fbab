/*
 * Shows the images of one album on top of the shared `GalleryImagesFragment` behavior, taking the
 * album path and display name from the arguments that `createInstance` writes. The view model is
 * built through a factory that calls `onInitializeViewModel`. That callback passes the gallery
 * config, the activity-scoped view model and the album path into `init`, so the images view model
 * starts with all three.
 */
package com.dalsadex.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.lifecycle.InitializeViewModelFactory
import com.dalsadex.lifecycle.viewmodel.GalleryDropboxImagesViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryDropboxViewModel

class GalleryDropboxImagesFragment : GalleryImagesFragment() {

    companion object {
        private const val ARGUMENT_ALBUM_PATH = "AlbumPath"
        private const val ARGUMENT_ALBUM_NAME = "AlbumName"

        /**
         * Accepts a null `albumName`, which makes `headerTitle` null; `albumPath` is always
         * stored.
         */
        fun createInstance(albumPath: String, albumName: String?): GalleryDropboxImagesFragment = GalleryDropboxImagesFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_ALBUM_PATH, albumPath)
                putString(ARGUMENT_ALBUM_NAME, albumName)
            }
        }
    }

    override val headerTitle: String? by lazy { requireArguments().getString(ARGUMENT_ALBUM_NAME) }
    /**
     * The `!!` throws if the path argument is missing; `createInstance` always stores it.
     */
    override val albumKey: String by lazy { requireArguments().getString(ARGUMENT_ALBUM_PATH)!! }
    override val pictureSource = GalleryPictureSource.DROPBOX

    private val dropboxViewModel: GalleryDropboxViewModel by activityViewModels()

    /**
     * Scoped to this fragment, unlike `dropboxViewModel`, which is shared with the activity.
     */
    override val viewModel: GalleryDropboxImagesViewModel by viewModels(factoryProducer = {
        InitializeViewModelFactory(::onInitializeViewModel)
    })

    /**
     * Takes `Any?` and ignores anything that is not a `GalleryDropboxImagesViewModel`.
     */
    private fun onInitializeViewModel(viewModel: Any?) {
        if (viewModel is GalleryDropboxImagesViewModel) {
            viewModel.init(galleryViewModel.config, dropboxViewModel, albumKey)
        }
    }
}
