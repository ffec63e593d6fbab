/*
 * Binds the settings screen: the inflate overloads turn R.layout.settings into a view tree, and
 * bind looks up each required child by ID, stops at the first one absent, and otherwise keeps them
 * all in public final fields under a CoordinatorLayout root. The included preloader is not held as
 * a raw view but is wrapped through PreloaderBinding.bind, so callers reach its children through
 * settingsPreloader. The constructor is private, so instances come only from bind, and every field
 * is non-null once a binding exists.
 */
package com.dalsadex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalsadex.ui.R;

/**
 * Wrapper class for the layout resource {@code R.layout.settings}. This class provides fields to reference every
 * view with an ID, as well as a root View.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind fills it by casting the view it was given, so it
   * is that very view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView accountSettingsCard;

  @NonNull
  public final TextView accountSettingsTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView deleteAccountSettingsView;

  @NonNull
  public final CardView settingsAccountsCard;

  @NonNull
  public final LinearLayout settingsAccountsList;

  @NonNull
  public final TextView settingsAccountsSubtitle;

  @NonNull
  public final TextView settingsAccountsTitle;

  @NonNull
  public final LinearLayout settingsCommunication;

  @NonNull
  public final CardView settingsCommunicationCard;

  @NonNull
  public final TextView settingsCommunicationTitle;

  @NonNull
  public final TextView settingsCommunicationView;

  @NonNull
  public final CardView settingsCurrencyCard;

  @NonNull
  public final LinearLayout settingsCurrencyList;

  @NonNull
  public final TextView settingsCurrencySubtitle;

  @NonNull
  public final TextView settingsCurrencyTitle;

  @NonNull
  public final TextView settingsLoginEmail;

  /**
   * Holds a nested binding rather than a View: bind wraps the view found at settings_preloader
   * with PreloaderBinding.bind.
   */
  @NonNull
  public final PreloaderBinding settingsPreloader;

  @NonNull
  public final NestedScrollView settingsScroll;

  @NonNull
  public final TextView settingsVersion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it; the parameter order matches the argument list in bind, and the two
   * must change together if a view is added or removed.
   */
  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView accountSettingsCard,
      @NonNull TextView accountSettingsTitle, @NonNull AppBarLayout appBar,
      @NonNull TextView deleteAccountSettingsView, @NonNull CardView settingsAccountsCard,
      @NonNull LinearLayout settingsAccountsList, @NonNull TextView settingsAccountsSubtitle,
      @NonNull TextView settingsAccountsTitle, @NonNull LinearLayout settingsCommunication,
      @NonNull CardView settingsCommunicationCard, @NonNull TextView settingsCommunicationTitle,
      @NonNull TextView settingsCommunicationView, @NonNull CardView settingsCurrencyCard,
      @NonNull LinearLayout settingsCurrencyList, @NonNull TextView settingsCurrencySubtitle,
      @NonNull TextView settingsCurrencyTitle, @NonNull TextView settingsLoginEmail,
      @NonNull PreloaderBinding settingsPreloader, @NonNull NestedScrollView settingsScroll,
      @NonNull TextView settingsVersion, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.accountSettingsCard = accountSettingsCard;
    this.accountSettingsTitle = accountSettingsTitle;
    this.appBar = appBar;
    this.deleteAccountSettingsView = deleteAccountSettingsView;
    this.settingsAccountsCard = settingsAccountsCard;
    this.settingsAccountsList = settingsAccountsList;
    this.settingsAccountsSubtitle = settingsAccountsSubtitle;
    this.settingsAccountsTitle = settingsAccountsTitle;
    this.settingsCommunication = settingsCommunication;
    this.settingsCommunicationCard = settingsCommunicationCard;
    this.settingsCommunicationTitle = settingsCommunicationTitle;
    this.settingsCommunicationView = settingsCommunicationView;
    this.settingsCurrencyCard = settingsCurrencyCard;
    this.settingsCurrencyList = settingsCurrencyList;
    this.settingsCurrencySubtitle = settingsCurrencySubtitle;
    this.settingsCurrencyTitle = settingsCurrencyTitle;
    this.settingsLoginEmail = settingsLoginEmail;
    this.settingsPreloader = settingsPreloader;
    this.settingsScroll = settingsScroll;
    this.settingsVersion = settingsVersion;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root are not turned into layout
    // params and the root is not attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root rather
    // than parent; parent is still passed so the root's layout params are generated for that
    // container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent makes this line
      // throw NullPointerException before any binding exists.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labelled block gives one exit for every failed lookup: each null result breaks out with
    // id still holding the ID that was not found, and only a run where every lookup succeeds
    // reaches the return inside the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; if both app_bar and toolbar are absent, the message names app_bar because its
      // check runs earlier.
      id = R.id.account_settings_card;
      CardView accountSettingsCard = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsCard == null) {
        break missingId;
      }

      id = R.id.account_settings_title;
      TextView accountSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTitle == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.delete_account_settings_view;
      TextView deleteAccountSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSettingsView == null) {
        break missingId;
      }

      id = R.id.settings_accounts_card;
      CardView settingsAccountsCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsCard == null) {
        break missingId;
      }

      id = R.id.settings_accounts_list;
      LinearLayout settingsAccountsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsList == null) {
        break missingId;
      }

      id = R.id.settings_accounts_subtitle;
      TextView settingsAccountsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_accounts_title;
      TextView settingsAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountsTitle == null) {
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

      id = R.id.settings_communication_title;
      TextView settingsCommunicationTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommunicationTitle == null) {
        break missingId;
      }

      id = R.id.settings_communication_view;
      TextView settingsCommunicationView = ViewBindings.findChildViewById(rootView, id);
      if (settingsCommunicationView == null) {
        break missingId;
      }

      id = R.id.settings_currency_card;
      CardView settingsCurrencyCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCurrencyCard == null) {
        break missingId;
      }

      id = R.id.settings_currency_list;
      LinearLayout settingsCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (settingsCurrencyList == null) {
        break missingId;
      }

      id = R.id.settings_currency_subtitle;
      TextView settingsCurrencySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCurrencySubtitle == null) {
        break missingId;
      }

      id = R.id.settings_currency_title;
      TextView settingsCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.settings_login_email;
      TextView settingsLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoginEmail == null) {
        break missingId;
      }

      id = R.id.settings_preloader;
      // Typed as plain View because only the included layout's root is needed here; its own
      // binding is built from it on the next line.
      View settingsPreloader = ViewBindings.findChildViewById(rootView, id);
      if (settingsPreloader == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside PreloaderBinding.bind would
      // surface ahead of the checks for settings_scroll, settings_version and the toolbar views.
      PreloaderBinding binding_settingsPreloader = PreloaderBinding.bind(settingsPreloader);

      id = R.id.settings_scroll;
      NestedScrollView settingsScroll = ViewBindings.findChildViewById(rootView, id);
      if (settingsScroll == null) {
        break missingId;
      }

      id = R.id.settings_version;
      TextView settingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersion == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a CoordinatorLayout; a root of another type passes
      // every lookup above and then fails here with ClassCastException.
      return new SettingsBinding((CoordinatorLayout) rootView, accountSettingsCard,
          accountSettingsTitle, appBar, deleteAccountSettingsView, settingsAccountsCard,
          settingsAccountsList, settingsAccountsSubtitle, settingsAccountsTitle,
          settingsCommunication, settingsCommunicationCard, settingsCommunicationTitle,
          settingsCommunicationView, settingsCurrencyCard, settingsCurrencyList,
          settingsCurrencySubtitle, settingsCurrencyTitle, settingsLoginEmail,
          binding_settingsPreloader, settingsScroll, settingsVersion, toolbar, toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the exception text says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required ID ends in NullPointerException rather than a null return,
    // which keeps the @NonNull promise on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
