/*
 * Base class for gallery screens that list albums. It reports itself as the albums view, posts an
 * event on the event bus each time it starts to say an albums view is showing, and gives
 * subclasses a helper that opens an album's images fragment in place of this one. Subclasses
 * supply the grid adapter and handle album clicks.
 */
package com.altetec.polagram.fragment;

import android.os.Build;
import android.transition.Fade;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altetec.polagram.adapter.GalleryAlbumClickListener;
import com.altetec.polagram.adapter.GalleryAlbumInfo;
import com.altetec.polagram.adapter.GalleryAlbumViewAdapter;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.GalleryViewChange;

public abstract class GalleryAlbumsFragment<I extends GalleryAlbumInfo>
        extends GalleryFragment<I, GalleryAlbumViewAdapter<I>>
        implements GalleryAlbumClickListener<I> {

    public GalleryAlbumsFragment() {
    }

    public GalleryAlbumsFragment(int orientation) {
        super(orientation);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Posted on every onStart, so listeners hear about it again each time this screen starts.
        EventBus.getInstance().post(new GalleryViewChange(true));
    }

    @Override
    protected boolean isAlbumsView() {
        return true;
    }

    @Override
    protected abstract GalleryAlbumViewAdapter<I> createGridAdapter(LayoutInflater inflater);

    protected void openImagesFragment(final int contentViewId, Fragment view, final String tag) {

        final FragmentManager fm = getParentFragmentManager();
        if (fm == null) {
            return;
        }

        // When a fragment with the same tag already exists, the top back-stack entry is popped
        // first, so repeated opens do not stack duplicate images screens.
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            fm.popBackStackImmediate();
        }

        // image transition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fade in over 400 ms and out over 300 ms, only on API 21 and above, where framework
            // transitions exist.
            view.setEnterTransition((new Fade(Fade.IN)).setDuration(400));
            view.setExitTransition((new Fade(Fade.OUT).setDuration(300)));
        }

        // The fragment is replaced and the change added to the back stack, so pressing back
        // returns to the albums. commitAllowingStateLoss lets the commit go through even after
        // state has been saved, at the cost of losing this change if the state is restored.
        fm.beginTransaction()
                .replace(contentViewId, view, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
