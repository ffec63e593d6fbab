/*
 * Hosts the phone gallery tab: inflates its layout and puts a GalleryPhoneAlbumsFragment into
 * gallery_phone_content, where album taps later open image fragments.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.service.DownloadService;

import java.io.File;

public class GalleryPhoneFragment extends BaseGalleryTabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gallery_phone, container, false);

        // The albums fragment is added only when no "galleryAlbums" child exists, so a recreated
        // view does not stack a second copy on top of the one the child fragment manager restored.
        if (getChildFragmentManager().findFragmentByTag("galleryAlbums") == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.gallery_phone_content, new GalleryPhoneAlbumsFragment(), "galleryAlbums")
                    .commit();
        }

        return v;
    }

    /**
     * No download task is made for phone pictures, so callers get null.
     */
    @Override
    public DownloadService.DownloadTask createPictureDownloadTask(String imageId, String downloadId,
                                                                  String downloadUri, File downloadFile) {
        // picture download here not needed, because gallery use local files
        return null;
    }

    @Override
    public GalleryPictureSource getPictureSource() {
        // Marks this tab's pictures as coming from the phone.
        return GalleryPictureSource.PHONE;
    }
}
