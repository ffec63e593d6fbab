/*
 * Shows a full-view zoom tutorial overlay that blocks touches from reaching the views beneath it
 * and closes itself from its close button.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.BlockEventsTouchListener;

@Deprecated
public class GalleryZoomTutorialFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_zoom_tutorial, container, false);

        // The listener is attached to the root view of the overlay.
        view.setOnTouchListener(new BlockEventsTouchListener());

        view.findViewById(R.id.gallery_zoom_tutorial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This pops the fragment manager's top back-stack entry, which closes the overlay
                // only if it was added as that entry.
                getFragmentManager().popBackStack();
            }
        });

        return view;
    }
}
