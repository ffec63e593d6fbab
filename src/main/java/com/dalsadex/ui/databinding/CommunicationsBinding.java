/*
 * Binds the communications settings screen, a CoordinatorLayout root with an app bar, a collapsing
 * toolbar layout, a toolbar, a settings card with a subtitle and a newsletter switch, and an
 * included preloader. inflate inflates the layout and delegates to bind. bind resolves each view
 * by id in a fixed order, wraps the preloader view in its own PreloaderBinding, and builds the
 * binding in one constructor call. A missing view stops bind with a NullPointerException naming
 * that id, so a returned binding has every field set.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalsadex.ui.R;

public final class CommunicationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout settingsCommunication;

  @NonNull
  public final CardView settingsCommunicationCard;

  @NonNull
  public final TextView settingsCommunicationSubtitle;

  @NonNull
  public final SwitchCompat settingsNewsletterSwitch;

  /**
   * Holds the PreloaderBinding made from the view with id settings_preloader, rather than that
   * view itself.
   */
  @NonNull
  public final PreloaderBinding settingsPreloader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, after every lookup has produced a non-null view.
   */
  private CommunicationsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout settingsCommunication,
      @NonNull CardView settingsCommunicationCard,
      @NonNull TextView settingsCommunicationSubtitle,
      @NonNull SwitchCompat settingsNewsletterSwitch, @NonNull PreloaderBinding settingsPreloader,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.settingsCommunication = settingsCommunication;
    this.settingsCommunicationCard = settingsCommunicationCard;
    this.settingsCommunicationSubtitle = settingsCommunicationSubtitle;
    this.settingsNewsletterSwitch = settingsNewsletterSwitch;
    this.settingsPreloader = settingsPreloader;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached, and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView below requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.communications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search all of the root's descendants, so the toolbar and the switch are found even
      // when nested inside the app bar or the card.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.settings_communication;
      LinearLayout settingsCommunication = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommunication == null) {
        break missingId;
      }

      id = R.id.settings_communication_card;
      CardView settingsCommunicationCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommunicationCard == null) {
        break missingId;
      }

      id = R.id.settings_communication_subtitle;
      TextView settingsCommunicationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommunicationSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_newsletter_switch;
      SwitchCompat settingsNewsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsNewsletterSwitch == null) {
        break missingId;
      }

      id = R.id.settings_preloader;
      // This is typed only as View because it is handed whole to PreloaderBinding.bind, rather
      // than used as a particular widget class.
      View settingsPreloader = ViewBindings.findChildViewById(rootView, id);
      if (settingsPreloader == null) {
        break missingId;
      }
      // Exceptions from PreloaderBinding.bind pass straight out of this method. Only null lookups
      // take the missingId break, so failures inside the preloader do not produce the message
      // below. If this call throws, the toolbar lookups never run.
      PreloaderBinding binding_settingsPreloader = PreloaderBinding.bind(settingsPreloader);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all eight lookups have succeeded.
      return new CommunicationsBinding((CoordinatorLayout) rootView, appBar, settingsCommunication,
          settingsCommunicationCard, settingsCommunicationSubtitle, settingsNewsletterSwitch,
          binding_settingsPreloader, toolbar, toolbarLayout);
    }
    // If settings_newsletter_switch is absent, for example, the message ends with
    // ":id/settings_newsletter_switch". The preloader, toolbar and toolbar layout are then never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
