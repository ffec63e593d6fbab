/*
 * Wraps a view tree inflated from the base_edit_product_tabs layout and exposes its required child
 * views as typed fields. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each child by resource ID in a fixed order. It either builds the binding from all of them or
 * throws an exception naming the first ID it could not find, so a returned instance holds every
 * field. The root must be a FrameLayout, because bind casts it to that type.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalsadex.ui.R;
import com.dalsadex.view.DragViewLayout;
import com.dalsadex.view.DragViewPager;
import com.dalsadex.view.PreloaderView;

public final class BaseEditProductTabsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as editProductTabsRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreloaderView editProductPreloader;

  @NonNull
  public final TabLayout editProductTabs;

  @NonNull
  public final FrameLayout editProductTabsActionsContent;

  @NonNull
  public final DragViewLayout editProductTabsContainer;

  @NonNull
  public final FrameLayout editProductTabsOverlay;

  @NonNull
  public final DragViewPager editProductTabsPager;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it aliases rootView.
   */
  @NonNull
  public final FrameLayout editProductTabsRoot;

  @NonNull
  public final Button editProductTabsSave;

  private BaseEditProductTabsBinding(@NonNull FrameLayout rootView,
      @NonNull PreloaderView editProductPreloader, @NonNull TabLayout editProductTabs,
      @NonNull FrameLayout editProductTabsActionsContent,
      @NonNull DragViewLayout editProductTabsContainer,
      @NonNull FrameLayout editProductTabsOverlay, @NonNull DragViewPager editProductTabsPager,
      @NonNull FrameLayout editProductTabsRoot, @NonNull Button editProductTabsSave) {
    this.rootView = rootView;
    this.editProductPreloader = editProductPreloader;
    this.editProductTabs = editProductTabs;
    this.editProductTabsActionsContent = editProductTabsActionsContent;
    this.editProductTabsContainer = editProductTabsContainer;
    this.editProductTabsOverlay = editProductTabsOverlay;
    this.editProductTabsPager = editProductTabsPager;
    this.editProductTabsRoot = editProductTabsRoot;
    this.editProductTabsSave = editProductTabsSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditProductTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditProductTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand on the next lines.
    // A non-null parent still lets the inflater build the root's layout parameters for that
    // container.
    View root = inflater.inflate(R.layout.base_edit_product_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditProductTabsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its resource ID in id before searching, so a break out of this labelled
    // block leaves id holding the ID that failed. For example, if edit_product_tabs is absent, the
    // preloader lookup has already succeeded, id equals R.id.edit_product_tabs, and the exception
    // names that resource.
    missingId: {
      id = R.id.edit_product_preloader;
      // findChildViewById searches the root's descendants and returns null when none has this ID,
      // which sends control to the exception below.
      PreloaderView editProductPreloader = ViewBindings.findChildViewById(rootView, id);
      if (editProductPreloader == null) {
        break missingId;
      }

      id = R.id.edit_product_tabs;
      TabLayout editProductTabs = ViewBindings.findChildViewById(rootView, id);
      if (editProductTabs == null) {
        break missingId;
      }

      id = R.id.edit_product_tabs_actions_content;
      FrameLayout editProductTabsActionsContent = ViewBindings.findChildViewById(rootView, id);
      if (editProductTabsActionsContent == null) {
        break missingId;
      }

      id = R.id.edit_product_tabs_container;
      DragViewLayout editProductTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProductTabsContainer == null) {
        break missingId;
      }

      id = R.id.edit_product_tabs_overlay;
      FrameLayout editProductTabsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editProductTabsOverlay == null) {
        break missingId;
      }

      id = R.id.edit_product_tabs_pager;
      DragViewPager editProductTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (editProductTabsPager == null) {
        break missingId;
      }

      // The root is used as editProductTabsRoot without a lookup, so no ID is recorded for it. A
      // root that is not a FrameLayout fails here with a ClassCastException rather than the
      // missing-view message.
      FrameLayout editProductTabsRoot = (FrameLayout) rootView;

      id = R.id.edit_product_tabs_save;
      Button editProductTabsSave = ViewBindings.findChildViewById(rootView, id);
      if (editProductTabsSave == null) {
        break missingId;
      }

      return new BaseEditProductTabsBinding((FrameLayout) rootView, editProductPreloader,
          editProductTabs, editProductTabsActionsContent, editProductTabsContainer,
          editProductTabsOverlay, editProductTabsPager, editProductTabsRoot, editProductTabsSave);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full package,
    // type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
