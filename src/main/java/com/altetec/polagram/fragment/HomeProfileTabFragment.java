/*
 * Drives the profile tab of the home screen, switching between an account view (email, greeting,
 * credit balance, account menu) and a guest view with a login button according to whether a
 * non-empty email is stored. Clicks open activities or external pages, and account-only
 * destinations send users without an email to the authorize screen with a tag naming the
 * destination. Referral-code and logout results arrive through LiveData observed in
 * onActivityCreated and feed updateViews and the preloader. Confirmation and error dialogs report
 * back through the event bus, whose listener is registered only between onResume and onPause.
 */
package com.altetec.polagram.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.AboutActivity;
import com.altetec.polagram.activity.AuthorizeActivity;
import com.altetec.polagram.activity.CreditCardsActivity;
import com.altetec.polagram.activity.FAQActivity;
import com.altetec.polagram.activity.MyOrdersActivity;
import com.altetec.polagram.activity.RedeemCreditsActivity;
import com.altetec.polagram.activity.ReferralsActivity;
import com.altetec.polagram.activity.SelectAddressActivity;
import com.altetec.polagram.activity.SettingsActivity;
import com.altetec.polagram.domain.ReferralCode;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.lifecycle.LiveDataResult;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.LoaderUtils;
import com.altetec.polagram.util.MapFormat;
import com.altetec.polagram.util.NavigationHelper;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.BlockEventsTouchListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HomeProfileTabFragment extends BaseHomeFragment {

	/**
	 * Receives dialog button events keyed by the id given to the dialog builder. Id 20 is the
	 * logout confirmation built in onLogoutClick, so accepting it starts the logout, and id 150
	 * re-requests the referral code. Any other id is ignored.
	 */
	private final Object eventListener = new Object() {
		@Subscribe
		public void onRetryDialog(DialogRetryEvent event) {
			switch (event.getId()) {
				case 150:
					UserService.INSTANCE.updateReferralCode();
					break;
				case 20:
					UserService.INSTANCE.logOut();
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_profile, container, false);

		// The preloader consumes touches so nothing beneath it can be tapped while a logout runs.
		// It starts hidden, and only onLogoutStateChange shows it, during the LOAD state.
		View preloader = view.findViewById(R.id.profile_preloader);
		preloader.setOnTouchListener(new BlockEventsTouchListener());
		preloader.setVisibility(View.GONE);

		view.findViewById(R.id.profile_login).setOnClickListener(this::onLoginClick);
		view.findViewById(R.id.profile_credits_info).setOnClickListener(this::onInfoClick);
		view.findViewById(R.id.profile_navigation_orders).setOnClickListener(this::onOrdersClick);
		view.findViewById(R.id.profile_navigation_referrals).setOnClickListener(this::onReferralsClick);
		view.findViewById(R.id.profile_navigation_about).setOnClickListener(this::onAboutClick);
		view.findViewById(R.id.profile_navigation_menu_about).setOnClickListener(this::onAboutClick);
		// Lalagame is wired from two views, and updateViews shows navigation_lalagame only with an
		// email and menu_lalagame only without one, so exactly one of them is reachable.
		view.findViewById(R.id.profile_navigation_lalagame).setOnClickListener(this::onLalagameClick);
		view.findViewById(R.id.profile_navigation_menu_lalagame).setOnClickListener(this::onLalagameClick);
		view.findViewById(R.id.profile_navigation_menu_settings).setOnClickListener(this::onSettingsClick);
		view.findViewById(R.id.profile_navigation_menu_credit_cards).setOnClickListener(this::onCreditCardsClick);
		view.findViewById(R.id.profile_navigation_menu_addresses).setOnClickListener(this::onAddressesClick);
		view.findViewById(R.id.profile_navigation_help).setOnClickListener(this::onHelpClick);
		view.findViewById(R.id.profile_navigation_menu_help).setOnClickListener(this::onHelpClick);
		view.findViewById(R.id.profile_navigation_menu_redeem).setOnClickListener(this::onRedeemCreditsClick);
		view.findViewById(R.id.profile_navigation_menu_logout).setOnClickListener(this::onLogoutClick);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The stored email is re-read on every resume, so a login or logout made while another
		// activity was in front shows up without any LiveData change.
		updateViews();
		// Registration is paired with onPause, so dialog events are handled only while the tab is
		// in the foreground and the listener is never registered twice.
		EventBus.register(eventListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.unregister(eventListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		UserService userService = UserService.INSTANCE;
		// Observers are tied to the view lifecycle, so they detach when the view is destroyed. A
		// new referral-code value triggers a full refresh, while its load state separately drives
		// the error dialog.
		userService.getReferralCodeLiveData().observe(getViewLifecycleOwner(), this::onReferralCodeLoad);
		userService.getReferralCodeLiveData().getState().observe(getViewLifecycleOwner(), this::onReferralCodeStateChange);
		userService.getLogOutStateLiveData().observe(getViewLifecycleOwner(), this::onLogoutStateChange);
	}

	private void onAddressesClick(View view) {
		startActivity(new Intent(getContext(), SelectAddressActivity.class));
		AnalyticsEventHelper.onNavigationMenuClick("Addresses");
	}

	private void onHelpClick(View view) {
		startActivity(new Intent(getContext(), FAQActivity.class));
		AnalyticsEventHelper.onNavigationMenuClick("FAQ");
	}

	private void onSettingsClick(View view) {
		startActivity(new Intent(getContext(), SettingsActivity.class));
		AnalyticsEventHelper.onNavigationMenuClick("Settings");
	}

	private void onCreditCardsClick(View view) {
		// A non-empty email serves as the logged-in test. Without one, the authorize screen opens
		// with "creditcards" as its destination tag.
		if (hasEmail()) {
			startActivity(new Intent(getContext(), CreditCardsActivity.class));
		} else {
			startActivity(AuthorizeActivity.createIntent(getContext(), "creditcards"));
		}
	}

	private void onAboutClick(View view) {
		startActivity(new Intent(getContext(), AboutActivity.class));
		AnalyticsEventHelper.onNavigationMenuClick("About");
	}

	private void onLalagameClick(View view) {
		Map<String, String> params = new HashMap<>();
		// Email and order id are URL-encoded because they are substituted into the URL template.
		// The locale string is inserted as it is.
		params.put("email", Uri.encode(PropertiesService.getInstance(this).getEmail()));
		params.put("order_id", Uri.encode(PropertiesService.getInstance(this).getLastOrderId()));
		params.put("locale", getString(R.string.locale_language));
		String url = MapFormat.formatWithMap(getString(R.string.inthebox_url), params);

		NavigationHelper.openExternalUrl(getContext(), url);
		AnalyticsEventHelper.onNavigationMenuClick("LALAGAME");
		AnalyticsEventHelper.onInTheBoxScreenOpened(false);
	}

	private void onReferralsClick(View view) {
		if (hasEmail()) {
			startActivity(new Intent(getContext(), ReferralsActivity.class));
			AnalyticsEventHelper.onNavigationMenuClick("Referral");
		} else {
			startActivity(AuthorizeActivity.createIntent(getContext(), "referral"));
		}
	}

	private void onOrdersClick(View view) {
		if (hasEmail()) {
			startActivity(new Intent(getContext(), MyOrdersActivity.class));
			AnalyticsEventHelper.onNavigationMenuClick("Orders");
		} else {
			startActivity(AuthorizeActivity.createIntent(getContext(), "myorders"));
		}
	}

	private void onRedeemCreditsClick(View view) {
		if (hasEmail()) {
			startActivity(new Intent(getContext(), RedeemCreditsActivity.class));
		} else {
			startActivity(AuthorizeActivity.createIntent(getContext(), "redeemgiftcard"));
		}
	}

	private void onLogoutClick(View view) {
		// Event id 20 is what the retry listener matches to start the actual logout, so the dialog
		// itself only asks.
		new ConfirmDialogFragment.Builder()
				.setEventId(20)
				.setTitle(getString(R.string.logout_confirm_title))
				.setMessage(getString(R.string.logout_confirm_message))
				.setAcceptButton(getString(R.string.dialog_button_yes))
				.setDeclineButton(getString(R.string.dialog_button_no))
				.build().show(getFragmentManager(), "confirmLogout");
	}

	private void onLoginClick(View view) {
		startActivity(new Intent(getContext(), AuthorizeActivity.class));
	}

	private void onInfoClick(View view) {
		Map<String, String> params = new HashMap<>();
		params.put("language", getString(R.string.locale_language));
		params.put("currency", PricesService.getInstance().getCurrency());
		String url = MapFormat.formatWithMap(getString(R.string.credits_info_url), params);

		NavigationHelper.openExternalUrl(getContext(), url);
	}

	/**
	 * Both a null and an empty email count as logged out.
	 */
	private boolean hasEmail() {
		return StringUtils.isNotEmpty(PropertiesService.getInstance(getContext()).getEmail());
	}

	private void updateViews() {
		// Called from onResume and from LiveData callbacks, so it must tolerate running before the
		// view exists or after it is gone.
		View view = getView();
		if (view == null) {
			return;
		}

		// Re-applies the current logout state so the preloader matches an in-progress logout after
		// a resume.
		onLogoutStateChange(UserService.INSTANCE.getLogOutStateLiveData().getValue());

		PropertiesService properties = PropertiesService.getInstance(this);
		String email = properties.getEmail();
		boolean hasEmail = StringUtils.isNotEmpty(email);

		// These views belong to the account layout and are hidden for guests, while the next group
		// is the guest-only counterpart.
		ViewHelper.setViewsVisibility(view, hasEmail ? View.VISIBLE : View.GONE,
				R.id.profile_account_content,
				R.id.profile_navigation_orders,
				R.id.profile_navigation_lalagame,
				R.id.profile_navigation_menu_settings_divider,
				R.id.profile_navigation_menu_credit_cards,
				R.id.profile_navigation_menu_credit_cards_divider,
				R.id.profile_navigation_menu_addresses,
				R.id.profile_navigation_menu_logged);
		ViewHelper.setViewsVisibility(view, hasEmail ? View.GONE : View.VISIBLE,
				R.id.profile_navigation_about,
				R.id.profile_navigation_help,
				R.id.profile_navigation_menu_lalagame,
				R.id.profile_navigation_menu_lalagame_divider);

		View login = view.findViewById(R.id.profile_login);
		login.setVisibility(hasEmail ? View.GONE : View.VISIBLE);

		TextView emailView = view.findViewById(R.id.profile_email);
		emailView.setText(email);
		emailView.setVisibility(hasEmail ? View.VISIBLE : View.GONE);

		TextView greetings = view.findViewById(R.id.profile_greetings);
		greetings.setText(hasEmail ? getString(R.string.profile_name, properties.getFirstName()) : getString(R.string.profile_welcome));

		// Credits are considered only when logged in, and the block appears only for a positive
		// pot. For example, a pot of 0 or a missing referral code hides it.
		ReferralCode referralCode = (hasEmail ? UserService.INSTANCE.getReferralCodeLiveData().getValue() : null);
		boolean hasCredits = (referralCode != null && referralCode.getTotalPot() > 0);
		view.findViewById(R.id.profile_credits_content).setVisibility(hasCredits ? View.VISIBLE : View.GONE);
		if (hasCredits) {
			TextView credits = view.findViewById(R.id.profile_credits_count);
			credits.setText(ViewHelper.getDisplayPrice(referralCode.getTotalPot()));

			Date expiration = referralCode.getReferralPotExpiration();
			TextView expirationView = view.findViewById(R.id.profile_credits_expiration);
			// A null expiration clears the text, so a date shown for an earlier value is not left
			// on screen.
			expirationView.setText(expiration != null ? getString(R.string.navigation_menu_header_expiration, expiration) : null);
		}
	}

	/**
	 * The delivered value is ignored, because updateViews reads the current value from the
	 * LiveData itself.
	 */
	private void onReferralCodeLoad(ReferralCode referralCode) {
		updateViews();
	}

	private void onReferralCodeStateChange(LiveDataResult loadState) {
		if (loadState != null) {
			// The "loaderError" tag check keeps a re-emitted ERROR state from stacking dialogs.
			// The dialog carries the load state's id, which the retry listener uses to choose what
			// to re-run.
			if (loadState.getState() == LiveDataState.ERROR && !isShowingFragment("loaderError")) {
				new ConfirmDialogFragment.Builder()
						.setEventId(loadState.getId())
						.setMessage(LoaderUtils.getErrorMessage(loadState.getError()))
						.build().show(handler, getFragmentManager(), "loaderError");
			}
		}
	}

	private void onLogoutStateChange(LiveDataResult logoutState) {
		View view = getView();
		if (view == null) {
			return;
		}

		// Only LOAD shows the preloader. A null state and every finished state hide it.
		boolean isLoading = (logoutState != null && logoutState.getState() == LiveDataState.LOAD);
		view.findViewById(R.id.profile_preloader).setVisibility(isLoading ? View.VISIBLE : View.GONE);

		// Any non-null state other than LOAD counts as finished. An error also shows a message
		// dialog.
		if (logoutState != null && !isLoading) {
			if (logoutState.getState() == LiveDataState.ERROR) {
				new MessageDialogFragment.Builder()
						.setMessage(LoaderUtils.getErrorMessage(logoutState.getError()))
						.build().show(handler, getFragmentManager(), "logoutError");
			}
			// Resetting to null keeps a finished result from replaying when the observer
			// reattaches or updateViews re-applies it. The null comes back through this method and
			// only hides the preloader.
			UserService.INSTANCE.getLogOutStateLiveData().postValue(null);
		}
	}

	@Override
	public boolean isShowToolbar() {
		return false;
	}
}
