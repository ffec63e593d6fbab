/*
 * Binds the frame_selection layout to typed final fields on a LinearLayout root: two image
 * buttons, their text labels, an image view and a button. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up all six children in a fixed order and throws naming the
 * first one that is absent. When all six are present, it casts the root and hands everything to
 * the private constructor. The views are found once at bind time and kept for the binding's
 * lifetime.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class FrameSelectionBinding implements ViewBinding {
    /**
     * Returned by getRoot(). It is the LinearLayout that holds all six bound views.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Typed as AppCompatImageButton, so the view at this ID must be of that class or bind fails
     * with ClassCastException.
     */
    @NonNull public final AppCompatImageButton frameSelectionBlack;

    /**
     * The text label paired with frameSelectionBlack, looked up right after it.
     */
    @NonNull public final TextView frameSelectionBlackLabel;

    @NonNull public final AppCompatImageButton frameSelectionNature;

    /**
     * The text label paired with frameSelectionNature.
     */
    @NonNull public final TextView frameSelectionNatureLabel;

    @NonNull public final Button frameSelectionNext;

    /**
     * A plain ImageView, looked up last, so it is reported only when every earlier view is
     * present.
     */
    @NonNull public final ImageView frameSelectionPic;

    /**
     * Private. bind calls it only after all six lookups return views, so no field is ever null.
     */
    private FrameSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton frameSelectionBlack,
            @NonNull TextView frameSelectionBlackLabel,
            @NonNull AppCompatImageButton frameSelectionNature,
            @NonNull TextView frameSelectionNatureLabel, @NonNull Button frameSelectionNext,
            @NonNull ImageView frameSelectionPic) {
        this.rootView = rootView;
        this.frameSelectionBlack = frameSelectionBlack;
        this.frameSelectionBlackLabel = frameSelectionBlackLabel;
        this.frameSelectionNature = frameSelectionNature;
        this.frameSelectionNatureLabel = frameSelectionNatureLabel;
        this.frameSelectionNext = frameSelectionNext;
        this.frameSelectionPic = frameSelectionPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. A true attachToParent then adds the root through addView,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameSelectionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId: {
            // Lookups run in field order. When several IDs are missing, only the first in this
            // sequence is named.
            id = R.id.frame_selection_black;
            // The generic return is cast to the declared type at this assignment. A view of
            // another class with this ID throws ClassCastException here.
            AppCompatImageButton frameSelectionBlack = ViewBindings.findChildViewById(rootView, id);
            if (frameSelectionBlack == null) {
                break missingId;
            }

            id = R.id.frame_selection_black_label;
            TextView frameSelectionBlackLabel = ViewBindings.findChildViewById(rootView, id);
            if (frameSelectionBlackLabel == null) {
                break missingId;
            }

            id = R.id.frame_selection_nature;
            AppCompatImageButton frameSelectionNature = ViewBindings.findChildViewById(rootView, id);
            if (frameSelectionNature == null) {
                break missingId;
            }

            id = R.id.frame_selection_nature_label;
            TextView frameSelectionNatureLabel = ViewBindings.findChildViewById(rootView, id);
            if (frameSelectionNatureLabel == null) {
                break missingId;
            }

            id = R.id.frame_selection_next;
            Button frameSelectionNext = ViewBindings.findChildViewById(rootView, id);
            if (frameSelectionNext == null) {
                break missingId;
            }

            id = R.id.frame_selection_pic;
            ImageView frameSelectionPic = ViewBindings.findChildViewById(rootView, id);
            if (frameSelectionPic == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A non-LinearLayout root with all
            // children present fails here with ClassCastException.
            return new FrameSelectionBinding((LinearLayout) rootView, frameSelectionBlack,
                    frameSelectionBlackLabel, frameSelectionNature, frameSelectionNatureLabel,
                    frameSelectionNext, frameSelectionPic);
        }
        // For example, with frame_selection_nature_label and frame_selection_pic both absent, the
        // block breaks at the label, and the message names
        // package:id/frame_selection_nature_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
