/*
 * Shows settings: a selectable currency list, one row per linked account (Facebook, Instagram,
 * Google Photos, Dropbox) with a logout button, the logged-in email and the app version. Tapping a
 * currency updates PricesService and, when an upload session exists, closes it and requests a new
 * order. An event-bus listener keeps the list in step with currency changes made elsewhere. App
 * logout progress arrives through UserService's LiveData, which drives a touch-blocking preloader,
 * error handling and closing the screen.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dropbox.core.android.AuthActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.event.CurrencyChangeEvent;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.service.OrderService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.UploadService;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.widget.BlockEventsTouchListener;

import org.apache.commons.lang3.StringUtils;

public class SettingsActivity extends BaseLoaderActivity {

    private ViewGroup currencyListView;
    private ViewGroup accountListView;
    private View preloaderView;

    private void createCurrencyView(String currency, boolean selected) {
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.settings_currency_item,
                currencyListView, false);
        tv.setText(currency);
        tv.setSelected(selected);
        // The currency code is stored as the row's tag; both the click handler and the
        // CurrencyChangeEvent listener read it back from there.
        tv.setTag(currency);
        tv.setOnClickListener(v -> onCurrencyClick(v));
        currencyListView.addView(tv);
    }

    /**
     * enabled mirrors whether the account is currently linked, so the logout button can only be
     * tapped for a connected account.
     */
    private void createAccountView(String accountName, boolean enabled, View.OnClickListener onLogoutClick) {
        View view = getLayoutInflater().inflate(R.layout.settings_account_item,
                accountListView, false);

        TextView headerView = (TextView) view.findViewById(R.id.settings_account_item_name);
        headerView.setText(accountName);
        View logoutView = view.findViewById(R.id.settings_account_item_logout);
        logoutView.setEnabled(enabled);

        logoutView.setOnClickListener(onLogoutClick);

        accountListView.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preloaderView = findViewById(R.id.settings_preloader);
        // While visible, the preloader swallows touches so the settings cannot be used during an
        // app logout.
        preloaderView.setOnTouchListener(new BlockEventsTouchListener());

        currencyListView = (ViewGroup) findViewById(R.id.settings_currency_list);
        String selectedCurrency = PricesService.INSTANCE.getCurrency();
        for (String cur : PricesService.INSTANCE.getCurrencies()) {
            // The stored currency is matched case-insensitively when marking the initial
            // selection.
            createCurrencyView(cur, cur.equalsIgnoreCase(selectedCurrency));
        }

        accountListView = (ViewGroup) findViewById(R.id.settings_accounts_list);
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Facebook counts as linked only with a current token that has not expired.
        createAccountView("Facebook", token != null && !token.isExpired(), this::onFacebookLogoutClick);
        createAccountView("Instagram",
                PropertiesService.getInstance(this).getInstagramToken() != null, this::onInstagramLogoutClick);

        String googleClientName = PropertiesService.getInstance(this).getGoogleAccountName();
        boolean googleChecked = StringUtils.isNotEmpty(googleClientName);
        // With a stored account name, e.g. "user", the row reads "Google Photos : user" and its
        // logout is enabled; with none it reads "Google Photos" and logout is disabled.
        String googleName = googleChecked ? "Google Photos : " + googleClientName : "Google Photos";
        createAccountView(googleName, googleChecked, this::onGoogleLogoutClick);
        createAccountView("Dropbox", App.getDropboxToken() != null, this::onDropboxLogoutClick);

        String email = PropertiesService.getInstance(this).getEmail();
        if (StringUtils.isNotEmpty(email)) {
            TextView emailView = (TextView) findViewById(R.id.settings_login_email);
            emailView.setText(getString(R.string.settings_logged_email, email));
        } else {
            findViewById(R.id.settings_login_email).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.settings_version)).setText("8.3.5 80305");

        // Registered here and unregistered in onDestroy, so the listener lives exactly as long as
        // the activity.
        EventBus.register(eventListener);

        // Observing with this activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        UserService.INSTANCE.getLogOutStateLiveData().observe(this, this::onAppLogoutStateChange);
        AnalyticsEventHelper.onSettingsScreenOpened(savedInstanceState != null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener);
    }

    private void onCurrencyClick(View view) {
        for (int i = 0; i < currencyListView.getChildCount(); i++) {
            View subView = currencyListView.getChildAt(i);
            // Selects exactly the tapped row and clears all others by identity.
            subView.setSelected(subView == view);
        }

        PricesService.INSTANCE.setCurrency((String) view.getTag(), true);

        // A session is closed and a new order requested only if the upload service was already
        // initialised.
        if (UploadService.isInit()) {
            UploadService.getInstance().closeSession();
            OrderService.getInstance(this).requestNewOrder();
        }
    }

    private void onFacebookLogoutClick(View v) {
        // Each logout handler disables its button first; nothing on this screen re-enables it.
        v.setEnabled(false);

        LoginManager.getInstance().logOut();
    }

    private void onInstagramLogoutClick(View v) {
        v.setEnabled(false);

        PropertiesService.getInstance(this).setInstagramToken(null);
        App.removeAllCookies();
    }

    private void onGoogleLogoutClick(View v) {
        v.setEnabled(false);

        PropertiesService.getInstance(this).setGoogleAccountName(null);
    }

    private void onDropboxLogoutClick(View v) {
        v.setEnabled(false);

        PropertiesService.getInstance(this).setDropboxAccessToken(null);
        // Besides dropping the stored token, clears the Dropbox auth activity's static result.
        AuthActivity.result = null;
    }

    private void onAppLogoutStateChange(LiveDataResult result) {
        // A null result counts as not loading, so it hides the preloader and triggers nothing
        // else.
        boolean loading = result != null && result.getState() == LiveDataState.LOAD;
        preloaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (result != null && !loading) {
            switch (result.getState()) {
                case ERROR:
                    processLoaderError(result.getId(), result.getArguments(), result.getError());
                    break;
                case FINISH:
                    finish();
                    break;
            }
            // Posting null resets the LiveData, so a later observer does not receive the same
            // error or finish again.
            UserService.INSTANCE.getLogOutStateLiveData().postValue(null);
        }
    }

    private final Object eventListener = new Object() {

        @Subscribe
        public void onCurrencyChange(final CurrencyChangeEvent event) {
            for (int i = 0; i < currencyListView.getChildCount(); i++) {
                View subView = currencyListView.getChildAt(i);
                // Unlike the initial setup, this compares the event's currency to the tag with
                // case-sensitive equals.
                subView.setSelected(event.currency.equals(subView.getTag()));
            }
        }

        @Subscribe
        public void onRetryDialog(DialogRetryEvent event) {
            // retry requested from the logout error dialog
            if (event.match(21)) {
                // Repeats the app logout, whose LiveData updates then show the preloader again.
                UserService.INSTANCE.logOut();
            }
        }

    };

}
