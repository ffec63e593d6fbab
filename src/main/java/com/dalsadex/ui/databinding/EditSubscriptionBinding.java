/*
 * Binds the nineteen views of the edit_subscription layout to final fields, among them a
 * LinkButton and two LinearLayouts whose ids lack the edit_subscription prefix. A caller gets an
 * instance from inflate, which inflates the layout and calls bind, or by calling bind on an
 * existing tree. bind resolves each id in a fixed sequence, stops at the first id with no matching
 * view and throws with that id's resource name. Only a complete set of views reaches the private
 * constructor, and the instance then holds these references alongside the FrameLayout root.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalsadex.ui.R;
import com.dalsadex.view.LinkButton;

/**
 * Contains no logic beyond the lookups; all its state is the final view references set once in the
 * constructor.
 */
public final class EditSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button editSubscriptionActivate;

  @NonNull
  public final TextView editSubscriptionDescription;

  /**
   * The numbered text views come in parallel sets of three, numbered 1 to 3, each bound from its
   * own id; they are separate fields rather than an array, so code that uses them must pick each
   * one by name.
   */
  @NonNull
  public final TextView editSubscriptionHowItWorks1;

  @NonNull
  public final TextView editSubscriptionHowItWorks2;

  @NonNull
  public final TextView editSubscriptionHowItWorks3;

  @NonNull
  public final TextView editSubscriptionHowItWorksNumber1;

  @NonNull
  public final TextView editSubscriptionHowItWorksNumber2;

  @NonNull
  public final TextView editSubscriptionHowItWorksNumber3;

  @NonNull
  public final TextView editSubscriptionHowItWorksTitle;

  @NonNull
  public final TextView editSubscriptionInfosTitle;

  @NonNull
  public final Button editSubscriptionNext;

  @NonNull
  public final FrameLayout editSubscriptionPreloader;

  @NonNull
  public final ImageView editSubscriptionPreview;

  @NonNull
  public final FrameLayout editSubscriptionPreviewContent;

  @NonNull
  public final TextView editSubscriptionPriceDetails;

  /**
   * bind asks for the LinkButton type here, so the layout must put that class or a subclass under
   * edit_subscription_see_conditions.
   */
  @NonNull
  public final LinkButton editSubscriptionSeeConditions;

  @NonNull
  public final TextView editSubscriptionTitle;

  /**
   * Bound from R.id.product_tech_items, an id without this layout's prefix; a view with that id
   * must still exist under this root, or bind fails.
   */
  @NonNull
  public final LinearLayout productTechItems;

  @NonNull
  public final LinearLayout subscriptionItems;

  /**
   * Takes the root plus nineteen views in the same order that bind finds them; the order matters
   * because many parameters share the TextView type, so swapping two of them would still compile.
   */
  private EditSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull Button editSubscriptionActivate, @NonNull TextView editSubscriptionDescription,
      @NonNull TextView editSubscriptionHowItWorks1,
      @NonNull TextView editSubscriptionHowItWorks2,
      @NonNull TextView editSubscriptionHowItWorks3,
      @NonNull TextView editSubscriptionHowItWorksNumber1,
      @NonNull TextView editSubscriptionHowItWorksNumber2,
      @NonNull TextView editSubscriptionHowItWorksNumber3,
      @NonNull TextView editSubscriptionHowItWorksTitle,
      @NonNull TextView editSubscriptionInfosTitle, @NonNull Button editSubscriptionNext,
      @NonNull FrameLayout editSubscriptionPreloader, @NonNull ImageView editSubscriptionPreview,
      @NonNull FrameLayout editSubscriptionPreviewContent,
      @NonNull TextView editSubscriptionPriceDetails,
      @NonNull LinkButton editSubscriptionSeeConditions, @NonNull TextView editSubscriptionTitle,
      @NonNull LinearLayout productTechItems, @NonNull LinearLayout subscriptionItems) {
    this.rootView = rootView;
    this.editSubscriptionActivate = editSubscriptionActivate;
    this.editSubscriptionDescription = editSubscriptionDescription;
    this.editSubscriptionHowItWorks1 = editSubscriptionHowItWorks1;
    this.editSubscriptionHowItWorks2 = editSubscriptionHowItWorks2;
    this.editSubscriptionHowItWorks3 = editSubscriptionHowItWorks3;
    this.editSubscriptionHowItWorksNumber1 = editSubscriptionHowItWorksNumber1;
    this.editSubscriptionHowItWorksNumber2 = editSubscriptionHowItWorksNumber2;
    this.editSubscriptionHowItWorksNumber3 = editSubscriptionHowItWorksNumber3;
    this.editSubscriptionHowItWorksTitle = editSubscriptionHowItWorksTitle;
    this.editSubscriptionInfosTitle = editSubscriptionInfosTitle;
    this.editSubscriptionNext = editSubscriptionNext;
    this.editSubscriptionPreloader = editSubscriptionPreloader;
    this.editSubscriptionPreview = editSubscriptionPreview;
    this.editSubscriptionPreviewContent = editSubscriptionPreviewContent;
    this.editSubscriptionPriceDetails = editSubscriptionPriceDetails;
    this.editSubscriptionSeeConditions = editSubscriptionSeeConditions;
    this.editSubscriptionTitle = editSubscriptionTitle;
    this.productTechItems = productTechItems;
    this.subscriptionItems = subscriptionItems;
  }

  /**
   * Returns the FrameLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static EditSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; attachToParent alone decides attaching,
    // and when it is true parent must be non-null.
    View root = inflater.inflate(R.layout.edit_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the new tree goes through the same bind checks.
    return bind(root);
  }

  @NonNull
  public static EditSubscriptionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the labeled block knows which one
    // failed.
    int id;
    // Nineteen lookups run in sequence, each breaking out on null; if edit_subscription_next is
    // absent, for example, the first ten succeed, id is set to edit_subscription_next, and the
    // eleventh lookup breaks out.
    missingId: {
      id = R.id.edit_subscription_activate;
      Button editSubscriptionActivate = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionActivate == null) {
        break missingId;
      }

      id = R.id.edit_subscription_description;
      TextView editSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_1;
      TextView editSubscriptionHowItWorks1 = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorks1 == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_2;
      TextView editSubscriptionHowItWorks2 = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorks2 == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_3;
      TextView editSubscriptionHowItWorks3 = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorks3 == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_number_1;
      TextView editSubscriptionHowItWorksNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorksNumber1 == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_number_2;
      TextView editSubscriptionHowItWorksNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorksNumber2 == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_number_3;
      TextView editSubscriptionHowItWorksNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorksNumber3 == null) {
        break missingId;
      }

      id = R.id.edit_subscription_how_it_works_title;
      TextView editSubscriptionHowItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionHowItWorksTitle == null) {
        break missingId;
      }

      id = R.id.edit_subscription_infos_title;
      TextView editSubscriptionInfosTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionInfosTitle == null) {
        break missingId;
      }

      id = R.id.edit_subscription_next;
      Button editSubscriptionNext = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionNext == null) {
        break missingId;
      }

      id = R.id.edit_subscription_preloader;
      FrameLayout editSubscriptionPreloader = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionPreloader == null) {
        break missingId;
      }

      id = R.id.edit_subscription_preview;
      ImageView editSubscriptionPreview = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionPreview == null) {
        break missingId;
      }

      id = R.id.edit_subscription_preview_content;
      FrameLayout editSubscriptionPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionPreviewContent == null) {
        break missingId;
      }

      id = R.id.edit_subscription_price_details;
      TextView editSubscriptionPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionPriceDetails == null) {
        break missingId;
      }

      id = R.id.edit_subscription_see_conditions;
      // The generic findChildViewById is inferred as LinkButton here; a view of another class
      // under this id throws ClassCastException on assignment instead of reaching the null check.
      LinkButton editSubscriptionSeeConditions = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionSeeConditions == null) {
        break missingId;
      }

      id = R.id.edit_subscription_title;
      TextView editSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.product_tech_items;
      LinearLayout productTechItems = ViewBindings.findChildViewById(rootView, id);
      if (productTechItems == null) {
        break missingId;
      }

      id = R.id.subscription_items;
      LinearLayout subscriptionItems = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItems == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast requires the layout's root to be
      // a FrameLayout.
      return new EditSubscriptionBinding((FrameLayout) rootView, editSubscriptionActivate,
          editSubscriptionDescription, editSubscriptionHowItWorks1, editSubscriptionHowItWorks2,
          editSubscriptionHowItWorks3, editSubscriptionHowItWorksNumber1,
          editSubscriptionHowItWorksNumber2, editSubscriptionHowItWorksNumber3,
          editSubscriptionHowItWorksTitle, editSubscriptionInfosTitle, editSubscriptionNext,
          editSubscriptionPreloader, editSubscriptionPreview, editSubscriptionPreviewContent,
          editSubscriptionPriceDetails, editSubscriptionSeeConditions, editSubscriptionTitle,
          productTechItems, subscriptionItems);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing view
    // instead of printing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to the name; the exception propagates to
    // whichever inflate or bind call started the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
