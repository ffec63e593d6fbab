/*
 * Binds the select_shipping_method_item layout: a relay-point button, a date text and a nested
 * title section with its own binding class. bind resolves the button and date by id, uses the root
 * LinearLayout itself as the content field, and hands the title view to
 * SelectShippingMethodItemTitleBinding.bind, so a missing child inside the title section is
 * reported by that class. The nested binding is exposed as a field, giving access to the title's
 * cost, free, logo and title views through it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

public final class SelectShippingMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button chooseRelayPointButton;

  @NonNull
  public final LinearLayout selectShippingMethodItemContent;

  @NonNull
  public final TextView selectShippingMethodItemDate;

  @NonNull
  public final SelectShippingMethodItemTitleBinding selectShippingMethodItemTitleLayout;

  private SelectShippingMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button chooseRelayPointButton,
      @NonNull LinearLayout selectShippingMethodItemContent,
      @NonNull TextView selectShippingMethodItemDate,
      @NonNull SelectShippingMethodItemTitleBinding selectShippingMethodItemTitleLayout) {
    this.rootView = rootView;
    this.chooseRelayPointButton = chooseRelayPointButton;
    this.selectShippingMethodItemContent = selectShippingMethodItemContent;
    this.selectShippingMethodItemDate = selectShippingMethodItemDate;
    this.selectShippingMethodItemTitleLayout = selectShippingMethodItemTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectShippingMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind casts to
    // LinearLayout; attachment, if requested, follows via addView.
    View root = inflater.inflate(R.layout.select_shipping_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectShippingMethodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.choose_relay_point_button;
      Button chooseRelayPointButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseRelayPointButton == null) {
        break missingId;
      }

      // The root view itself carries this field, so it is cast rather than looked up and has no
      // missing-id check; selectShippingMethodItemContent and getRoot therefore return the same
      // LinearLayout.
      LinearLayout selectShippingMethodItemContent = (LinearLayout) rootView;

      id = R.id.select_shipping_method_item_date;
      TextView selectShippingMethodItemDate = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingMethodItemDate == null) {
        break missingId;
      }

      id = R.id.select_shipping_method_item_title_layout;
      // Kept as a plain View because the included title section is wrapped by its own binding
      // below rather than by a widget type.
      View selectShippingMethodItemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectShippingMethodItemTitleLayout == null) {
        break missingId;
      }
      // Delegates the title section's children to the nested bind, which throws its own
      // NullPointerException naming, for example, select_shipping_method_item_cost if that text is
      // absent inside the title.
      SelectShippingMethodItemTitleBinding binding_selectShippingMethodItemTitleLayout = SelectShippingMethodItemTitleBinding.bind(selectShippingMethodItemTitleLayout);

      return new SelectShippingMethodItemBinding((LinearLayout) rootView, chooseRelayPointButton,
          selectShippingMethodItemContent, selectShippingMethodItemDate,
          binding_selectShippingMethodItemTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
