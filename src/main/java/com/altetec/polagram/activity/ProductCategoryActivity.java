/*
 * Shows the enabled entries of one catalog category, chosen by the SKU extra, and opens the tapped
 * entry's page. The category config comes from CatalogConfigService; without it, the screen shows
 * a toast and closes. A shared stream URI from the launching intent, if any, is passed on to the
 * opened page.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.ProductCategoryAdapter;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.exception.AppUpdateRequiredException;
import com.altetec.polagram.lifecycle.ImageAssetsViewModel;
import com.altetec.polagram.service.CatalogConfigService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.ProductNavigateHelper;
import com.altetec.polagram.util.ProductViewHelper;

import org.apache.commons.lang3.StringUtils;

public class ProductCategoryActivity extends CartInfoActivity {
    /**
     * Category SKU; when missing or empty, the vintage category is shown.
     */
    public static final String EXTRA_PRODUCT_SKU = "ProductSku";
    public static final String EXTRA_NAVIGATE_FROM_HOME = "NavigateFromHome";

    private ProductCategoryAdapter adapter;
    private Uri importSourceUri;

    private String sku;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_category);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sku = getIntent().getStringExtra(EXTRA_PRODUCT_SKU);
        if (StringUtils.isEmpty(sku)) {
            sku = "vintage";
        }

        // Null when the intent carries no shared stream.
        importSourceUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);

        ImageAssetsViewModel viewModel = new ViewModelProvider(this).get(ImageAssetsViewModel.class);

        adapter = new ProductCategoryAdapter(getLayoutInflater(), viewModel, this::onItemClick);

        RecyclerView categoryListView = findViewById(R.id.category_list);
        categoryListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryListView.setAdapter(adapter);

        // Needs the adapter set up first, since it fills the adapter with items.
        createViewWithConfig();

        // Logged once per screen, not again on recreation.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onCategoryScreenOpened(sku);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Defaults to true, so normal up navigation applies unless the launcher sets the extra to
        // false; in that case the screen just finishes.
        if (getIntent().getBooleanExtra(EXTRA_NAVIGATE_FROM_HOME, true)) {
            return super.onSupportNavigateUp();
        }

        finish();
        return true;
    }

    /**
     * An AppUpdateRequiredException from navigation is answered with the product-unavailable
     * update dialog.
     */
    private void onItemClick(CategoryConfig item) {
        try {
            ProductNavigateHelper.openCategoryPage(this, item, importSourceUri);
        } catch (AppUpdateRequiredException e) {
            showProductUnavailableUpdateAppDialog();
        }
    }

    private void createViewWithConfig() {
        CategoryConfig categoryConfig = CatalogConfigService.getInstance().getConfig(sku);
        if (categoryConfig == null) {
            Toast.makeText(this, "Sorry, the product category view is unavailable", Toast.LENGTH_LONG).show();
            // The return stops a finishing activity from reading the missing config.
            finish();
            return;
        }

        if (categoryConfig.getTitle() != null) {
            // The title is a map keyed by the app's language string.
            String locale = getString(R.string.locale_language);
            getSupportActionBar().setTitle(categoryConfig.getTitle().get(locale));
        }

        // Only enabled categories are listed.
        adapter.setItems(ProductViewHelper.getEnabledProductCategories(categoryConfig.getItems()));
    }
}
