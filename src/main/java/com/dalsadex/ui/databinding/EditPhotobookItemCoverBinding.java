/*
 * Binds the photobook cover layout, a LinearLayoutCompat root with seventeen required descendant
 * views, to public final fields. Inflating through either inflate overload and calling bind on an
 * existing tree both end in bind. bind looks up the seventeen ids one after another and calls the
 * private constructor only when all are found. The first absent id aborts the search and is
 * reported by resource name in a NullPointerException, so a partly bound instance cannot exist.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsadex.ui.R;

public final class EditPhotobookItemCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Uses the same R.id constant as the add-more button in EditPhotobookItemBinding, so a lookup by
   * that id finds the button in either layout.
   */
  @NonNull
  public final ImageButton editPhotobookItemAddMore;

  @NonNull
  public final FrameLayout editPhotobookItemCoverContent;

  @NonNull
  public final ImageView editPhotobookItemCoverDecoration;

  @NonNull
  public final FrameLayout editPhotobookItemCoverItems;

  @NonNull
  public final FrameLayout editPhotobookItemCoverLayout;

  /**
   * Declared as ImageView, while the spine's delete control further down is an ImageButton. Code
   * that handles both through one variable needs ImageView, the common supertype.
   */
  @NonNull
  public final ImageView editPhotobookItemCoverLayoutDelete;

  /**
   * A LottieAnimationView from the Lottie library. The layout must declare that class for this id,
   * because bind only checks for null and a different view class surfaces as a ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final LottieAnimationView editPhotobookItemCoverLayoutIcon;

  @NonNull
  public final FrameLayout editPhotobookItemCoverOverlay;

  /**
   * A Button rather than a container despite its name ending in layout. It cannot take child views
   * the way the FrameLayout fields can.
   */
  @NonNull
  public final Button editPhotobookItemCoverPatternLayout;

  @NonNull
  public final FrameLayout editPhotobookItemCoverSpine;

  @NonNull
  public final ImageView editPhotobookItemCoverSpineArea;

  @NonNull
  public final FrameLayout editPhotobookItemCoverSpineContent;

  @NonNull
  public final ImageButton editPhotobookItemCoverSpineDelete;

  @NonNull
  public final ImageView editPhotobookItemCoverSpineEmpty;

  @NonNull
  public final FrameLayout editPhotobookItemCoverSpineOverlay;

  @NonNull
  public final TextView editPhotobookItemCoverSpineTitle;

  @NonNull
  public final FrameLayout editPhotobookItemCoverTitles;

  /**
   * Private, so bind is the only way to obtain an instance. It receives the root and all seventeen
   * views in the same order as the field declarations, and each field is assigned once here.
   */
  private EditPhotobookItemCoverBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton editPhotobookItemAddMore,
      @NonNull FrameLayout editPhotobookItemCoverContent,
      @NonNull ImageView editPhotobookItemCoverDecoration,
      @NonNull FrameLayout editPhotobookItemCoverItems,
      @NonNull FrameLayout editPhotobookItemCoverLayout,
      @NonNull ImageView editPhotobookItemCoverLayoutDelete,
      @NonNull LottieAnimationView editPhotobookItemCoverLayoutIcon,
      @NonNull FrameLayout editPhotobookItemCoverOverlay,
      @NonNull Button editPhotobookItemCoverPatternLayout,
      @NonNull FrameLayout editPhotobookItemCoverSpine,
      @NonNull ImageView editPhotobookItemCoverSpineArea,
      @NonNull FrameLayout editPhotobookItemCoverSpineContent,
      @NonNull ImageButton editPhotobookItemCoverSpineDelete,
      @NonNull ImageView editPhotobookItemCoverSpineEmpty,
      @NonNull FrameLayout editPhotobookItemCoverSpineOverlay,
      @NonNull TextView editPhotobookItemCoverSpineTitle,
      @NonNull FrameLayout editPhotobookItemCoverTitles) {
    this.rootView = rootView;
    this.editPhotobookItemAddMore = editPhotobookItemAddMore;
    this.editPhotobookItemCoverContent = editPhotobookItemCoverContent;
    this.editPhotobookItemCoverDecoration = editPhotobookItemCoverDecoration;
    this.editPhotobookItemCoverItems = editPhotobookItemCoverItems;
    this.editPhotobookItemCoverLayout = editPhotobookItemCoverLayout;
    this.editPhotobookItemCoverLayoutDelete = editPhotobookItemCoverLayoutDelete;
    this.editPhotobookItemCoverLayoutIcon = editPhotobookItemCoverLayoutIcon;
    this.editPhotobookItemCoverOverlay = editPhotobookItemCoverOverlay;
    this.editPhotobookItemCoverPatternLayout = editPhotobookItemCoverPatternLayout;
    this.editPhotobookItemCoverSpine = editPhotobookItemCoverSpine;
    this.editPhotobookItemCoverSpineArea = editPhotobookItemCoverSpineArea;
    this.editPhotobookItemCoverSpineContent = editPhotobookItemCoverSpineContent;
    this.editPhotobookItemCoverSpineDelete = editPhotobookItemCoverSpineDelete;
    this.editPhotobookItemCoverSpineEmpty = editPhotobookItemCoverSpineEmpty;
    this.editPhotobookItemCoverSpineOverlay = editPhotobookItemCoverSpineOverlay;
    this.editPhotobookItemCoverSpineTitle = editPhotobookItemCoverSpineTitle;
    this.editPhotobookItemCoverTitles = editPhotobookItemCoverTitles;
  }

  /**
   * Returns the LinearLayoutCompat type, narrower than the View required by ViewBinding, so
   * callers can use layout methods on it without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only shapes the root's layout params. The view joins parent through addView
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_photobook_item_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id before the lookup, so after any break the variable names the
    // missing view. The order of the steps decides which view is reported when several are absent.
    missingId: {
      id = R.id.edit_photobook_item_add_more;
      ImageButton editPhotobookItemAddMore = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemAddMore == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_content;
      FrameLayout editPhotobookItemCoverContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverContent == null) {
        break missingId;
      }

      // For example, if add_more and cover_content are found but decoration is absent, control
      // jumps to the throw with id set to edit_photobook_item_cover_decoration. The fourteen later
      // lookups are skipped.
      id = R.id.edit_photobook_item_cover_decoration;
      ImageView editPhotobookItemCoverDecoration = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverDecoration == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_items;
      FrameLayout editPhotobookItemCoverItems = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverItems == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_layout;
      FrameLayout editPhotobookItemCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverLayout == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_layout_delete;
      ImageView editPhotobookItemCoverLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverLayoutDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_layout_icon;
      LottieAnimationView editPhotobookItemCoverLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverLayoutIcon == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_overlay;
      FrameLayout editPhotobookItemCoverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_pattern_layout;
      Button editPhotobookItemCoverPatternLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverPatternLayout == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView, so the spine-related views below
      // are all found from the root, whatever their nesting inside this frame.
      id = R.id.edit_photobook_item_cover_spine;
      FrameLayout editPhotobookItemCoverSpine = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpine == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_spine_area;
      ImageView editPhotobookItemCoverSpineArea = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpineArea == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_spine_content;
      FrameLayout editPhotobookItemCoverSpineContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpineContent == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_spine_delete;
      ImageButton editPhotobookItemCoverSpineDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpineDelete == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_spine_empty;
      ImageView editPhotobookItemCoverSpineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpineEmpty == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_spine_overlay;
      FrameLayout editPhotobookItemCoverSpineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpineOverlay == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_spine_title;
      TextView editPhotobookItemCoverSpineTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverSpineTitle == null) {
        break missingId;
      }

      id = R.id.edit_photobook_item_cover_titles;
      FrameLayout editPhotobookItemCoverTitles = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemCoverTitles == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // class, such as two FrameLayouts, would compile but bind the wrong views to fields.
      return new EditPhotobookItemCoverBinding((LinearLayoutCompat) rootView,
          editPhotobookItemAddMore, editPhotobookItemCoverContent, editPhotobookItemCoverDecoration,
          editPhotobookItemCoverItems, editPhotobookItemCoverLayout,
          editPhotobookItemCoverLayoutDelete, editPhotobookItemCoverLayoutIcon,
          editPhotobookItemCoverOverlay, editPhotobookItemCoverPatternLayout,
          editPhotobookItemCoverSpine, editPhotobookItemCoverSpineArea,
          editPhotobookItemCoverSpineContent, editPhotobookItemCoverSpineDelete,
          editPhotobookItemCoverSpineEmpty, editPhotobookItemCoverSpineOverlay,
          editPhotobookItemCoverSpineTitle, editPhotobookItemCoverTitles);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
