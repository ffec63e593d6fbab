/*
 * Overlay that shows the multiselect tutorial layout, with a BlockEventsTouchListener on its root.
 * Its close button pops the back stack, so this fragment is removed only if it was added in a
 * back-stack transaction.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.BlockEventsTouchListener;

@Deprecated
public class GalleryMultiselectTutorialFragment extends BaseFragment {
    public GalleryMultiselectTutorialFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_multiselect_tutorial, container, false);
        view.setOnTouchListener(new BlockEventsTouchListener());
        view.findViewById(R.id.gallery_multiselect_tutorial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
