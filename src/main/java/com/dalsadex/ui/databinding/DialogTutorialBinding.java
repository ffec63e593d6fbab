/*
 * Wraps the dialog_tutorial view tree and exposes its five required children as typed final
 * fields. Both inflate methods end in bind, which looks each child up by id in declaration order.
 * The first child not found stops the lookup with a NullPointerException naming that id, so a
 * built instance always holds all five views.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Holds the views of the dialog_tutorial layout, whose root is a LinearLayout.
 */
public final class DialogTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tutorialClose;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final VideoView tutorialPlayer;

  @NonNull
  public final FrameLayout tutorialPlayerContent;

  @NonNull
  public final TextView tutorialTitle;

  private DialogTutorialBinding(@NonNull LinearLayout rootView, @NonNull Button tutorialClose,
      @NonNull TextView tutorialMessage, @NonNull VideoView tutorialPlayer,
      @NonNull FrameLayout tutorialPlayerContent, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.tutorialClose = tutorialClose;
    this.tutorialMessage = tutorialMessage;
    this.tutorialPlayer = tutorialPlayer;
    this.tutorialPlayerContent = tutorialPlayerContent;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. The view is added to
    // parent only on the next line when asked, and bind receives the layout root either way.
    View root = inflater.inflate(R.layout.dialog_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if tutorial_player is missing, id is R.id.tutorial_player at the break,
    // and tutorial_player_content and tutorial_title are never looked up.
    missingId: {
      id = R.id.tutorial_close;
      Button tutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (tutorialClose == null) {
        break missingId;
      }

      id = R.id.tutorial_message;
      TextView tutorialMessage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialMessage == null) {
        break missingId;
      }

      id = R.id.tutorial_player;
      VideoView tutorialPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPlayer == null) {
        break missingId;
      }

      id = R.id.tutorial_player_content;
      FrameLayout tutorialPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPlayerContent == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The view passed in must be the layout's LinearLayout root; a different root type fails
      // this cast.
      return new DialogTutorialBinding((LinearLayout) rootView, tutorialClose, tutorialMessage,
          tutorialPlayer, tutorialPlayerContent, tutorialTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
