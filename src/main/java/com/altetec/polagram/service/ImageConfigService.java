/*
 * Resolves an image key to a bundled drawable, to a URL from the bundled assets manifest, or to a
 * URL from a remotely imported manifest. It plugs into BaseTransientConfigService by supplying the
 * config class, the preferences store, the import worker and its name, and the bundled manifest
 * resource, and it reads both manifests through the base class. Its onCreate also deletes the
 * local image assets folder.
 */
package com.altetec.polagram.service;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.AssetResource;
import com.altetec.polagram.domain.AssetsConfig;
import com.altetec.polagram.preferences.ConfigPreferencesProvider;
import com.altetec.polagram.task.ImageRemoteConfigImportWorker;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ResourceHelper;

import org.apache.commons.lang3.StringUtils;

public class ImageConfigService extends BaseTransientConfigService<AssetsConfig> {

    private static final String CONFIG_FILE_NAME = "image_assets";

    private static final String WORKER_NAME = "AssetsConfig";

    private static ImageConfigService instance = null;

    public static synchronized ImageConfigService getInstance() {
        if (instance == null) {
            instance = new ImageConfigService();
        }
        return instance;
    }

    private ImageConfigService() {
        super(CONFIG_FILE_NAME);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        FileUtils.deleteQuietly(App.getImageAssetsFolder());
    }

    @Override
    protected Class<AssetsConfig> getConfigClass() {
        return AssetsConfig.class;
    }

    @Override
    protected ConfigPreferencesProvider getPreferencesProvider() {
        return (ConfigPreferencesProvider) PreferencesManager.INSTANCE.get(CONFIG_FILE_NAME);
    }

    @Override
    protected Class<ImageRemoteConfigImportWorker> getRemoteConfigImportWorkerClass() {
        return ImageRemoteConfigImportWorker.class;
    }

    /**
     * True when the key has a drawable or appears in the remote manifest; the default manifest is
     * not checked here.
     */
    public boolean hasImage(String key) {
        return getDrawableResourceId(key) != 0 || getRemoteImageAsset(key) != null;
    }

    public String getImageUri(String key) {
        AssetImage image = getImage(key);
        return image != null ? image.url : null;
    }

    /**
     * The remote entry wins unless a drawable exists and the default and remote entries share a
     * hash. E.g. for key frame_fr with drawable frame and default hash h1, a remote hash h1 gives
     * the drawable id plus the default URL, while a remote hash h2 gives id 0 plus the remote URL.
     */
    public AssetImage getImage(String key) {
        AssetResource remoteImageAsset = getRemoteImageAsset(key);
        AssetResource defaultImageAsset = getDefaultImageAsset(key);
        int drawableId = getDrawableResourceId(key);

        if (drawableId != 0 && remoteImageAsset != null && defaultImageAsset != null) {
            if (StringUtils.equals(defaultImageAsset.getHash(), remoteImageAsset.getHash())) {
                remoteImageAsset = null;
            }
        }

        if (remoteImageAsset != null) {
            return new AssetImage(key, 0, remoteImageAsset.getUri());
        } else if (defaultImageAsset != null) {
            return new AssetImage(key, drawableId, defaultImageAsset.getUri());
        } else if (drawableId != 0) {
            return new AssetImage(key, drawableId, null);
        } else {
            return null;
        }
    }

    private AssetResource getDefaultImageAsset(String key) {
        AssetsConfig defaultConfig = getDefaultConfig();
        if (defaultConfig == null) {
            return null;
        }
        return getImageAsset(defaultConfig, key);
    }

    private AssetResource getRemoteImageAsset(String key) {
        AssetsConfig remoteConfig = getRemoteConfig();
        if (remoteConfig == null) {
            return null;
        }
        return getImageAsset(remoteConfig, key);
    }

    /**
     * Linear scan that returns the first resource whose key equals the given one, or null.
     */
    private AssetResource getImageAsset(AssetsConfig config, String key) {
        for (AssetResource resource : config.getResources()) {
            if (StringUtils.equals(resource.getKey(), key)) {
                return resource;
            }
        }
        return null;
    }

    private int getDrawableResourceId(String key) {
        // One of the five listed language suffixes is stripped before the drawable lookup, so
        // banner_de and banner share one drawable; the manifests are still searched with the full
        // key. Callers treat 0 as no drawable.
        if (key.matches(".+_(en|fr|es|it|de)")) {
            key = key.substring(0, key.length() - 3);
        }
        return ResourceHelper.getDrawableId(getContext(), key);
    }

    @Override
    protected int getDefaultConfigId() {
        return R.raw.assets_manifest;
    }

    @Override
    protected String getRemoteWorkerName() {
        return WORKER_NAME;
    }

    /**
     * drawableId is 0 when the image comes from the remote manifest, and url is null when only a
     * drawable exists.
     */
    public class AssetImage {
        public final String key;
        public final int drawableId;
        public final String url;

        public AssetImage(String key, int drawableId, String url) {
            this.key = key;
            this.drawableId = drawableId;
            this.url = url;
        }
    }
}
