/*
 * Binds the select_address layout, whose FrameLayout root holds a list, two buttons, a
 * LinearLayout block and two included sub-layouts. The included parts are not stored as plain
 * views: bind finds each by its ID and hands it to that sub-layout's own bind method, keeping the
 * resulting nested binding. Lookups run in alphabetical ID order, and bind stops at the first
 * missing view or failing nested bind. Both inflate overloads feed the inflated tree into bind.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the view under address_preloader, produced by PreloaderBinding.bind.
   */
  @NonNull
  public final PreloaderBinding addressPreloader;

  @NonNull
  public final Button selectAddressAdd;

  /**
   * Nested binding whose root is the view with ID select_address_empty_view; its own children are
   * reached through it.
   */
  @NonNull
  public final SelectAddressEmptyViewBinding selectAddressEmptyView;

  @NonNull
  public final RecyclerView selectAddressList;

  @NonNull
  public final Button selectAddressNext;

  @NonNull
  public final LinearLayout validateAddressBlock;

  /**
   * Receives the nested bindings, not their root views; bind builds them before calling here.
   */
  private SelectAddressBinding(@NonNull FrameLayout rootView,
      @NonNull PreloaderBinding addressPreloader, @NonNull Button selectAddressAdd,
      @NonNull SelectAddressEmptyViewBinding selectAddressEmptyView,
      @NonNull RecyclerView selectAddressList, @NonNull Button selectAddressNext,
      @NonNull LinearLayout validateAddressBlock) {
    this.rootView = rootView;
    this.addressPreloader = addressPreloader;
    this.selectAddressAdd = selectAddressAdd;
    this.selectAddressEmptyView = selectAddressEmptyView;
    this.selectAddressList = selectAddressList;
    this.selectAddressNext = selectAddressNext;
    this.validateAddressBlock = validateAddressBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for LayoutParams and attaches separately, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_preloader;
      // Found as a plain View because only its presence is checked here; the nested bind resolves
      // its typed children.
      View addressPreloader = ViewBindings.findChildViewById(rootView, id);
      if (addressPreloader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before a missing
      // select_address_add is detected.
      PreloaderBinding binding_addressPreloader = PreloaderBinding.bind(addressPreloader);

      id = R.id.select_address_add;
      Button selectAddressAdd = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressAdd == null) {
        break missingId;
      }

      id = R.id.select_address_empty_view;
      View selectAddressEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressEmptyView == null) {
        break missingId;
      }
      // This bind needs the view to be a LinearLayout containing empty_select_address_add;
      // otherwise it throws its own error and the later IDs are never checked.
      SelectAddressEmptyViewBinding binding_selectAddressEmptyView = SelectAddressEmptyViewBinding.bind(selectAddressEmptyView);

      id = R.id.select_address_list;
      // A RecyclerView is looked up like any other child; bind does not set an adapter or layout
      // manager on it.
      RecyclerView selectAddressList = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressList == null) {
        break missingId;
      }

      id = R.id.select_address_next;
      Button selectAddressNext = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressNext == null) {
        break missingId;
      }

      id = R.id.validate_address_block;
      LinearLayout validateAddressBlock = ViewBindings.findChildViewById(rootView, id);
      if (validateAddressBlock == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after every child and nested binding has been resolved.
      return new SelectAddressBinding((FrameLayout) rootView, binding_addressPreloader,
          selectAddressAdd, binding_selectAddressEmptyView, selectAddressList, selectAddressNext,
          validateAddressBlock);
    }
    // Reaching here means one of the six direct lookups returned null; failures inside the nested
    // binds are thrown from within them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
