/*
 * Binds a bottom sheet layout whose LinearLayout root holds a close image, a progress bar and an
 * included subscription-details layout. bind looks up the three IDs in order, wraps the included
 * view with MySubscriptionDetailsBinding.bind, and throws naming the first missing ID; callers
 * then reach the details children through mySubscriptionInfoDetails.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;

/**
 * Wrapper class for the layout resource {@code R.layout.subscription_info_bottom_sheet_dialog}.
 * This class provides fields to reference every view with an ID, as well as a root View.
 */
public final class SubscriptionInfoBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mySubscriptionInfoClose;

  /**
   * A nested binding, not a View; bind builds it from the view found at
   * my_subscription_info_details.
   */
  @NonNull
  public final MySubscriptionDetailsBinding mySubscriptionInfoDetails;

  @NonNull
  public final ProgressBar mySubscriptionInfoProgressbar;

  private SubscriptionInfoBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mySubscriptionInfoClose,
      @NonNull MySubscriptionDetailsBinding mySubscriptionInfoDetails,
      @NonNull ProgressBar mySubscriptionInfoProgressbar) {
    this.rootView = rootView;
    this.mySubscriptionInfoClose = mySubscriptionInfoClose;
    this.mySubscriptionInfoDetails = mySubscriptionInfoDetails;
    this.mySubscriptionInfoProgressbar = mySubscriptionInfoProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionInfoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's LinearLayout root is what bind sees;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.subscription_info_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionInfoBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.my_subscription_info_close;
      ImageView mySubscriptionInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionInfoClose == null) {
        break missingId;
      }

      id = R.id.my_subscription_info_details;
      // Typed as View because only the included layout's root is needed here; its children are
      // bound on the next line.
      View mySubscriptionInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionInfoDetails == null) {
        break missingId;
      }
      // Runs between the close and progress-bar checks, so a failure inside it would come before
      // my_subscription_info_progressbar is looked up.
      MySubscriptionDetailsBinding binding_mySubscriptionInfoDetails = MySubscriptionDetailsBinding.bind(mySubscriptionInfoDetails);

      id = R.id.my_subscription_info_progressbar;
      ProgressBar mySubscriptionInfoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptionInfoProgressbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the nested binding, not the raw details
      // view, goes to the constructor.
      return new SubscriptionInfoBottomSheetDialogBinding((LinearLayout) rootView,
          mySubscriptionInfoClose, binding_mySubscriptionInfoDetails,
          mySubscriptionInfoProgressbar);
    }
    // Reached only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
