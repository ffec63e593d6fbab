/*
 * Hosts the main screen: a toolbar, a bottom navigation bar and one content area where four tab
 * fragments are created lazily and then swapped by hiding and showing them. A bottom bar tap goes
 * through onNavigationItemSelected to openTab, which finds fragments by their tab-name tag and
 * builds missing ones from the tabs suppliers. selectTab drives the same path from outside by
 * selecting a menu item. One-shot flags kept in PropertiesService (pending tab, deeplink, page,
 * dialogs) are read and cleared in onCreate and onResume, so each acts once. An event bus
 * listener, active between onResume and onPause, reacts to cart initialisation and to the
 * forced-update dialog being closed.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ReferralCode;
import com.altetec.polagram.domain.UpdateCondition;
import com.altetec.polagram.domain.UpdateConfig;
import com.altetec.polagram.event.CartInitEvent;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.fragment.BaseHomeFragment;
import com.altetec.polagram.fragment.CrmOfferDialogFragment;
import com.altetec.polagram.fragment.ExperiencingDialogFragment;
import com.altetec.polagram.fragment.HomeCartTabFragment;
import com.altetec.polagram.fragment.HomeMainTabFragment;
import com.altetec.polagram.fragment.HomeProfileTabFragment;
import com.altetec.polagram.fragment.HomeProjectsTabFragment;
import com.altetec.polagram.fragment.MessageDialogFragment;
import com.altetec.polagram.loader.BaseAPILoader;
import com.altetec.polagram.service.APIService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.RemoteConfigurationService;
import com.altetec.polagram.service.UpdateConfigService;
import com.altetec.polagram.service.UserService;
import com.altetec.polagram.service.WebServiceException;
import com.altetec.polagram.task.OrdersCheckTask;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.DeviceUtils;
import com.altetec.polagram.util.InAppUpdateHelper;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.PreloaderTouchListener;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ProductNavigateHelper;
import com.altetec.polagram.util.UserUtils;

import java.util.HashMap;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class HomeActivity extends BaseLoaderActivity {
    /**
     * Tab names serve as fragment tags in the FragmentManager and as keys of tabs, and they are
     * the values accepted by selectTab and stored as the pending navigation tab.
     */
    public static final String TAB_HOME = "mainTab";
    public static final String TAB_PROJECTS = "projectsTab";
    public static final String TAB_CART = "cartTab";
    public static final String TAB_PROFILE = "profileTab";

    private Toolbar toolbarView;
    private BottomNavigationView bottomNavigationView;
    private View preloaderView;

    /**
     * Registered in onResume and unregistered in onPause, so these handlers run only while the
     * screen is in the foreground.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onDialogCloseClick(DialogCloseEvent event) {
            // Matches only the close of the dialog built in onUpdateConfigChanged, which carries
            // the same update-config id as its event id; the user is sent to the store page for
            // the market named in resources, and this screen closes.
            if (event.match(HomeActivity.this, UpdateConfigService.getInstance().getLiveData().getId())) {
                DeviceUtils.openAppLink(HomeActivity.this, DeviceUtils.Market.valueOf(getString(R.string.app_market)));
                finish();
            }
        }

        @Subscribe
        public void onCartInit(CartInitEvent event) {
            // The cart finished initialising, so the preloader can be hidden.
            updatePreloaderState();
        }
    };
    /**
     * Fragment factories keyed by tab name; openTab calls one only when no fragment with that tag
     * exists yet.
     */
    private HashMap<String, Supplier<BaseHomeFragment>> tabs = new HashMap<>();

    /**
     * Mirrors whether the shown tab fragment wants a toolbar; it is saved across recreation
     * because restored fragments do not pass through openTab again.
     */
    private boolean toolbarVisible = true;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate and applied to the toolbar in onResume.
        outState.putBoolean("toolbarVisible", toolbarVisible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home);

        toolbarView = findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbarView);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Filled before any openTab call below, which reads this map.
        tabs.put(TAB_HOME, HomeMainTabFragment::new);
        tabs.put(TAB_PROJECTS, HomeProjectsTabFragment::new);
        tabs.put(TAB_CART, HomeCartTabFragment::new);
        tabs.put(TAB_PROFILE, HomeProfileTabFragment::new);

        // Observed with this activity as owner, so onUpdateConfigChanged runs only while the
        // activity is at least started, and observation ends on destroy.
        UpdateConfigService.getInstance().getLiveData().observe(this, this::onUpdateConfigChanged);

        preloaderView = findViewById(R.id.home_preloader);
        preloaderView.setOnTouchListener(new PreloaderTouchListener());

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // A null tint keeps each icon's own colours instead of tinting them with the bar colour.
        bottomNavigationView.setItemIconTintList(null);
        // When project mode is off, the projects item is removed, so that tab cannot be picked
        // from the bar.
        if (!RemoteConfigurationService.INSTANCE.isProjectModeEnabled()) {
            bottomNavigationView.getMenu().removeItem(R.id.action_projects);
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);


        String selectTab = TAB_HOME;
        // Only on a fresh start; after recreation the FragmentManager restores the tab fragments
        // by tag, so no tab is opened here.
        if (savedInstanceState == null) {
            PropertiesService propertiesService = PropertiesService.getInstance(this);

            // A user with a stored email but no user id gets the id fetched in the background.
            if (StringUtils.isEmpty(propertiesService.getUserId()) && StringUtils.isNotEmpty(propertiesService.getEmail())) {
                new LoadUserIdTask().execute();
            }

            UserService.INSTANCE.updateReferralCode();

            // The pending tab is read and cleared at once, so onResume does not select it again;
            // with none pending, the home tab opens.
            String navigationHomeTab = propertiesService.getNavigationHomeTab();
            propertiesService.setNavigationHomeTab(null);
            if (navigationHomeTab != null) {
                selectTab = navigationHomeTab;
            }
            openTab(selectTab);

            AnalyticsEventHelper.onHomeScreenOpened(this);
        } else {
            toolbarVisible = savedInstanceState.getBoolean("toolbarVisible");
        }
        // Runs on every creation, restored or not.
        onSplashScreenOrWalkthroughDismissed();

        // The warning appears only when the cart is empty, and the flag is cleared afterwards so
        // it is shown once.
        if (PropertiesService.getInstance(this).isImagesDeleted() && App.getCart().getCountProducts() == 0) {
            MessageDialogFragment dialog = new MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.images_deleted_warning))
                    .build();
            dialog.show(getSupportFragmentManager(), "images");
            PropertiesService.getInstance(this).setImagesDeleted(false);
            FirebaseAnalytics.getInstance(this).logEvent("images_deleted_warning_shown", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the in-app update helper.
        InAppUpdateHelper.INSTANCE.onResult(requestCode, resultCode, this);
    }

    /**
     * Returning true lets the bar mark the item as selected; false keeps the previous item
     * selected, which the cart case uses when it opens another screen instead. An unknown item
     * returns false.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                openHomeTab();
                return true;
            case R.id.action_projects:
                openProjectsTab();
                return true;
            case R.id.action_cart:
                return openCartTab();
            case R.id.action_profile:
                openProfileTab();
                return true;
        }
        return false;
    }


    private void onSplashScreenOrWalkthroughDismissed() {
        // Lifts Batch's do-not-disturb mode, then shows a queued Batch message if one is pending;
        // the in-app update check runs only when none is pending, so this call never starts both.
        Batch.Messaging.setDoNotDisturbEnabled(false);

        BatchMessage pendingMessage = Batch.Messaging.popPendingMessage();
        if (pendingMessage != null) {
            Batch.Messaging.show(this, pendingMessage);
        } else {
            InAppUpdateHelper.INSTANCE.checkUpdate(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(eventListener);
        // A config change reaches onUpdateConfigChanged through the observer set in onCreate.
        UpdateConfigService.getInstance().updateIfRequired();

        PropertiesService propertiesService = PropertiesService.getInstance(this);


        // The cart may have finished initialising while paused, when no CartInitEvent could be
        // received.
        updatePreloaderState();

        // The flag is cleared before showing, so the rating dialog appears once each time it is
        // set.
        if (propertiesService.isShowLoveDialog()) {
            propertiesService.setShowLoveDialog(false);
            ExperiencingDialogFragment.createInstance(this).show(getSupportFragmentManager(), "rate");
        }

        checkExternalNavigationRef();

        // The CRM offer needs a known email; like the other one-shot flags, it is cleared before
        // the dialog is shown.
        if (propertiesService.isShowCrmOffer() && propertiesService.getEmail() != null) {
            propertiesService.setShowCrmOffer(false);
            CrmOfferDialogFragment.createInstance(this, null, null).show(getSupportFragmentManager(), "crmOffer");
        }

        // Applies the restored or last-set toolbar state, since onCreate only reads it back.
        toolbarView.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);

        // A tab requested while this screen already existed; selecting it goes through the bar
        // listener and openTab.
        String targetTab = propertiesService.getNavigationHomeTab();
        propertiesService.setNavigationHomeTab(null);
        if (targetTab != null) {
            selectTab(targetTab);
        }

        // The GBP cart icon applies only when the price currency is GBP (ignoring case) and the
        // app language string is "en".
        boolean isGBP = PricesService.getInstance().getCurrency().equalsIgnoreCase("GBP") && getString(R.string.locale_language).equals("en");
        if (isGBP) {
            bottomNavigationView.getMenu().findItem(R.id.action_cart).setIcon(R.drawable.button_toolbar_cart_gbp_selector);
        }

        if (RemoteConfigurationService.INSTANCE.isWinterEventEnabled()) {
            bottomNavigationView.getMenu().findItem(R.id.action_profile).setIcon(R.drawable.button_toolbar_christmas_profile_selector);
            bottomNavigationView.getMenu().findItem(R.id.action_home).setIcon(R.drawable.button_toolbar_christmas_home_selector);
            ImageView imageView = findViewById(R.id.home_logo_imageview);
            imageView.setImageResource(R.drawable.ic_logo_winter);
        }

        // Both badges are recomputed on each resume from the current cart contents.
        updateCartCountBadge();
        updateProjectsCountBadge();

        // The order check starts only when it is due and the device is online.
        if (OrdersCheckTask.shouldCheckOrders() && DeviceUtils.isInternetAvailable()) {
            new OrdersCheckTask().start();
        }
    }

    /**
     * Maps a tab name to its menu item, then selects that item so the listener opens the tab
     * exactly as a tap would, including the cart redirect. An unknown name leaves menuItemId at 0,
     * which matches no case, so nothing happens.
     */
    public void selectTab(String tabName) {
        int menuItemId = 0;
        switch (tabName) {
            case TAB_HOME:
                menuItemId = R.id.action_home;
                break;
            case TAB_PROJECTS:
                menuItemId = R.id.action_projects;
                break;
            case TAB_CART:
                menuItemId = R.id.action_cart;
                break;
            case TAB_PROFILE:
                menuItemId = R.id.action_profile;
                break;
        }

        switch (menuItemId) {
            case R.id.action_home:
                bottomNavigationView.setSelectedItemId(R.id.action_home);
                break;
            case R.id.action_projects:
                bottomNavigationView.setSelectedItemId(R.id.action_projects);
                break;
            case R.id.action_cart:
                bottomNavigationView.setSelectedItemId(R.id.action_cart);
                break;
            case R.id.action_profile:
                bottomNavigationView.setSelectedItemId(R.id.action_profile);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener);
    }

    private void updatePreloaderState() {
        // The preloader covers the screen until the cart is initialised.
        boolean isCartInit = App.getCart().isInit();

        preloaderView.setVisibility(isCartInit ? View.GONE : View.VISIBLE);
    }

    /**
     * The deeplink takes priority: each value is cleared before use so it acts once, and a page is
     * tried only when there is no deeplink or the deeplink could not be opened.
     */
    private void checkExternalNavigationRef() {
        PropertiesService propertiesService = PropertiesService.getInstance(this);
        String deeplink = propertiesService.getNavigationDeeplink();
        if (StringUtils.isNotEmpty(deeplink)) {
            propertiesService.setNavigationDeeplink(null);
            if (ProductNavigateHelper.openDeepLink(this, deeplink)) {
                return;
            }
        }

        String page = propertiesService.getNavigationPage();
        if (StringUtils.isNotEmpty(page)) {
            propertiesService.setNavigationPage(null);
            ProductNavigateHelper.openPage(this, page);
        }
    }

    public void openHomeTab() {
        openTab(TAB_HOME);
    }

    public void openProjectsTab() {
        openTab(TAB_PROJECTS);
    }

    /**
     * A cart with products opens the cart editor instead of the tab and returns false, so the
     * bottom bar keeps its previous selection; an empty cart shows the cart tab.
     */
    private boolean openCartTab() {
        if (App.getCart().getCountProducts() > 0) {
            startActivity(new Intent(this, CartEditActivity.class));
            return false;
        } else {
            openTab(TAB_CART);
            return true;
        }
    }

    private void openProfileTab() {
        openTab(TAB_PROFILE);
    }

    /**
     * Builds one animated transaction that shows the target tab's fragment and hides every other
     * visible tab fragment. Example: going from home to cart with both created hides home and
     * shows cart; if cart was never opened, it is created from tabs and added with tag cartTab. If
     * the target is already visible, the method returns without committing, so nothing changes.
     */
    private void openTab(String tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_open_enter,
                R.anim.fragment_open_exit,
                R.anim.fragment_close_enter,
                R.anim.fragment_close_exit);
        BaseHomeFragment showFragment = null;
        for (String tabId : tabs.keySet()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabId);
            if (fragment == null) {
                continue;
            }

            if (tab.equals(tabId)) {
                if (fragment.isHidden()) {
                    showFragment = (BaseHomeFragment) fragment;
                    transaction.show(fragment);
                } else {
                    return;
                }
            } else if (!fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (showFragment == null) {
            // requireNonNull throws at once for a name with no entry in tabs.
            showFragment = Objects.requireNonNull(tabs.get(tab)).get();
            transaction.add(R.id.home_tab_content, showFragment, tab);
        }
        // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing; such a
        // switch may then be lost on recreation.
        transaction.commitAllowingStateLoss();
        // The toolbar follows the fragment just shown; the early return above skips this step.
        toolbarVisible = showFragment.isShowToolbar();
        toolbarView.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The badge shows the displayed product count and is hidden at 0; the same styling is applied
     * on every call.
     */
    private void updateCartCountBadge() {
        int productCount = ProductHelper.getDisplayProductsCount(App.getCart().listProducts());

        BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.action_cart);
        badge.setNumber(productCount);
        badge.setVisible(productCount > 0);
        badge.setBackgroundColor(getResources().getColor(R.color.checkout));
        badge.setBadgeTextColor(getResources().getColor(android.R.color.white));
        badge.setVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.badge_padding));
    }

    /**
     * Same rules as the cart badge, but it counts cart projects on the projects item.
     */
    public void updateProjectsCountBadge() {
        int projectsCount = ProductHelper.getDisplayProductsCount(App.getCart().listProjects());

        BadgeDrawable badge = bottomNavigationView.getOrCreateBadge(R.id.action_projects);
        badge.setNumber(projectsCount);
        badge.setVisible(projectsCount > 0);
        badge.setBackgroundColor(getResources().getColor(R.color.checkout));
        badge.setBadgeTextColor(getResources().getColor(android.R.color.white));
        badge.setVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.badge_padding));
    }

    private void onUpdateConfigChanged(UpdateConfig config) {
        if (config == null) {
            return;
        }

        // A negative comparison against the required condition's max version marks an update as
        // required; the flag is stored in either case.
        UpdateCondition appUpdate = config.getAndroidApp().getRequiredCondition();
        int compare = DeviceUtils.compareVersionTo(appUpdate.getMaxVersion());
        boolean updateRequired = compare < 0;

        PropertiesService.getInstance(this).setAppUpdateRequired(updateRequired);
        // The tag check keeps a second update dialog from stacking when the config emits again or
        // the activity is recreated with the dialog still shown.
        if (updateRequired && getSupportFragmentManager().findFragmentByTag("updateApp") == null) {
            // The dialog cannot be cancelled, its message is chosen by the app's language key, and
            // it carries the config id so onDialogCloseClick recognises its close.
            MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder()
                    .setEventId(UpdateConfigService.getInstance().getLiveData().getId())
                    .setMessage(appUpdate.getMessage().get(getString(R.string.locale_language)))
                    .setCancelable(false)
                    .setAcceptButton(getString(android.R.string.ok));
            builder.build().show(handler, getSupportFragmentManager(), "updateApp");
        }
    }


    /**
     * Static, so the task holds no reference to the activity; the result goes to app-wide user
     * handling.
     */
    private static class LoadUserIdTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPostExecute(String userId) {
            // Ignores a null from a failed request and an empty id.
            if (StringUtils.isNotEmpty(userId)) {
                UserUtils.onUserIdUpdated(App.getInstance(), userId);
            }
        }

        @Override
        protected String doInBackground(final Void... params) {
            try {
                PropertiesService ps = PropertiesService.getInstance();
                String email = ps.getEmail();

                ReferralCode code = BaseAPILoader.executeRequest(APIService.getInstance().getProtectedAPI()
                        .getReferralCode(email));
                ps.setUserId(code.getUserId());
                return code.getUserId();
            } catch (WebServiceException e) {
                // ignored
            } catch (Exception e) {
                Logger.error("App", "Failed to get user id", e);
            }
            return null;
        }
    }

}
