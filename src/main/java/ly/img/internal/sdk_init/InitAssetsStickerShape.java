/*
 * Registers a fixed set of twenty shape stickers with the settings holder's asset configuration.
 * The init method looks up the AssetConfig settings model and takes its map for ImageStickerAsset
 * entries. It then adds each sticker under a string id paired with the drawable resource of the
 * same name. Every entry is built with the same option mode, so all of these stickers are
 * registered as colorized stickers.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.sticker.shapes.R;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

abstract class InitAssetsStickerShape {
    static void init(SettingsHolderInterface holder) {
        // The map is fetched once and reused for every add. It belongs to the AssetConfig of the
        // given holder, so the stickers land only in that holder's settings.
        ConfigMap shapes = holder
                .getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class);

        // One mode value is passed to all twenty constructors, so changing it here changes every
        // shape sticker at once. To give one sticker another mode, pass a different value on that
        // sticker's line.
        ImageStickerAsset.OPTION_MODE mode = ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER;
        // On each line the id string matches the drawable field name, and the id is what the asset
        // is registered under, so keep the two in step when adding or renaming a sticker. Entries
        // are added in the order written, which is not numeric order.
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_01", R.drawable.imgly_sticker_shapes_badge_01, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_04", R.drawable.imgly_sticker_shapes_badge_04, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_12", R.drawable.imgly_sticker_shapes_badge_12, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_06", R.drawable.imgly_sticker_shapes_badge_06, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_13", R.drawable.imgly_sticker_shapes_badge_13, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_36", R.drawable.imgly_sticker_shapes_badge_36, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_08", R.drawable.imgly_sticker_shapes_badge_08, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_11", R.drawable.imgly_sticker_shapes_badge_11, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_35", R.drawable.imgly_sticker_shapes_badge_35, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_28", R.drawable.imgly_sticker_shapes_badge_28, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_32", R.drawable.imgly_sticker_shapes_badge_32, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_15", R.drawable.imgly_sticker_shapes_badge_15, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_20", R.drawable.imgly_sticker_shapes_badge_20, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_18", R.drawable.imgly_sticker_shapes_badge_18, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_badge_19", R.drawable.imgly_sticker_shapes_badge_19, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_arrow_02", R.drawable.imgly_sticker_shapes_arrow_02, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_arrow_03", R.drawable.imgly_sticker_shapes_arrow_03, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_spray_01", R.drawable.imgly_sticker_shapes_spray_01, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_spray_04", R.drawable.imgly_sticker_shapes_spray_04, mode));
        shapes.add(new ImageStickerAsset("imgly_sticker_shapes_spray_03", R.drawable.imgly_sticker_shapes_spray_03, mode));
    }
}
