/*
 * Base class for image grids where taps and drag-selection pick images to record in
 * GalleryActivity. Adapter selection changes reach onDragSelectionChanged, which debounces a sync
 * message; syncImagesSelection then copies the adapter's selection into the activity. Selection
 * changes from elsewhere arrive on the event bus and reload the adapter selection from the
 * activity, unless a local sync is pending. createAdapterItems sorts the images and inserts a
 * header before each new calendar day.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.GalleryActivity;
import com.altetec.polagram.adapter.GalleryImageViewAdapter;
import com.altetec.polagram.adapter.ItemLongClickListener;
import com.altetec.polagram.adapter.PositionClickListener;
import com.altetec.polagram.domain.GalleryImageInfo;
import com.altetec.polagram.domain.GalleryPictureSource;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.GallerySelectionChangeEvent;
import com.altetec.polagram.event.GalleryViewChange;
import com.altetec.polagram.util.GalleryImagesSorter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public abstract class GalleryImagesFragment extends GalleryFragment<GalleryImageInfo, GalleryImageViewAdapter> implements PositionClickListener, ItemLongClickListener, DragSelectRecyclerViewAdapter.SelectionListener {
    /**
     * Message id for the debounced selection sync. The event listener also checks for it to tell
     * whether a change started here.
     */
    private static final int ID_MESSAGE_SYNC_SELECTION = 841;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view and unregistered in onDestroyView, which also drops any pending
        // sync so it cannot run without a view.
        EventBus.getInstance().register(eventsListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getInstance().unregister(eventsListener);
        handler.removeMessages(ID_MESSAGE_SYNC_SELECTION);
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getInstance().post(new GalleryViewChange(isContainerView()));
    }

    @Override
    protected void onConfigureGridView(LayoutInflater inflater, DragSelectRecyclerView gridView) {
        super.onConfigureGridView(inflater, gridView);
        // Detached straight after the adapter is built. initAdapterSelectedItems attaches it again
        // once the activity's selection is loaded.
        getGridAdapter().setSelectionListener(null);
    }

    @Override
    protected abstract GalleryImageViewAdapter createGridAdapter(LayoutInflater inflater);

    protected abstract GalleryPictureSource getPictureSource();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initAdapterSelectedItems();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == ID_MESSAGE_SYNC_SELECTION) {
            syncImagesSelection();
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onItemClick(int index) {
        getGridAdapter().toggleSelected(index);
    }

    /**
     * A long press on an unselected item starts drag-selection from it; on a selected item it does
     * nothing. Returns false either way.
     */
    @Override
    public boolean onItemLongClick(int index) {
        if (!getGridAdapter().isIndexSelected(index)) {
            getGrid().setDragSelectActive(true, index);
        }
        return false;
    }

    /**
     * The limit dialog shows only when the count equals the limit exactly. The sync message is
     * removed and re-sent, so a burst of changes syncs once, 200 ms after the last one.
     */
    @Override
    public void onDragSelectionChanged(int count) {
        int productLimit = getGalleryActivity().getImagesCountToSelect(getPictureSource(), getAlbumKey());
        if (count == productLimit) {
            showSelectionLimitMessage();
        }
        getGridAdapter().selectOrDeselectDividersIfNeeded();
        handler.removeMessages(ID_MESSAGE_SYNC_SELECTION);
        handler.sendEmptyMessageDelayed(ID_MESSAGE_SYNC_SELECTION, 200);
    }

    private void showSelectionLimitMessage() {
        int maxLimit = getGalleryActivity().getProductConfig().getImagesMaxLimit();
        MessageDialogFragment dialog = new MessageDialogFragment.Builder()
                .setTitle(getString(R.string.selectall_popup_title))
                .setMessage(String.format(getString(R.string.selectall_popup_maximum), maxLimit))
                .build();
        dialog.show(getParentFragmentManager(), "maxLimit");
    }

    /**
     * Walks every adapter row. Each selected image row is recorded with the activity, and each
     * unselected one is removed by id. The small-image toast shows if the activity accepted at
     * least one small image.
     */
    private void syncImagesSelection() {
        GalleryPictureSource source = getPictureSource();
        GalleryActivity activity = getGalleryActivity();
        if (activity == null) {
            return;
        }
        GalleryImageViewAdapter adapter = getGridAdapter();
        boolean showSmallPicMessage = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // view type 0 is an image item
            if (adapter.getItemViewType(i) == 0) {
                GalleryImageInfo image = adapter.getItem(i);
                if (adapter.isIndexSelected(i)) {
                    boolean selected = activity.setItemSelected(source, getAlbumKey(), image);
                    // Once set, the flag stays true for the rest of the loop.
                    if (showSmallPicMessage || (selected && image.isSmall())) {
                        showSmallPicMessage = true;
                    }
                } else {
                    activity.setItemUnselected(source, image.getImageId());
                }
            }
        }
        if (showSmallPicMessage) {
            ToastFragment.showUnique(getChildFragmentManager(), R.id.gallery_grid_content, R.style.Polagram_Theme_Toast_Warn, getString(R.string.gallery_small_image_selection_message), "smallPicSelected");
        }
    }

    /**
     * The listener is removed while the limit and the stored selection are pushed in. Otherwise
     * loading would fire onDragSelectionChanged and sync straight back to the activity. Returns
     * early when no activity is attached.
     */
    protected void initAdapterSelectedItems() {
        GalleryActivity activity = getGalleryActivity();
        if (activity == null) {
            return;
        }
        GalleryImageViewAdapter adapter = getGridAdapter();
        adapter.setSelectionListener(null);
        GalleryPictureSource source = getPictureSource();
        adapter.setMaxSelectionCount(activity.getImagesCountToSelect(source, getAlbumKey()));
        adapter.setSelectedItems(activity.getSelectedItems(source));
        adapter.setSelectionListener(this);
    }

    /**
     * Clears the selection along with the items, then re-applies the activity's selection so it
     * matches the new row positions.
     */
    protected void setAdapterItems(List<GalleryImageInfo> items) {
        GalleryImageViewAdapter adapter = getGridAdapter();
        adapter.setSelectionListener(null);
        adapter.clearSelected();
        adapter.clearAndAddAll(items);
        initAdapterSelectedItems();
    }

    public void setAdapterItemsWithHeaders(List<? extends GalleryImageInfo> items, HeaderItemCreator headerItemCreator) {
        setAdapterItems(createAdapterItems(items, headerItemCreator));
    }

    /**
     * Sorts the caller's list in place, then inserts a header before the first image of each year
     * and day-of-year pair, in the default calendar time zone. Example: two images on one day and
     * one on the next give header, image, image, header, image. Undated images get no header and
     * do not change the tracked day. Null or empty input returns an empty immutable list.
     */
    protected List<GalleryImageInfo> createAdapterItems(List<? extends GalleryImageInfo> elements, HeaderItemCreator headerItemCreator) {
        if (elements == null || elements.isEmpty()) {
            return Collections.emptyList();
        }
        Collections.sort(elements, new GalleryImagesSorter());
        List<GalleryImageInfo> result = new ArrayList<>(elements.size() + 10);
        int prevYear = 0;
        int prevDayOfYear = 0;
        Calendar calendar = Calendar.getInstance();
        for (GalleryImageInfo item : elements) {
            if (item.getDate() != null) {
                calendar.setTime(item.getDate());
                int year = calendar.get(Calendar.YEAR);
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                // The first dated image always differs from the zero start values, so it gets a
                // header.
                if (year != prevYear || dayOfYear != prevDayOfYear) {
                    prevYear = year;
                    prevDayOfYear = dayOfYear;
                    result.add(headerItemCreator.createHeaderItem(item));
                }
            }
            result.add(item);
        }
        return result;
    }

    protected abstract String getAlbumKey();

    /**
     * False selects the image-grid spacing, minimum width and column count in the base class.
     */
    @Override
    protected boolean isAlbumsView() {
        return false;
    }

    protected boolean isContainerView() {
        return false;
    }

    /**
     * While a sync is pending, the adapter holds changes the activity has not seen yet; reloading
     * from the activity then would throw them away.
     */
    private final Object eventsListener = new Object() {
        @Subscribe
        public void onGallerySelectionChanged(GallerySelectionChangeEvent event) {
            if (!handler.hasMessages(ID_MESSAGE_SYNC_SELECTION)) { //if event originated not from the fragment
                initAdapterSelectedItems();
            }
        }
    };

    /**
     * Given the first image of a day, returns the header item placed before it in the grid.
     */
    protected interface HeaderItemCreator {
        GalleryImageInfo createHeaderItem(GalleryImageInfo firstInRow);
    }
}
