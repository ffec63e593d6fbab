// Stand-in for androidx.emoji 1.x (emoji-bundled), which no registry here serves: an androidx.emoji2 config; the app bundles no emoji font, so its metadata is empty and the system font draws emoji.
package androidx.emoji.bundled;

import android.content.Context;
import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    public BundledEmojiCompatConfig(Context context) {
        super(callback -> callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT)));
    }
}
