/*
 * Lets the user reorder a product's photos by long-pressing one item and dragging it onto another,
 * with the page auto-scrolling near its edges. Subclasses supply the item count, each item's row,
 * item view creation and refresh, and the swap on the shared ProductEditInfo. onCreate wires the
 * scroll view and drag container, onPostCreate builds the rows, and each successful drop sets the
 * changed flag and refreshes the existing views in place. The changed flag is kept across
 * recreation and decides whether closing reports RESULT_OK.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.widget.DragContainerLinearLayout;
import com.altetec.polagram.widget.DragContainerListener;
import com.altetec.polagram.widget.ImageItemDragProcessor;

public abstract class BaseOrganizePhotosActivity extends BaseEditPhotoAccessActivity
{
    public static final String EXTRA_PRODUCT_SKU = "ExtraProductSku";

    /**
     * Drop handler shared by every item container, whose tag holds the item's index as set in
     * onCreateItemsViews.
     */
    private final ImageItemDragProcessor itemDragListener = new ImageItemDragProcessor()
    {
        @Override
        protected boolean isCanDrop(View srcView, View destView)
        {
            return srcView != null && srcView.getTag() != null && destView.getId() == R.id.organize_photo_item_container && !srcView.getTag().equals(destView.getTag());
        }

        @Override
        protected void onItemDrop(View srcView, View destView)
        {
            if(srcView != null && srcView.getTag() != null && destView.getTag() != null)
            {
                int srcIndex = (Integer)srcView.getTag();
                int destIndex = (Integer)destView.getTag();
                if(srcIndex == destIndex)
                {
                    return;
                }
                final ProductEditInfo editInfo = getProductEditInfo();
                // Only a swap the subclass reports as done marks the edit as changed and refreshes
                // the views; the view tree is not rebuilt, so tags stay at their indices.
                if(swapItems(editInfo, srcIndex, destIndex))
                {
                    changed = true;
                    onUpdateItemsViews(editInfo);
                }
            }
        }
    };

    private final View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View view)
        {
            Integer pageNum = (Integer)view.getTag();
            // Clears any scroll direction left from an earlier drag before the new one begins.
            scrollValue = 0;
            itemDragListener.startDrag(view, view, pageNum.toString(), "item://" + pageNum);
            return true;
        }
    };

    /**
     * Message code for the auto-scroll loop run in handleMessage.
     */
    private static final int REQUEST_ID_SCROLL = 601;

    private ScrollView scrollView;
    private DragContainerLinearLayout pagesView;

    /**
     * Pixels to scroll per tick while dragging near an edge: negative scrolls up, positive scrolls
     * down, zero stops the loop.
     */
    private int scrollValue = 0;

    /**
     * Set once any swap succeeds; saved in onSaveInstanceState and read back in onCreate.
     */
    private boolean changed = false;

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("changed", changed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.organize_photo);

        if(savedInstanceState != null)
        {
            changed = savedInstanceState.getBoolean("changed");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scrollView = (ScrollView)findViewById(R.id.organize_photo_scroller);
        pagesView = (DragContainerLinearLayout)findViewById(R.id.organize_photo_items);
        pagesView.setDragContainerListener(new DragContainerListener()
        {
            // Edge zone height and scroll step scale with density; at density 2 the zone is 200 px
            // and the step min(20, 10) = 10 px, while at density 4.5 the step is capped at 20 px.
            private final int threshold = Math.round(getResources().getDisplayMetrics().density * 100);
            private final int scrollAmount = Math.min(20, Math.round(getResources().getDisplayMetrics().density * 5));

            @Override
            public void onDragPositionChange(View view, float x, float y)
            {
                if(itemDragListener.isDragging())
                {
                    // Converts the drag position to coordinates relative to the visible part of
                    // the scroll view, so it can be compared with the edge zones.
                    float currentY = view.getTop() + y - scrollView.getScrollY();

                    if (currentY < threshold)
                    {
                        scrollValue = -scrollAmount;
                        // Only one scroll message is queued at a time; the loop re-posts itself,
                        // so a new one is sent only when none is pending.
                        if (!handler.hasMessages(REQUEST_ID_SCROLL))
                        {
                            handler.sendEmptyMessage(REQUEST_ID_SCROLL);
                        }
                    }
                    else
                    {
                        if (currentY > scrollView.getMeasuredHeight() - threshold)
                        {
                            scrollValue = scrollAmount;
                            if (!handler.hasMessages(REQUEST_ID_SCROLL))
                            {
                                handler.sendEmptyMessage(REQUEST_ID_SCROLL);
                            }
                        }
                        else
                        {
                            // Outside both edge zones the loop is stopped by zeroing the step and
                            // dropping any queued message.
                            scrollValue = 0;
                            handler.removeMessages(REQUEST_ID_SCROLL);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Items are built here, after onCreate has found pagesView and attached its listener.
        final ProductEditInfo editInfo = getProductEditInfo();
        onCreateItemsViews(editInfo);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if(msg.what == REQUEST_ID_SCROLL)
        {
            // Keeps scrolling every 10 ms while a drag is active and a step is set; once either
            // ends, no new message is posted and the loop stops.
            if(itemDragListener.isDragging() && scrollValue != 0)
            {
                scrollView.scrollBy(0, scrollValue);
                handler.sendEmptyMessageDelayed(REQUEST_ID_SCROLL, 10);
            }
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onCloseProductEdit()
    {
        super.onCloseProductEdit();

        // Without a successful swap the result is left as set by the superclass.
        if(changed)
        {
            setResult(RESULT_OK);
        }
    }

    protected String getProductSku()
    {
        return getIntent().getStringExtra(EXTRA_PRODUCT_SKU);
    }

    private void onCreateItemsViews(final ProductEditInfo editInfo)
    {
        pagesView.removeAllViews();

        int lineNumber = -1;
        ViewGroup currentGroup = null;

        int count = getItemsCount(editInfo);
        for(int i = 0; i < count; ++i)
        {
            int itemLineNumber = getItemLine(editInfo, i);
            if(lineNumber != itemLineNumber)
            {
                lineNumber = itemLineNumber;
                currentGroup = new LinearLayout(this);
                ((LinearLayout)currentGroup).setOrientation(LinearLayout.HORIZONTAL);
                pagesView.addView(currentGroup);
            }

            View view = createItemView(editInfo, i, pagesView);
            view.findViewById(R.id.organize_photo_item_container).setOnLongClickListener(itemLongClickListener);
            view.findViewById(R.id.organize_photo_item_container).setOnDragListener(itemDragListener);
            // The index tag is what the drop handler and long-click listener read back as the
            // item's position.
            view.findViewById(R.id.organize_photo_item_container).setTag(i);
            currentGroup.addView(view);
        }
    }

    /**
     * Walks rows and their children in the same order onCreateItemsViews added them, so the
     * running itemIndex matches each view's original index.
     */
    private void onUpdateItemsViews(final ProductEditInfo editInfo)
    {
        int itemIndex = 0;
        for(int groupIndex = 0, groupCount = pagesView.getChildCount(); groupIndex < groupCount; ++groupIndex)
        {
            ViewGroup group = (ViewGroup)pagesView.getChildAt(groupIndex);
            for(int j = 0, jCount = group.getChildCount(); j < jCount; ++j)
            {
                View view = group.getChildAt(j);
                updateItemView(editInfo, view, itemIndex++);
            }
        }
    }

    @Override
    protected int getErrorViewId()
    {
        return R.id.organize_photo_root;
    }

    abstract protected int getItemsCount(final ProductEditInfo editInfo);

    abstract protected int getItemLine(final ProductEditInfo editInfo, int index);

    abstract protected View createItemView(final ProductEditInfo editInfo, int index, final ViewGroup parent);

    abstract protected void updateItemView(final ProductEditInfo editInfo, View view, int index);

    abstract protected boolean swapItems(final ProductEditInfo editInfo, int index1, int index2);

}
