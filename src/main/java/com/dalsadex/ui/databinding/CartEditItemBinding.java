/*
 * Gives typed, non-null access to the child views of the cart_edit_item layout. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind fetches each required
 * child by id in a fixed order, wraps the preloader child in a nested PreloaderBinding, and hands
 * all of them to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a binding that is returned has every field
 * set. The root must be a LinearLayout, since bind casts it.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalsadex.ui.R;
import com.dalsadex.view.LinkButton;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding stays tied to the view tree it was built from, and a different tree needs a new call to
 * bind.
 */
public final class CartEditItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers can use layout
   * methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cartEditItemAdd;

  @NonNull
  public final TextView cartEditItemCount;

  @NonNull
  public final LinearLayout cartEditItemEdit;

  @NonNull
  public final TextView cartEditItemEditIcon;

  @NonNull
  public final ImageView cartEditItemError;

  @NonNull
  public final AppCompatImageButton cartEditItemMore;

  @NonNull
  public final TextView cartEditItemOptions;

  /**
   * This is a nested binding rather than a view: bind finds the child with id
   * cart_edit_item_preloader and passes it to PreloaderBinding.bind, so that included layout's own
   * views are reached through this field.
   */
  @NonNull
  public final PreloaderBinding cartEditItemPreloader;

  @NonNull
  public final ShapeableImageView cartEditItemPreview;

  @NonNull
  public final TextView cartEditItemPrice;

  @NonNull
  public final LottieAnimationView cartEditItemPromo;

  @NonNull
  public final ImageButton cartEditItemRemove;

  @NonNull
  public final TextView cartEditItemSize;

  @NonNull
  public final ImageView cartEditItemSubscription;

  @NonNull
  public final ImageButton cartEditItemTrash;

  @NonNull
  public final TextView cartEditItemType;

  @NonNull
  public final Button cartEditItemUpsellAdd;

  @NonNull
  public final CardView cartEditItemUpsellCard;

  @NonNull
  public final LinkButton cartEditItemUpsellDetail;

  @NonNull
  public final TextView cartEditItemUpsellName;

  /**
   * Unlike cartEditItemPreloader, which is a nested binding, this is a plain FrameLayout; bind
   * stores the view it finds by id as it is.
   */
  @NonNull
  public final FrameLayout cartEditItemUpsellPreloader;

  @NonNull
  public final ShapeableImageView cartEditItemUpsellPreview;

  @NonNull
  public final TextView cartEditItemUpsellPrice;

  @NonNull
  public final TextView cartEditItemUpsellPriceApplied;

  @NonNull
  public final ImageButton cartEditItemUpsellTrash;

  /**
   * Its id, upsell_selection_options, lacks the cart_edit_item prefix the other children use, so a
   * rename or search by that prefix misses it.
   */
  @NonNull
  public final LinearLayout upsellSelectionOptions;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs, which is
   * why every parameter can be marked non-null. Parameter order must match the argument order in
   * bind, where many neighbouring parameters share a type, so a swap there would still compile.
   */
  private CartEditItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton cartEditItemAdd,
      @NonNull TextView cartEditItemCount, @NonNull LinearLayout cartEditItemEdit,
      @NonNull TextView cartEditItemEditIcon, @NonNull ImageView cartEditItemError,
      @NonNull AppCompatImageButton cartEditItemMore, @NonNull TextView cartEditItemOptions,
      @NonNull PreloaderBinding cartEditItemPreloader,
      @NonNull ShapeableImageView cartEditItemPreview, @NonNull TextView cartEditItemPrice,
      @NonNull LottieAnimationView cartEditItemPromo, @NonNull ImageButton cartEditItemRemove,
      @NonNull TextView cartEditItemSize, @NonNull ImageView cartEditItemSubscription,
      @NonNull ImageButton cartEditItemTrash, @NonNull TextView cartEditItemType,
      @NonNull Button cartEditItemUpsellAdd, @NonNull CardView cartEditItemUpsellCard,
      @NonNull LinkButton cartEditItemUpsellDetail, @NonNull TextView cartEditItemUpsellName,
      @NonNull FrameLayout cartEditItemUpsellPreloader,
      @NonNull ShapeableImageView cartEditItemUpsellPreview,
      @NonNull TextView cartEditItemUpsellPrice,
      @NonNull TextView cartEditItemUpsellPriceApplied,
      @NonNull ImageButton cartEditItemUpsellTrash,
      @NonNull LinearLayout upsellSelectionOptions) {
    this.rootView = rootView;
    this.cartEditItemAdd = cartEditItemAdd;
    this.cartEditItemCount = cartEditItemCount;
    this.cartEditItemEdit = cartEditItemEdit;
    this.cartEditItemEditIcon = cartEditItemEditIcon;
    this.cartEditItemError = cartEditItemError;
    this.cartEditItemMore = cartEditItemMore;
    this.cartEditItemOptions = cartEditItemOptions;
    this.cartEditItemPreloader = cartEditItemPreloader;
    this.cartEditItemPreview = cartEditItemPreview;
    this.cartEditItemPrice = cartEditItemPrice;
    this.cartEditItemPromo = cartEditItemPromo;
    this.cartEditItemRemove = cartEditItemRemove;
    this.cartEditItemSize = cartEditItemSize;
    this.cartEditItemSubscription = cartEditItemSubscription;
    this.cartEditItemTrash = cartEditItemTrash;
    this.cartEditItemType = cartEditItemType;
    this.cartEditItemUpsellAdd = cartEditItemUpsellAdd;
    this.cartEditItemUpsellCard = cartEditItemUpsellCard;
    this.cartEditItemUpsellDetail = cartEditItemUpsellDetail;
    this.cartEditItemUpsellName = cartEditItemUpsellName;
    this.cartEditItemUpsellPreloader = cartEditItemUpsellPreloader;
    this.cartEditItemUpsellPreview = cartEditItemUpsellPreview;
    this.cartEditItemUpsellPrice = cartEditItemUpsellPrice;
    this.cartEditItemUpsellPriceApplied = cartEditItemUpsellPriceApplied;
    this.cartEditItemUpsellTrash = cartEditItemUpsellTrash;
    this.upsellSelectionOptions = upsellSelectionOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CartEditItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first absent id. If both cart_edit_item_count
      // and cart_edit_item_trash were missing, id would hold cart_edit_item_count when the break
      // runs, and only that id would be reported.
      id = R.id.cart_edit_item_add;
      ImageButton cartEditItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemAdd == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_count;
      TextView cartEditItemCount = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemCount == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_edit;
      LinearLayout cartEditItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemEdit == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_edit_icon;
      TextView cartEditItemEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemEditIcon == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_error;
      ImageView cartEditItemError = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemError == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_more;
      AppCompatImageButton cartEditItemMore = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemMore == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_options;
      TextView cartEditItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemOptions == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_preloader;
      // Fetched as a plain View, since only the included layout's root is found here; its own
      // children are resolved by PreloaderBinding.bind on the next line.
      View cartEditItemPreloader = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPreloader == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is discarded if a later child turns out to be
      // missing.
      PreloaderBinding binding_cartEditItemPreloader = PreloaderBinding.bind(cartEditItemPreloader);

      id = R.id.cart_edit_item_preview;
      ShapeableImageView cartEditItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPreview == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_price;
      TextView cartEditItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPrice == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_promo;
      LottieAnimationView cartEditItemPromo = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemPromo == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_remove;
      ImageButton cartEditItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemRemove == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_size;
      TextView cartEditItemSize = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemSize == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_subscription;
      ImageView cartEditItemSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemSubscription == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_trash;
      ImageButton cartEditItemTrash = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemTrash == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_type;
      TextView cartEditItemType = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemType == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_add;
      Button cartEditItemUpsellAdd = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellAdd == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_card;
      CardView cartEditItemUpsellCard = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellCard == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_detail;
      LinkButton cartEditItemUpsellDetail = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellDetail == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_name;
      TextView cartEditItemUpsellName = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellName == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_preloader;
      FrameLayout cartEditItemUpsellPreloader = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellPreloader == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_preview;
      ShapeableImageView cartEditItemUpsellPreview = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellPreview == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_price;
      TextView cartEditItemUpsellPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellPrice == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_price_applied;
      TextView cartEditItemUpsellPriceApplied = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellPriceApplied == null) {
        break missingId;
      }

      id = R.id.cart_edit_item_upsell_trash;
      ImageButton cartEditItemUpsellTrash = ViewBindings.findChildViewById(rootView, id);
      if (cartEditItemUpsellTrash == null) {
        break missingId;
      }

      id = R.id.upsell_selection_options;
      LinearLayout upsellSelectionOptions = ViewBindings.findChildViewById(rootView, id);
      if (upsellSelectionOptions == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The cast requires the layout root to be a
      // LinearLayout; any other root fails here with a ClassCastException instead of the
      // missing-view error.
      return new CartEditItemBinding((LinearLayout) rootView, cartEditItemAdd, cartEditItemCount,
          cartEditItemEdit, cartEditItemEditIcon, cartEditItemError, cartEditItemMore,
          cartEditItemOptions, binding_cartEditItemPreloader, cartEditItemPreview, cartEditItemPrice,
          cartEditItemPromo, cartEditItemRemove, cartEditItemSize, cartEditItemSubscription,
          cartEditItemTrash, cartEditItemType, cartEditItemUpsellAdd, cartEditItemUpsellCard,
          cartEditItemUpsellDetail, cartEditItemUpsellName, cartEditItemUpsellPreloader,
          cartEditItemUpsellPreview, cartEditItemUpsellPrice, cartEditItemUpsellPriceApplied,
          cartEditItemUpsellTrash, upsellSelectionOptions);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the NonNull result: callers learn that the
    // layout lacks a child when bind is called, not on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
