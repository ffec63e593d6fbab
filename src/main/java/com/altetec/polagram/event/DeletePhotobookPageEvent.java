/*
 * Dialog event that carries a page number and an array of item ids, passing null params to
 * DialogEvent; the array is kept and returned by reference, not copied.
 */
package com.altetec.polagram.event;

import androidx.fragment.app.FragmentActivity;

public class DeletePhotobookPageEvent extends DialogEvent {

    private final int page;
    private final long[] itemIds;

    public DeletePhotobookPageEvent(FragmentActivity activity, int requestCode, int page, long[] itemIds) {
        super(activity, requestCode, null);
        this.page = page;
        this.itemIds = itemIds;
    }

    public int getPage() {
        return page;
    }

    public long[] getItemIds() {
        return itemIds;
    }
}
