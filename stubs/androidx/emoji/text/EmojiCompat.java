// Stand-in for androidx.emoji 1.x, which no registry here serves: hands EmojiCompat's set-up on to the served androidx.emoji2.
package androidx.emoji.text;

public final class EmojiCompat {
    private EmojiCompat() {
    }

    public static androidx.emoji2.text.EmojiCompat init(androidx.emoji2.text.EmojiCompat.Config config) {
        return androidx.emoji2.text.EmojiCompat.init(config);
    }
}
