/*
 * Holds typed references to the LinearLayout root of the referrals layout and seven children:
 * three text views (bonus note, bonus title, code), a copy button, two material buttons (invite
 * and use credits), and a progress bar. The inflate overloads inflate the layout, attach it to a
 * parent if asked, and hand the root to bind. bind checks the children in a fixed order and
 * throws, naming the first one it cannot find, so a holder is only built when all seven are
 * present.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalsadex.ui.R;

public final class ReferralsAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView referralsBonusNote;

  @NonNull
  public final TextView referralsBonusTitle;

  @NonNull
  public final TextView referralsCode;

  @NonNull
  public final Button referralsCopy;

  @NonNull
  public final MaterialButton referralsInvite;

  /**
   * A plain ProgressBar found directly by ID, unlike layouts that use an included preloader with
   * its own nested binding.
   */
  @NonNull
  public final ProgressBar referralsPreloader;

  @NonNull
  public final MaterialButton useCredits;

  private ReferralsAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView referralsBonusNote, @NonNull TextView referralsBonusTitle,
      @NonNull TextView referralsCode, @NonNull Button referralsCopy,
      @NonNull MaterialButton referralsInvite, @NonNull ProgressBar referralsPreloader,
      @NonNull MaterialButton useCredits) {
    this.rootView = rootView;
    this.referralsBonusNote = referralsBonusNote;
    this.referralsBonusTitle = referralsBonusTitle;
    this.referralsCode = referralsCode;
    this.referralsCopy = referralsCopy;
    this.referralsInvite = referralsInvite;
    this.referralsPreloader = referralsPreloader;
    this.useCredits = useCredits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralsAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. When attachToParent is true, addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.referrals_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralsAvailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if the three text views are found but referrals_copy is missing, id holds
    // R.id.referrals_copy at the break. The invite button, preloader and use_credits button are
    // never looked up, and the message names referrals_copy.
    missingId: {
      id = R.id.referrals_bonus_note;
      TextView referralsBonusNote = ViewBindings.findChildViewById(rootView, id);
      if (referralsBonusNote == null) {
        break missingId;
      }

      id = R.id.referrals_bonus_title;
      TextView referralsBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralsBonusTitle == null) {
        break missingId;
      }

      id = R.id.referrals_code;
      TextView referralsCode = ViewBindings.findChildViewById(rootView, id);
      if (referralsCode == null) {
        break missingId;
      }

      id = R.id.referrals_copy;
      Button referralsCopy = ViewBindings.findChildViewById(rootView, id);
      if (referralsCopy == null) {
        break missingId;
      }

      id = R.id.referrals_invite;
      MaterialButton referralsInvite = ViewBindings.findChildViewById(rootView, id);
      if (referralsInvite == null) {
        break missingId;
      }

      id = R.id.referrals_preloader;
      ProgressBar referralsPreloader = ViewBindings.findChildViewById(rootView, id);
      if (referralsPreloader == null) {
        break missingId;
      }

      id = R.id.use_credits;
      MaterialButton useCredits = ViewBindings.findChildViewById(rootView, id);
      if (useCredits == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ReferralsAvailableBinding((LinearLayout) rootView, referralsBonusNote,
          referralsBonusTitle, referralsCode, referralsCopy, referralsInvite, referralsPreloader,
          useCredits);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
