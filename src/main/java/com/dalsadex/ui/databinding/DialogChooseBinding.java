/*
 * Binds the dialog_choose layout: a LinearLayout root with a title, a message, an image preview
 * and a LinearLayout container for items, plus a VideoView player and a FrameLayout preview
 * content that may be absent. Required views are checked in field order, and the first missing one
 * ends bind with a NullPointerException. The two optional lookups never fail, so their fields may
 * hold null after a successful bind. Callers must check dialogChoosePlayer and
 * dialogChoosePreviewContent for null before use, while every other field is guaranteed non-null.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class DialogChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogChooseItems;

  @NonNull
  public final TextView dialogChooseMessage;

  /**
   * Null whenever the inflated layout has no view with the dialog_choose_player id; bind does not
   * treat that as an error.
   */
  @Nullable
  public final VideoView dialogChoosePlayer;

  @NonNull
  public final ImageView dialogChoosePreview;

  /**
   * Like the player, this may be null after bind and must be checked before use.
   */
  @Nullable
  public final FrameLayout dialogChoosePreviewContent;

  @NonNull
  public final TextView dialogChooseTitle;

  private DialogChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogChooseItems,
      @NonNull TextView dialogChooseMessage, @Nullable VideoView dialogChoosePlayer,
      @NonNull ImageView dialogChoosePreview, @Nullable FrameLayout dialogChoosePreviewContent,
      @NonNull TextView dialogChooseTitle) {
    this.rootView = rootView;
    this.dialogChooseItems = dialogChooseItems;
    this.dialogChooseMessage = dialogChooseMessage;
    this.dialogChoosePlayer = dialogChoosePlayer;
    this.dialogChoosePreview = dialogChoosePreview;
    this.dialogChoosePreviewContent = dialogChoosePreviewContent;
    this.dialogChooseTitle = dialogChooseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; bind receives the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the player and the preview content are optional.
    int id;
    // For example, with the message missing, id is dialog_choose_message at the break and the
    // player, preview and title are never looked up.
    missingId: {
      id = R.id.dialog_choose_items;
      LinearLayout dialogChooseItems = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseItems == null) {
        break missingId;
      }

      id = R.id.dialog_choose_message;
      TextView dialogChooseMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseMessage == null) {
        break missingId;
      }

      // Passes the id straight to the lookup instead of storing it in id, since an absent player
      // never reaches the error path and a null result is kept.
      VideoView dialogChoosePlayer = ViewBindings.findChildViewById(rootView, R.id.dialog_choose_player);

      id = R.id.dialog_choose_preview;
      ImageView dialogChoosePreview = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePreview == null) {
        break missingId;
      }

      // A null result here is passed through to the constructor unchanged rather than ending bind.
      FrameLayout dialogChoosePreviewContent = ViewBindings.findChildViewById(rootView,
          R.id.dialog_choose_preview_content);

      id = R.id.dialog_choose_title;
      TextView dialogChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the two optional fields may be
      // null at this point.
      return new DialogChooseBinding((LinearLayout) rootView, dialogChooseItems, dialogChooseMessage,
          dialogChoosePlayer, dialogChoosePreview, dialogChoosePreviewContent, dialogChooseTitle);
    }
    // Only required ids can reach this line, so the message never names the player or the preview
    // content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
