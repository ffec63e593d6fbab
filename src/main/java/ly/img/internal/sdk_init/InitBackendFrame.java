/*
 * Adds FrameAsset.NONE_FRAME to the frame asset map of the holder's AssetConfig in one chained
 * call; it does no other setup.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

abstract class InitBackendFrame {

    static void init(SettingsHolderInterface holder) {
        holder.getSettingsModel(AssetConfig.class).getAssetMap(FrameAsset.class).add(FrameAsset.NONE_FRAME);
    }

}
