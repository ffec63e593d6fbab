/*
 * Home tab listing the enabled catalog categories, together with a warm zone banner that rotates
 * every five seconds. Categories are read from CatalogConfigService on each resume. Warm zones are
 * loaded through the activity-scoped HomeViewModel and reach onWarmZoneLoad through LiveData.
 * Rotation is a handler message that reschedules itself: it starts on resume and after a non-empty
 * load, repeats from handleMessage, and is cancelled on pause or when the banner is touched.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.BaseActivity;
import com.altetec.polagram.adapter.HomeProductsAdapter;
import com.altetec.polagram.adapter.HomeWarmzoneAdapter;
import com.altetec.polagram.domain.CatalogConfig;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.domain.WarmZone;
import com.altetec.polagram.exception.AppUpdateRequiredException;
import com.altetec.polagram.lifecycle.HomeViewModel;
import com.altetec.polagram.lifecycle.ImageAssetsViewModel;
import com.altetec.polagram.lifecycle.LiveDataState;
import com.altetec.polagram.lifecycle.LoaderLiveDataResult;
import com.altetec.polagram.service.CatalogConfigService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.NavigationHelper;
import com.altetec.polagram.util.ProductNavigateHelper;
import com.altetec.polagram.util.ProductViewHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeMainTabFragment extends BaseHomeFragment implements HomeWarmzoneAdapter.WarmzoneListener {

    /**
     * The what value that marks the rotation message on the handler this fragment inherits.
     */
    private static final int ID_MESSAGE_ROTATE_WARMZONE = 348;

    /**
     * Delay in milliseconds between two warm zone rotations.
     */
    private static final int ROTATE_WARMZONE_INTERVAL = 5000;

    private HomeProductsAdapter adapter;

    private HomeViewModel viewModel;

    private ImageAssetsViewModel assetsModel;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment. HomeViewModel, in contrast, is taken from the activity in
        // onActivityCreated, so other users of that activity share it.
        assetsModel = new ViewModelProvider(this).get(ImageAssetsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RecyclerView listView = (RecyclerView) inflater.inflate(R.layout.home_main, container, false);

        adapter = new HomeProductsAdapter(inflater, assetsModel, item -> onItemClick(item), this);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        listView.setAdapter(adapter);

        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared together with the view; handleMessage and onWarmZoneLoad check for null before
        // using it.
        adapter = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);

        viewModel.getWarmZones()
                .observe(getViewLifecycleOwner(), items -> onWarmZoneLoad(items));
    }

    @Override
    public void onPause() {
        super.onPause();

        this.handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshCategoryItems();

        // The load request carries the stored e-mail, the UI language, the current currency and
        // whether the adapter shows the banner.
        viewModel.getWarmZones()
                .load(PropertiesService.getInstance(getContext())
                        .getEmail(), getString(R.string.locale_language), PricesService.getInstance()
                        .getCurrency(), adapter.isShowWarmzone());

        if (adapter.isShowWarmzone()) {
            this.handler.sendEmptyMessageDelayed(ID_MESSAGE_ROTATE_WARMZONE, ROTATE_WARMZONE_INTERVAL);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == ID_MESSAGE_ROTATE_WARMZONE) {

            if (adapter != null && adapter.isShowWarmzone()) {

                adapter.rotateWarmzone();
                // Pending copies are removed before rescheduling, so only one rotation chain is
                // queued even if another path has already queued a message.
                this.handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE);
                this.handler.sendEmptyMessageDelayed(ID_MESSAGE_ROTATE_WARMZONE, ROTATE_WARMZONE_INTERVAL);
            }
            return true;
        }
        return super.handleMessage(msg);
    }

    private void refreshCategoryItems() {

        CatalogConfig catalogConfig = CatalogConfigService.getInstance()
                .getConfig();

        // Without a loaded catalog config, the list keeps its previous items.
        if (catalogConfig == null) {
            return;
        }

        // home categories
        List<CategoryConfig> items = ProductViewHelper.getEnabledProductCategories(catalogConfig.getItems());

        // show items
        adapter.setItems(items);
    }

    private void onItemClick(CategoryConfig item) {

        try {
            ProductNavigateHelper.openCategoryPage(getContext(), item, null);
        } catch (AppUpdateRequiredException e) {
            // show update app dialog
            ((BaseActivity) getActivity()).showProductUnavailableUpdateAppDialog();
        }
    }

    @Override
    public void onWarmzoneItemClick(WarmZone item) {

        try {

            AnalyticsEventHelper.onWarmZoneClick(item);

            // The click is always recorded for analytics. Links starting with http, in any case
            // and including https, open outside the app; other non-empty links go to the in-app
            // deep link handler; an empty link does nothing. Any failure is only logged.
            if (StringUtils.isNotEmpty(item.getDeepLinkUri())) {

                if(StringUtils.startsWithIgnoreCase(item.getDeepLinkUri(), "http")) {

                    NavigationHelper.openExternalUrl(getContext(), item.getDeepLinkUri());

                } else {
                    ProductNavigateHelper.openDeepLink(getContext(), item.getDeepLinkUri());
                }
            }

        } catch (Exception e) {
            Logger.error("Home", "Failed to open warm zone link: " + item.getDeepLinkUri());
        }
    }

    @Override
    public void onWarmzoneItemTouch(WarmZone item) {

        // Touching the banner stops rotation until the next resume or finished load starts it
        // again.
        this.handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE);
    }

    private void onWarmZoneLoad(LoaderLiveDataResult<List<WarmZone>> result) {

        // Only finished results are applied. The timer is cleared and restarted only when at least
        // one warm zone arrived.
        if(result != null && adapter != null && result.getState() == LiveDataState.FINISH) {

            adapter.setWarmzoneItems(result.getData());

            this.handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE);

            if(result.getData().size() > 0) {
                this.handler.sendEmptyMessageDelayed(ID_MESSAGE_ROTATE_WARMZONE, ROTATE_WARMZONE_INTERVAL);
            }
        }
    }
}
