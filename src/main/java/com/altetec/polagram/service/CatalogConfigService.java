/*
 * Serves the catalog configuration, a tree of CategoryConfig items, through
 * BaseTransientConfigService by supplying the catalog preferences provider, the bundled raw
 * catalog resource as default, the config class, and the remote import worker with its name.
 * getInstance gives a lazily created shared instance, and getConfig(sku) finds a category anywhere
 * in the tree.
 */
package com.altetec.polagram.service;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.CatalogConfig;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.preferences.ConfigPreferencesProvider;
import com.altetec.polagram.task.CatalogRemoteConfigImportWorker;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CatalogConfigService
        extends BaseTransientConfigService<CatalogConfig> {

    private static final String CONFIG_FILE_NAME = "catalog";
    private static final String WORKER_NAME = "Catalog";

    private static CatalogConfigService instance;

    public synchronized static CatalogConfigService getInstance() {
        if (instance == null) {
            instance = new CatalogConfigService();
        }
        return instance;
    }


    public CatalogConfigService() {
        super(CONFIG_FILE_NAME);
    }

    public CategoryConfig getConfig(String sku) {
        List<CategoryConfig> configs = getConfig().getItems();
        return findConfig(configs, sku);
    }

    /**
     * All SKUs in a list are compared before descending into any child, so a match in the current
     * list wins over a nested one. Example: items A and B, where A has child C with SKU "x" and B
     * has SKU "x", return B. A null list yields null, and StringUtils.equals lets a null SKU match
     * an item whose SKU is null.
     */
    private CategoryConfig findConfig(List<CategoryConfig> configs, String sku) {
        if (configs == null) {
            return null;
        }
        for (CategoryConfig config : configs) {
            if (StringUtils.equals(config.getSku(), sku)) {
                return config;
            }
        }
        for (CategoryConfig config : configs) {
            final CategoryConfig target = findConfig(config.getItems(), sku);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    @Override
    protected ConfigPreferencesProvider getPreferencesProvider() {
        return (ConfigPreferencesProvider) PreferencesManager.INSTANCE.get(CONFIG_FILE_NAME);
    }

    @Override
    protected Class<CatalogRemoteConfigImportWorker> getRemoteConfigImportWorkerClass() {
        return CatalogRemoteConfigImportWorker.class;
    }

    @Override
    protected Class<CatalogConfig> getConfigClass() {
        return CatalogConfig.class;
    }

    @Override
    protected int getDefaultConfigId() {
        return R.raw.catalog;
    }

    @Override
    protected String getRemoteWorkerName() {
        return WORKER_NAME;
    }
}
