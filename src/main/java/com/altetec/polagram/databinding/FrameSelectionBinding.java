/*
 * Binds the frame_selection layout, a LinearLayout root holding two image buttons, their labels, a
 * next button and a picture, to typed fields. Inflate builds the layout without attaching it, adds
 * it to a parent on request, and calls bind. bind looks up the six ids in order and reports the
 * first missing one by resource name; otherwise it builds the binding through the private
 * constructor. Each field keeps the view found at bind time.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.ImageButton;

public final class FrameSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is declared as the app's ImageButton widget, as is frameSelectionNature, so the
   * layout must use that class for these ids.
   */
  @NonNull
  public final ImageButton frameSelectionBlack;

  @NonNull
  public final TextView frameSelectionBlackLabel;

  @NonNull
  public final ImageButton frameSelectionNature;

  @NonNull
  public final TextView frameSelectionNatureLabel;

  @NonNull
  public final Button frameSelectionNext;

  @NonNull
  public final ImageView frameSelectionPic;

  private FrameSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton frameSelectionBlack, @NonNull TextView frameSelectionBlackLabel,
      @NonNull ImageButton frameSelectionNature, @NonNull TextView frameSelectionNatureLabel,
      @NonNull Button frameSelectionNext, @NonNull ImageView frameSelectionPic) {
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
    // Shorthand for a detached inflate with no parent, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's LinearLayout root, which bind expects;
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.frame_selection, parent, false);
    // parent is marked nullable, but this branch dereferences it, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Each button is checked before its label, in the order black, black label, nature, nature
      // label. A tree missing only frame_selection_nature_label stops there and never looks up
      // next or pic.
      id = R.id.frame_selection_black;
      ImageButton frameSelectionBlack = rootView.findViewById(id);
      if (frameSelectionBlack == null) {
        break missingId;
      }

      id = R.id.frame_selection_black_label;
      TextView frameSelectionBlackLabel = rootView.findViewById(id);
      if (frameSelectionBlackLabel == null) {
        break missingId;
      }

      id = R.id.frame_selection_nature;
      ImageButton frameSelectionNature = rootView.findViewById(id);
      if (frameSelectionNature == null) {
        break missingId;
      }

      id = R.id.frame_selection_nature_label;
      TextView frameSelectionNatureLabel = rootView.findViewById(id);
      if (frameSelectionNatureLabel == null) {
        break missingId;
      }

      id = R.id.frame_selection_next;
      Button frameSelectionNext = rootView.findViewById(id);
      if (frameSelectionNext == null) {
        break missingId;
      }

      id = R.id.frame_selection_pic;
      ImageView frameSelectionPic = rootView.findViewById(id);
      if (frameSelectionPic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six views have
      // been found.
      return new FrameSelectionBinding((LinearLayout) rootView, frameSelectionBlack,
          frameSelectionBlackLabel, frameSelectionNature, frameSelectionNatureLabel,
          frameSelectionNext, frameSelectionPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
