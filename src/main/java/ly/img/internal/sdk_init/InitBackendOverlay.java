/*
 * Registers nine blend modes as BlendModeAsset entries in the asset configuration of the given
 * holder. There is one entry for each BlendMode constant listed, and the map is fetched once from
 * AssetConfig and reused for every add.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

abstract class InitBackendOverlay {

    static void init(SettingsHolderInterface holder) {
        ConfigMap map = holder.getSettingsModel(AssetConfig.class).getAssetMap(BlendModeAsset.class);

        // Each asset takes its id from the same BlendMode constant it wraps, so the id and the
        // mode cannot drift apart. Adding another mode takes one more line of this same form.
        map.add(new BlendModeAsset(BlendMode.NORMAL.getId(), BlendMode.NORMAL));
        map.add(new BlendModeAsset(BlendMode.SCREEN.getId(), BlendMode.SCREEN));
        map.add(new BlendModeAsset(BlendMode.DARKEN.getId(), BlendMode.DARKEN));
        map.add(new BlendModeAsset(BlendMode.LIGHTEN.getId(), BlendMode.LIGHTEN));
        map.add(new BlendModeAsset(BlendMode.OVERLAY.getId(), BlendMode.OVERLAY));
        map.add(new BlendModeAsset(BlendMode.MULTIPLY.getId(), BlendMode.MULTIPLY));
        map.add(new BlendModeAsset(BlendMode.COLOR_BURN.getId(), BlendMode.COLOR_BURN));
        map.add(new BlendModeAsset(BlendMode.HARD_LIGHT.getId(), BlendMode.HARD_LIGHT));
        map.add(new BlendModeAsset(BlendMode.SOFT_LIGHT.getId(), BlendMode.SOFT_LIGHT));
    }

}
