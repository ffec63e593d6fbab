/*
 * Loads the bundled local products JSON into a map keyed by SKU the first time the singleton is
 * requested, and answers every lookup from that map.
 */
package com.altetec.polagram.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.LocalProductConfig;
import com.altetec.polagram.domain.LocalProductsConfig;

import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

public class LocalProductConfigService {

    private static LocalProductConfigService instance;

    private HashMap<String, LocalProductConfig> productsConfig = new HashMap<>();

    public static synchronized LocalProductConfigService getInstance() {
        if (instance == null) {
            instance = new LocalProductConfigService();
        }
        return instance;
    }

    /**
     * Any read or parse failure is ignored, which leaves the map empty or partly filled, so
     * getConfig returns null for the SKUs that are missing. When a SKU repeats, the last entry
     * wins.
     */
    private LocalProductConfigService() {
        InputStream in = null;
        try {
            in = App.getInstance().getResources().openRawResource(R.raw.local_products_config);
            LocalProductsConfig config = new ObjectMapper().readValue(in, LocalProductsConfig.class);
            for (LocalProductConfig item : config.getItems()) {
                productsConfig.put(item.getSku(), item);
            }
        } catch (Exception ignored) {
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public LocalProductConfig getConfig(String sku) {
        return productsConfig.get(sku);
    }
}
