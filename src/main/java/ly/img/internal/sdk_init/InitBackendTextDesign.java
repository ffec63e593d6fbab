/*
 * Registers eighteen text design layouts with the holder's asset configuration in a single
 * addAsset call, creating a new instance of each layout class. Two of the layouts come from the
 * legacy layout package and are listed next to their current counterparts, BlocksLight and
 * Sunshine, so both forms of each are registered.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor;
import ly.img.android.pesdk.backend.text_design.layout.legacy.TextDesignBlocksLight_V3_5_0;
import ly.img.android.pesdk.backend.text_design.layout.legacy.TextDesignSunshine_V3_5_0;

abstract class InitBackendTextDesign {

    /**
     * The parameter is named stateModel here, but it has the same SettingsHolderInterface type
     * that the other init methods take.
     */
    static void init(SettingsHolderInterface stateModel) {
        // Unlike the sticker and blend mode setup, this calls addAsset on AssetConfig directly
        // with every layout as an argument, instead of first fetching a typed asset map. Adding a
        // layout means adding one more constructor call to this argument list.
        stateModel.getSettingsModel(AssetConfig.class).addAsset(
                new TextDesignBlocks(), new TextDesignBlocksCondensed(),
                new TextDesignBlocksLight(), new TextDesignBlocksLight_V3_5_0(),
                new TextDesignCelebrate(), new TextDesignCelebrateSimple(),
                new TextDesignEqualWidth(), new TextDesignEqualWidthFat(),
                new TextDesignMasked(), new TextDesignMaskedBadge(),
                new TextDesignMaskedSpeechBubble(), new TextDesignMaskedSpeechBubbleComic(),
                new TextDesignMultiline(), new TextDesignParticles(),
                new TextDesignRotated(), new TextDesignSunshine(),
                new TextDesignSunshine_V3_5_0(), new TextDesignWatercolor());
    }
}
