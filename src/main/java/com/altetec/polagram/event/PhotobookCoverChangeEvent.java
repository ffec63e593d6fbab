/*
 * Unchanging holder for a cover count, with no behaviour beyond its getter.
 */
package com.altetec.polagram.event;

public class PhotobookCoverChangeEvent {

    private final int coverCount;

    public PhotobookCoverChangeEvent(int coverCount) {
        this.coverCount = coverCount;
    }

    public int getCoverCount() {
        return coverCount;
    }
}
