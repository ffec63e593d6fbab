/*
 * Shows a Google Photos albums screen with two child fragments, the user's albums and the shared
 * albums, each in its own container. The two "see all" buttons swap the gallery content container
 * for a full list of the same kind and push that change onto the back stack, so Back returns to
 * the two-section view. Every transaction goes through the child fragment manager and is guarded
 * by a tag lookup.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.GalleryGooglePhotoAllAlbumsBinding

class GalleryGooglePhotosAllAlbumsFragment : BaseFragment() {
    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val galleryGooglePhotoAllAlbumsBinding
                = GalleryGooglePhotoAllAlbumsBinding.inflate(inflater, container, false)

        // After recreation the child fragment manager restores fragments under their tags, so this
        // check stops a second copy from being added over the restored one.
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_MY_ALBUMS) == null) {
            // The previews get orientation 0 here, while the full lists opened by the click
            // handlers get 1.
            val fragment = GalleryGooglePhotosAlbumsFragment.createInstance(0)
            childFragmentManager.beginTransaction()
                .replace(R.id.my_albums, fragment, FRAGMENT_TAG_MY_ALBUMS)
                .commit()
        }
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_SHARED_ALBUMS) == null) {
            val fragment = GalleryGooglePhotosSharedAlbumsFragment.createInstance(0)
            childFragmentManager.beginTransaction()
                .replace(R.id.shared_albums, fragment, FRAGMENT_TAG_SHARED_ALBUMS)
                .commit()
        }

        galleryGooglePhotoAllAlbumsBinding.seeAllMyAlbums.setOnClickListener(this::onShowAllAlbumsClick)
        galleryGooglePhotoAllAlbumsBinding.seeAllSharedAlbums.setOnClickListener(this::onShowAllSharedAlbumsClick)

        return galleryGooglePhotoAllAlbumsBinding.root
    }

    /**
     * Handles "Show all albums" click.
     *
     * @param v The view to be clicked
     */
    private fun onShowAllAlbumsClick(v: View) {
        // A repeated tap while the full list is already present finds its tag and does nothing.
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_MY_ALL_ALBUMS) == null) {
            val fragment = GalleryGooglePhotosAlbumsFragment.createInstance(1)
            childFragmentManager.beginTransaction()
                .replace(R.id.gallery_google_photo_content, fragment, FRAGMENT_TAG_MY_ALL_ALBUMS)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Handles "Show All Shared Albums" click.
     *
     * @param v The view to be clicked
     */
    private fun onShowAllSharedAlbumsClick(v: View) {
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_ALL_SHARED_ALBUMS) == null) {
            val fragment = GalleryGooglePhotosSharedAlbumsFragment
                .createInstance(1)

            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.gallery_google_photo_content,
                    fragment,
                    FRAGMENT_TAG_ALL_SHARED_ALBUMS
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * All four tags must stay distinct, since each lookup above checks for one fragment by its own
     * tag.
     */
    companion object {
        const val FRAGMENT_TAG_MY_ALBUMS = "GooglePhotosMyAlbums"
        const val FRAGMENT_TAG_MY_ALL_ALBUMS = "GooglePhotosMyAllAlbums"
        const val FRAGMENT_TAG_SHARED_ALBUMS = "GooglePhotosSharedAlbums"
        const val FRAGMENT_TAG_ALL_SHARED_ALBUMS = "GooglePhotosAllSharedAlbums"
    }
}
