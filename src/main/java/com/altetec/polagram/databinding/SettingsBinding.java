/*
 * Binds the settings layout: a FrameLayout root holding a currency CardView, two LinearLayout
 * lists for accounts and currencies, login email and version TextViews, and an included preloader
 * wrapped in its own PreloaderBinding. inflate builds the tree from R.layout.settings and calls
 * bind. bind resolves the six ids in a fixed order. It either returns one immutable holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.altetec.polagram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.altetec.polagram.R;

public final class SettingsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView currencyLayout;

    @NonNull
    public final LinearLayout settingsAccountsList;

    @NonNull
    public final LinearLayout settingsCurrencyList;

    @NonNull
    public final TextView settingsLoginEmail;

    /**
     * Holds a nested binding rather than a raw View, so the preloader's own children are reached
     * through it.
     */
    @NonNull
    public final PreloaderBinding settingsPreloader;

    @NonNull
    public final TextView settingsVersion;

    private SettingsBinding(@NonNull FrameLayout rootView, @NonNull CardView currencyLayout, @NonNull LinearLayout settingsAccountsList, @NonNull LinearLayout settingsCurrencyList, @NonNull TextView settingsLoginEmail, @NonNull PreloaderBinding settingsPreloader, @NonNull TextView settingsVersion
             ) {
        this.rootView = rootView;
        this.currencyLayout = currencyLayout;
        this.settingsAccountsList = settingsAccountsList;
        this.settingsCurrencyList = settingsCurrencyList;
        this.settingsLoginEmail = settingsLoginEmail;
        this.settingsPreloader = settingsPreloader;
        this.settingsVersion = settingsVersion;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; the parent, if given, still supplies layout params,
        // and attachment is left to the step below.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            // Only safe with a non-null parent; attachToParent true with a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            // The first null in the sequence currency_layout, accounts list, currency list, login
            // email, preloader, version is the id the error reports, since each step overwrites id
            // before its lookup.
            id = R.id.currency_layout;
            CardView currencyLayout = rootView.findViewById(id);
            if (currencyLayout == null) {
                break missingId;
            }

            id = R.id.settings_accounts_list;
            LinearLayout settingsAccountsList = rootView.findViewById(id);
            if (settingsAccountsList == null) {
                break missingId;
            }

            id = R.id.settings_currency_list;
            LinearLayout settingsCurrencyList = rootView.findViewById(id);
            if (settingsCurrencyList == null) {
                break missingId;
            }

            id = R.id.settings_login_email;
            TextView settingsLoginEmail = rootView.findViewById(id);
            if (settingsLoginEmail == null) {
                break missingId;
            }

            id = R.id.settings_preloader;
            // Looked up as a plain View because the included layout is bound separately just
            // below.
            View settingsPreloader = rootView.findViewById(id);
            if (settingsPreloader == null) {
                break missingId;
            }
            // This nested bind runs before the version lookup, so a missing settings_version
            // discards the preloader binding already built and still throws.
            PreloaderBinding binding_settingsPreloader = PreloaderBinding.bind(settingsPreloader);

            id = R.id.settings_version;
            TextView settingsVersion = rootView.findViewById(id);
            if (settingsVersion == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException if the layout root has
            // another type.
            return new SettingsBinding((FrameLayout) rootView, currencyLayout, settingsAccountsList, settingsCurrencyList, settingsLoginEmail, binding_settingsPreloader, settingsVersion
                    );
        }
        // Reached only through a break, so id always names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
