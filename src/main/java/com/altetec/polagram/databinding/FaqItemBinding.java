/*
 * Binds the faq_item layout, a ScrollView root with a content TextView and a title TextView. The
 * inflate overloads inflate the layout detached, add it to the given parent on request, and pass
 * it to bind. bind finds both text views by id, throws if either is missing, and otherwise wraps
 * them.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView faqItemContent;

  @NonNull
  public final TextView faqItemTitle;

  private FaqItemBinding(@NonNull ScrollView rootView, @NonNull TextView faqItemContent,
      @NonNull TextView faqItemTitle) {
    this.rootView = rootView;
    this.faqItemContent = faqItemContent;
    this.faqItemTitle = faqItemTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the ScrollView as the returned view, which bind casts; parent, if
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Content is checked before title, so when both are missing the message names
      // faq_item_content.
      id = R.id.faq_item_content;
      TextView faqItemContent = rootView.findViewById(id);
      if (faqItemContent == null) {
        break missingId;
      }

      id = R.id.faq_item_title;
      TextView faqItemTitle = rootView.findViewById(id);
      if (faqItemTitle == null) {
        break missingId;
      }

      return new FaqItemBinding((ScrollView) rootView, faqItemContent, faqItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
