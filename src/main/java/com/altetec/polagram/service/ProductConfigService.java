/*
 * Supplies the product catalogue configuration. The overrides give the base class the config
 * class, the preferences provider, the import worker class, a bundled raw resource and the worker
 * name. Lookups return the first catalogue item whose SKU, or for deep links one of its aliases,
 * equals the given text.
 */
package com.altetec.polagram.service;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductConfig;
import com.altetec.polagram.domain.ProductsConfig;
import com.altetec.polagram.preferences.ConfigPreferencesProvider;
import com.altetec.polagram.task.ProductRemoteConfigImportWorker;

public class ProductConfigService extends BaseTransientConfigService<ProductsConfig> {

    private static final String LOG_TAG = "ProductConfig";

    private static final String CONFIG_FILE_NAME = "products";

    private static final String WORKER_NAME = "Product";

    private static ProductConfigService instance;

    /**
     * Lazy singleton; synchronized so only one instance is created.
     */
    public synchronized static ProductConfigService getInstance() {
        if (ProductConfigService.instance == null) {
            ProductConfigService.instance = new ProductConfigService();
        }

        return ProductConfigService.instance;
    }

    private ProductConfigService() {
        super(CONFIG_FILE_NAME);
    }

    @Override
    protected Class<ProductsConfig> getConfigClass() {
        return ProductsConfig.class;
    }

    @Override
    protected ConfigPreferencesProvider getPreferencesProvider() {
        // The cast requires the provider registered under "products" to be a
        // ConfigPreferencesProvider; any other type throws ClassCastException.
        return (ConfigPreferencesProvider) PreferencesManager.INSTANCE.get(CONFIG_FILE_NAME);
    }

    @Override
    protected Class<ProductRemoteConfigImportWorker> getRemoteConfigImportWorkerClass() {
        return ProductRemoteConfigImportWorker.class;
    }

    @Override
    protected int getDefaultConfigId() {
        return R.raw.products;
    }

    @Override
    protected String getRemoteWorkerName() {
        return WORKER_NAME;
    }

    /**
     * Linear scan that returns null when no config is loaded or no item has this SKU; if SKUs
     * repeat, the first item wins.
     */
    public ProductConfig getConfig(String sku) {
        ProductsConfig products = getConfig();
        if (products == null) {
            return null;
        }

        for (ProductConfig pi : products.getItems()) {
            // The item's SKU is the receiver, so a null sku argument gives no match rather than an
            // exception.
            if (pi.getSku().equals(sku)) {
                return pi;
            }
        }

        return null;
    }

    /**
     * An item matches when its SKU equals the alias or its deep link list contains it. Items are
     * checked in order, so an alias equal to an earlier item's SKU returns that item before any
     * later item's list is checked.
     */
    public ProductConfig getDeepLinkConfig(String deepLinkAlias) {
        ProductsConfig products = getConfig();
        if (products == null) {
            return null;
        }

        for (ProductConfig pi : products.getItems()) {
            if (pi.getSku().equals(deepLinkAlias) || pi.getDeeplinks().contains(deepLinkAlias)) {
                return pi;
            }
        }

        return null;
    }
}
