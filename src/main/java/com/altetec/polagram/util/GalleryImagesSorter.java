/*
 * Orders gallery images newest first by date, placing images with no date after all dated ones;
 * two undated images compare equal.
 */
package com.altetec.polagram.util;

import com.altetec.polagram.domain.GalleryImageInfo;

import java.util.Comparator;
import java.util.Date;

public class GalleryImagesSorter implements Comparator<GalleryImageInfo> {

    @Override
    public int compare(GalleryImageInfo o1, GalleryImageInfo o2) {
        Date date1 = o1.getDate();
        Date date2 = o2.getDate();
        if (date1 == null)
            return (date2 == null ? 0 : +1);
        if (date2 == null)
            return -1;
        return date2.compareTo(date1);
    }
}
