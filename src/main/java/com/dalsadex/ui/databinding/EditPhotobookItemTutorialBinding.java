/*
 * Binds the edit_photobook_item_tutorial layout: a root FrameLayout holding one child, which is
 * wrapped by a nested InlineTutorialBinding rather than stored as a plain view. inflate delegates
 * to bind, which finds that child and binds it before building this wrapper.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class EditPhotobookItemTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InlineTutorialBinding editPhotobookItemContent;

  private EditPhotobookItemTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull InlineTutorialBinding editPhotobookItemContent) {
    this.rootView = rootView;
    this.editPhotobookItemContent = editPhotobookItemContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotobookItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotobookItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_photobook_item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotobookItemTutorialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_photobook_item_content;
      // Looked up as a plain View because only its presence is checked here; any typing happens in
      // the nested bind.
      View editPhotobookItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editPhotobookItemContent == null) {
        break missingId;
      }
      // Any exception from InlineTutorialBinding.bind propagates unchanged; the message below
      // covers only the content ID itself.
      InlineTutorialBinding binding_editPhotobookItemContent = InlineTutorialBinding.bind(editPhotobookItemContent);

      return new EditPhotobookItemTutorialBinding((FrameLayout) rootView,
          binding_editPhotobookItemContent);
    }
    // Reached only when the content view is absent, as it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
