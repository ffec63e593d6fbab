/*
 * Wraps the credit_cards layout, whose FrameLayout root holds an add button, an empty-state
 * LinearLayout, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes it to
 * bind. bind looks up the four views in a fixed order and constructs the binding only when all are
 * found. A missing view ends in a NullPointerException naming its resource.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class CreditCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button creditCardsAddButton;

  @NonNull
  public final LinearLayout creditCardsEmpty;

  @NonNull
  public final RecyclerView creditCardsList;

  @NonNull
  public final SwipeRefreshLayout creditCardsSwipeRefresh;

  private CreditCardsBinding(@NonNull FrameLayout rootView, @NonNull Button creditCardsAddButton,
      @NonNull LinearLayout creditCardsEmpty, @NonNull RecyclerView creditCardsList,
      @NonNull SwipeRefreshLayout creditCardsSwipeRefresh) {
    this.rootView = rootView;
    this.creditCardsAddButton = creditCardsAddButton;
    this.creditCardsEmpty = creditCardsEmpty;
    this.creditCardsList = creditCardsList;
    this.creditCardsSwipeRefresh = creditCardsSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the FrameLayout root gets layout params from it; attaching
    // happens below, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.credit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order is add button, empty layout, list, swipe refresh; the first null wins, so if
    // both the list and the swipe refresh are missing the message names credit_cards_list.
    missingId: {
      id = R.id.credit_cards_add_button;
      Button creditCardsAddButton = (Button) rootView.findViewById(id);
      if (creditCardsAddButton == null) {
        break missingId;
      }

      id = R.id.credit_cards_empty;
      LinearLayout creditCardsEmpty = (LinearLayout) rootView.findViewById(id);
      if (creditCardsEmpty == null) {
        break missingId;
      }

      id = R.id.credit_cards_list;
      RecyclerView creditCardsList = (RecyclerView) rootView.findViewById(id);
      if (creditCardsList == null) {
        break missingId;
      }

      id = R.id.credit_cards_swipe_refresh;
      // If the view with this id has another type, the cast throws ClassCastException instead of
      // reaching the missing-view error.
      SwipeRefreshLayout creditCardsSwipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (creditCardsSwipeRefresh == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new CreditCardsBinding((FrameLayout) rootView, creditCardsAddButton, creditCardsEmpty,
          creditCardsList, creditCardsSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
