/*
 * Binds the edit_photostrips screen: three buttons, previous and next ImageViews, an overlay
 * FrameLayout, a page TextView, a DragViewPager and a save button, all under a FrameLayout root.
 * inflate creates the tree and passes the root to bind, which checks the children in order and
 * then builds the object. editPhotostripsRoot is filled from the root itself, not from a lookup,
 * so it refers to the same view as getRoot(). The first missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;
import com.altetec.polagram.widget.DragViewPager;

public final class EditPhotostripsBinding implements ViewBinding {
  /**
   * Root of the tree and the view bind searches. editPhotostripsRoot holds this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editPhotostripsColor;

  @NonNull
  public final Button editPhotostripsEdit;

  @NonNull
  public final Button editPhotostripsFont;

  @NonNull
  public final ImageView editPhotostripsNext;

  @NonNull
  public final FrameLayout editPhotostripsOverlay;

  @NonNull
  public final TextView editPhotostripsPage;

  @NonNull
  public final DragViewPager editPhotostripsPager;

  @NonNull
  public final ImageView editPhotostripsPrev;

  /**
   * Same object as rootView, exposed as a public field. No id lookup fills it, so it can never be
   * the cause of a missing-view error.
   */
  @NonNull
  public final FrameLayout editPhotostripsRoot;

  @NonNull
  public final Button editPhotostripsSave;

  /**
   * Only bind calls this, after every child lookup has succeeded.
   */
  private EditPhotostripsBinding(@NonNull FrameLayout rootView, @NonNull Button editPhotostripsColor,
      @NonNull Button editPhotostripsEdit, @NonNull Button editPhotostripsFont,
      @NonNull ImageView editPhotostripsNext, @NonNull FrameLayout editPhotostripsOverlay,
      @NonNull TextView editPhotostripsPage, @NonNull DragViewPager editPhotostripsPager,
      @NonNull ImageView editPhotostripsPrev, @NonNull FrameLayout editPhotostripsRoot,
      @NonNull Button editPhotostripsSave) {
    this.rootView = rootView;
    this.editPhotostripsColor = editPhotostripsColor;
    this.editPhotostripsEdit = editPhotostripsEdit;
    this.editPhotostripsFont = editPhotostripsFont;
    this.editPhotostripsNext = editPhotostripsNext;
    this.editPhotostripsOverlay = editPhotostripsOverlay;
    this.editPhotostripsPage = editPhotostripsPage;
    this.editPhotostripsPager = editPhotostripsPager;
    this.editPhotostripsPrev = editPhotostripsPrev;
    this.editPhotostripsRoot = editPhotostripsRoot;
    this.editPhotostripsSave = editPhotostripsSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotostripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the returned view is always this layout's root.
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.edit_photostrips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotostripsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, and id keeps the last one tried. If the page text and the save
    // button are both absent, the break comes at the page text, and its id is the one reported.
    missingId: {
      id = R.id.edit_photostrips_color;
      Button editPhotostripsColor = rootView.findViewById(id);
      if (editPhotostripsColor == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_edit;
      Button editPhotostripsEdit = rootView.findViewById(id);
      if (editPhotostripsEdit == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_font;
      Button editPhotostripsFont = rootView.findViewById(id);
      if (editPhotostripsFont == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_next;
      ImageView editPhotostripsNext = rootView.findViewById(id);
      if (editPhotostripsNext == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_overlay;
      FrameLayout editPhotostripsOverlay = rootView.findViewById(id);
      if (editPhotostripsOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_page;
      TextView editPhotostripsPage = rootView.findViewById(id);
      if (editPhotostripsPage == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_pager;
      // The pager must be the app's DragViewPager; a plain ViewPager with this id throws a
      // ClassCastException here.
      DragViewPager editPhotostripsPager = rootView.findViewById(id);
      if (editPhotostripsPager == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_prev;
      ImageView editPhotostripsPrev = rootView.findViewById(id);
      if (editPhotostripsPrev == null) {
        break missingId;
      }

      // This cast runs before the save button lookup. A root that is not a FrameLayout therefore
      // fails here with a ClassCastException, even if the save button is also missing.
      FrameLayout editPhotostripsRoot = (FrameLayout) rootView;

      id = R.id.edit_photostrips_save;
      Button editPhotostripsSave = rootView.findViewById(id);
      if (editPhotostripsSave == null) {
        break missingId;
      }

      return new EditPhotostripsBinding((FrameLayout) rootView, editPhotostripsColor,
          editPhotostripsEdit, editPhotostripsFont, editPhotostripsNext, editPhotostripsOverlay,
          editPhotostripsPage, editPhotostripsPager, editPhotostripsPrev, editPhotostripsRoot,
          editPhotostripsSave);
    }
    // Turns the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
