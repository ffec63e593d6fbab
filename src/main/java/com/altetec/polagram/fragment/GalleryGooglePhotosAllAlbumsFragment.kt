/*
 * Combines two preview lists on one screen: the user's own albums and the shared albums, each in
 * its own container. "See all" links replace the gallery content container with the full list of
 * that kind and push the change onto the back stack. Every child fragment is looked up by tag
 * before it is added, so a fragment the manager already holds under that tag is kept rather than
 * added twice.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.altetec.polagram.R

class GalleryGooglePhotosAllAlbumsFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.gallery_google_photo_all_albums, container, false)

        if (childFragmentManager.findFragmentByTag(MY_ALBUMS_TAG) == null) {
            // Mode 0 is used for the previews, while the "see all" screens use the default mode.
            val fragment = GalleryGooglePhotosAlbumsFragment(0)
            // Each preview gets its own container, so the two previews sit side by side and do not
            // replace each other.
            childFragmentManager.beginTransaction().replace(R.id.my_albums, fragment, MY_ALBUMS_TAG)
                .commit()
        }

        if (childFragmentManager.findFragmentByTag(SHARED_ALBUMS_TAG) == null) {
            val fragment = GalleryGooglePhotosSharedAlbumsFragment(0)
            childFragmentManager.beginTransaction()
                .replace(R.id.shared_albums, fragment, SHARED_ALBUMS_TAG)
                .commit()
        }

        view.findViewById<TextView>(R.id.see_all_my_albums).setOnClickListener {
            showAllMyAlbums()
        }

        view.findViewById<TextView>(R.id.see_all_shared_albums).setOnClickListener {
            showAllSharedAlbums()
        }

        return view
    }

    private fun showAllMyAlbums() {
        // The tag check stops repeated taps from stacking a second copy of the full list.
        if (childFragmentManager.findFragmentByTag(ALL_MY_ALBUMS_TAG) == null) {
            val fragment = GalleryGooglePhotosAlbumsFragment()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.gallery_google_photo_content, fragment, ALL_MY_ALBUMS_TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showAllSharedAlbums() {
        // Guards against repeated taps in the same way as showAllMyAlbums, using its own tag.
        if (childFragmentManager.findFragmentByTag(ALL_SHARED_ALBUMS_TAG) == null) {
            val fragment = GalleryGooglePhotosSharedAlbumsFragment()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.gallery_google_photo_content, fragment, ALL_SHARED_ALBUMS_TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        const val MY_ALBUMS_TAG = "myAlbums"
        const val SHARED_ALBUMS_TAG = "sharedAlbums"

        const val ALL_MY_ALBUMS_TAG = "allMyAlbums"
        const val ALL_SHARED_ALBUMS_TAG = "allSharedAlbums"
    }
}
