/*
 * Gives typed access to the views of the edit_photostrips layout: a bottom navigation bar,
 * previous and next images, a page label, a pager, a save button, two toolbars and an overlay
 * frame. Both inflate overloads end in bind, and bind can also be called directly on a view
 * inflated elsewhere. bind looks up each required child by ID, reuses the root itself as
 * editPhotostripsRoot, and builds an instance only when every lookup succeeds. If any lookup fails
 * it throws, naming the first ID it could not find. After construction the instance holds fixed
 * references and does no further lookups.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalsadex.ui.R;
import com.dalsadex.view.DragViewPager;

public final class EditPhotostripsBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind stores this same object in
   * editPhotostripsRoot too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView editPhotostripsActions;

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
   * Not looked up by ID: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout editPhotostripsRoot;

  @NonNull
  public final Button editPhotostripsSave;

  @NonNull
  public final LinearLayout editPhotostripsToolbar;

  @NonNull
  public final LinearLayout editPhotostripsTopToolbar;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after its null check has passed.
   */
  private EditPhotostripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView editPhotostripsActions, @NonNull ImageView editPhotostripsNext,
      @NonNull FrameLayout editPhotostripsOverlay, @NonNull TextView editPhotostripsPage,
      @NonNull DragViewPager editPhotostripsPager, @NonNull ImageView editPhotostripsPrev,
      @NonNull ConstraintLayout editPhotostripsRoot, @NonNull Button editPhotostripsSave,
      @NonNull LinearLayout editPhotostripsToolbar,
      @NonNull LinearLayout editPhotostripsTopToolbar) {
    this.rootView = rootView;
    this.editPhotostripsActions = editPhotostripsActions;
    this.editPhotostripsNext = editPhotostripsNext;
    this.editPhotostripsOverlay = editPhotostripsOverlay;
    this.editPhotostripsPage = editPhotostripsPage;
    this.editPhotostripsPager = editPhotostripsPager;
    this.editPhotostripsPrev = editPhotostripsPrev;
    this.editPhotostripsRoot = editPhotostripsRoot;
    this.editPhotostripsSave = editPhotostripsSave;
    this.editPhotostripsToolbar = editPhotostripsToolbar;
    this.editPhotostripsTopToolbar = editPhotostripsTopToolbar;
  }

  /**
   * When inflate ran with attachToParent false, the caller must add this view to a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's XML layout parameters are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static EditPhotostripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotostripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, because inflating with attach true
    // would return the parent rather than this layout's root, and bind needs the root; parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.edit_photostrips, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the ID goes into id, so a failure leaves the missing ID behind. Example: if
   * edit_photostrips_page is absent, the actions, next and overlay lookups succeed, id holds
   * edit_photostrips_page, and the break skips the constructor.
   */
  @NonNull
  public static EditPhotostripsBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.edit_photostrips_actions;
      BottomNavigationView editPhotostripsActions = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsActions == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_next;
      ImageView editPhotostripsNext = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsNext == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_overlay;
      FrameLayout editPhotostripsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_page;
      TextView editPhotostripsPage = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsPage == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_pager;
      DragViewPager editPhotostripsPager = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsPager == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_prev;
      ImageView editPhotostripsPrev = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsPrev == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // save, toolbar and top-toolbar lookups run.
      ConstraintLayout editPhotostripsRoot = (ConstraintLayout) rootView;

      id = R.id.edit_photostrips_save;
      Button editPhotostripsSave = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsSave == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_toolbar;
      LinearLayout editPhotostripsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsToolbar == null) {
        break missingId;
      }

      id = R.id.edit_photostrips_top_toolbar;
      LinearLayout editPhotostripsTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editPhotostripsTopToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every @NonNull field gets a view.
      return new EditPhotostripsBinding((ConstraintLayout) rootView, editPhotostripsActions,
          editPhotostripsNext, editPhotostripsOverlay, editPhotostripsPage, editPhotostripsPager,
          editPhotostripsPrev, editPhotostripsRoot, editPhotostripsSave, editPhotostripsToolbar,
          editPhotostripsTopToolbar);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
