/*
 * Holds typed references to the three child views of the home_main_warmzone_item layout, whose
 * root is a FrameLayout: a CardView placeholder, a TextView and a ViewPager. inflate builds the
 * view tree from the layout and hands it to bind. Callers with an existing tree can call bind
 * directly. bind looks up each child by id and constructs the object only when all three are
 * present. The fields are final and set once by the private constructor, so an instance keeps
 * pointing at the views of the one tree it was bound to.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;

public final class HomeMainWarmzoneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView homeMainWarmzoneItemPlaceholder;

  @NonNull
  public final TextView homeMainWarmzoneItemPlaceholderTextview;

  @NonNull
  public final ViewPager homeMainWarmzoneViewpagerItem;

  private HomeMainWarmzoneItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView homeMainWarmzoneItemPlaceholder,
      @NonNull TextView homeMainWarmzoneItemPlaceholderTextview,
      @NonNull ViewPager homeMainWarmzoneViewpagerItem) {
    this.rootView = rootView;
    this.homeMainWarmzoneItemPlaceholder = homeMainWarmzoneItemPlaceholder;
    this.homeMainWarmzoneItemPlaceholderTextview = homeMainWarmzoneItemPlaceholderTextview;
    this.homeMainWarmzoneViewpagerItem = homeMainWarmzoneViewpagerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainWarmzoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container, and the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainWarmzoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // instead of this layout's root, and bind needs the root. The parent still supplies layout
    // params. If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_main_warmzone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainWarmzoneItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_main_warmzone_item_placeholder;
      CardView homeMainWarmzoneItemPlaceholder = rootView.findViewById(id);
      if (homeMainWarmzoneItemPlaceholder == null) {
        break missingId;
      }

      id = R.id.home_main_warmzone_item_placeholder_textview;
      TextView homeMainWarmzoneItemPlaceholderTextview = rootView.findViewById(id);
      if (homeMainWarmzoneItemPlaceholderTextview == null) {
        break missingId;
      }

      id = R.id.home_main_warmzone_viewpager_item;
      ViewPager homeMainWarmzoneViewpagerItem = rootView.findViewById(id);
      if (homeMainWarmzoneViewpagerItem == null) {
        break missingId;
      }

      return new HomeMainWarmzoneItemBinding((FrameLayout) rootView,
          homeMainWarmzoneItemPlaceholder, homeMainWarmzoneItemPlaceholderTextview,
          homeMainWarmzoneViewpagerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
