/*
 * Binds the contact_us_message layout, a LinearLayout holding a message EditText and a done
 * button. inflate inflates the layout and bind resolves both ids, building the binding only when
 * both are found and otherwise throwing with the missing id's name.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class ContactUsMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contactUsMessage;

  @NonNull
  public final Button contactUsMessageDone;

  private ContactUsMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contactUsMessage, @NonNull Button contactUsMessageDone) {
    this.rootView = rootView;
    this.contactUsMessage = contactUsMessage;
    this.contactUsMessageDone = contactUsMessageDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.contact_us_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsMessageBinding bind(@NonNull View rootView) {
    int id;
    // The message field is looked up before the done button, so if both are missing only
    // contact_us_message is reported.
    missingId: {
      id = R.id.contact_us_message;
      EditText contactUsMessage = rootView.findViewById(id);
      if (contactUsMessage == null) {
        break missingId;
      }

      id = R.id.contact_us_message_done;
      Button contactUsMessageDone = rootView.findViewById(id);
      if (contactUsMessageDone == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ContactUsMessageBinding((LinearLayout) rootView, contactUsMessage,
          contactUsMessageDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
