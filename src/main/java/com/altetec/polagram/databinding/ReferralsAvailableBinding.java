/*
 * Wraps the referrals_available layout, whose root is a LinearLayout, and exposes its seven
 * children as typed final fields. Both inflate overloads end in bind, which looks the children up
 * in field order and builds the object only when all seven exist; otherwise it throws with the
 * name of the first missing id. Unlike the project and redeem bindings, referralsPreloader is a
 * plain ProgressBar found directly, not a nested binding.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.altetec.polagram.R;

public final class ReferralsAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView referralsBonusNote;

  @NonNull
  public final TextView referralsCode;

  @NonNull
  public final Button referralsCopy;

  /**
   * Typed as MaterialButton, so the layout must hold that class or a subclass at this id; a plain
   * Button there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton referralsInvite;

  @NonNull
  public final ImageView referralsPic;

  @NonNull
  public final TextView referralsPot;

  /**
   * A plain ProgressBar looked up directly, with no nested binding around it.
   */
  @NonNull
  public final ProgressBar referralsPreloader;

  private ReferralsAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView referralsBonusNote, @NonNull TextView referralsCode,
      @NonNull Button referralsCopy, @NonNull MaterialButton referralsInvite,
      @NonNull ImageView referralsPic, @NonNull TextView referralsPot,
      @NonNull ProgressBar referralsPreloader) {
    this.rootView = rootView;
    this.referralsBonusNote = referralsBonusNote;
    this.referralsCode = referralsCode;
    this.referralsCopy = referralsCopy;
    this.referralsInvite = referralsInvite;
    this.referralsPic = referralsPic;
    this.referralsPot = referralsPot;
    this.referralsPreloader = referralsPreloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the root the parent's layout params;
   * addView then attaches it only when asked, which needs a non-null parent.
   */
  @NonNull
  public static ReferralsAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referrals_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralsAvailableBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The first failed lookup breaks out here with id set. If referrals_copy is absent, the later
    // children are never searched and the message names referrals_copy.
    missingId: {
      id = R.id.referrals_bonus_note;
      TextView referralsBonusNote = rootView.findViewById(id);
      if (referralsBonusNote == null) {
        break missingId;
      }

      id = R.id.referrals_code;
      TextView referralsCode = rootView.findViewById(id);
      if (referralsCode == null) {
        break missingId;
      }

      id = R.id.referrals_copy;
      Button referralsCopy = rootView.findViewById(id);
      if (referralsCopy == null) {
        break missingId;
      }

      id = R.id.referrals_invite;
      MaterialButton referralsInvite = rootView.findViewById(id);
      if (referralsInvite == null) {
        break missingId;
      }

      id = R.id.referrals_pic;
      ImageView referralsPic = rootView.findViewById(id);
      if (referralsPic == null) {
        break missingId;
      }

      id = R.id.referrals_pot;
      TextView referralsPot = rootView.findViewById(id);
      if (referralsPot == null) {
        break missingId;
      }

      id = R.id.referrals_preloader;
      ProgressBar referralsPreloader = rootView.findViewById(id);
      if (referralsPreloader == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ReferralsAvailableBinding((LinearLayout) rootView, referralsBonusNote,
          referralsCode, referralsCopy, referralsInvite, referralsPic, referralsPot,
          referralsPreloader);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
