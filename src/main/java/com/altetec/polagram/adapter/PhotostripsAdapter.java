/*
 * Shows a product's edit items four at a time as photo strips in a ViewPager. Each page has a
 * background colour, a column of four pictures and a title button. onLayoutChanged must run with
 * the pager height before any page appears, because getCount stays zero while height is zero.
 * setEditInfo supplies the items and the per-page colour, message and font arrays, which are
 * indexed by page. Every notifyDataSetChanged records a new update time, and pages created before
 * it are reported as gone so the pager rebuilds them. Clicks, long clicks and drags on pictures go
 * to PhotostripsListener, and the dragged item's edit id becomes the pink selection.
 */
package com.altetec.polagram.adapter;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.FontButton;

import java.io.File;

public class PhotostripsAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final PhotostripsListener listener;
    private final String productSku;

    /**
     * Time of the latest notifyDataSetChanged, compared against each PagerItem's createdTime.
     */
    private long lastUpdateTime;
    private ProductEditInfo editInfo;
    private int height = 0, width = 0;
    private int paddingTop = 0, paddingBottom = 0, paddingSide = 0;
    private int picSize = 0, picOffset = 0, picPadding = 0;
    private float textSize = 0;
    private String[] bgColors;
    private String[] messages;
    private int[] fontCodes;
    /**
     * Edit id of the picture drawn with the pink background. It starts at 0.
     */
    private long selectedItemId = 0;
    private boolean dragging;
    private boolean editMode = false;

    public PhotostripsAdapter(LayoutInflater inflater, PhotostripsListener listener, String productSku) {
        this.inflater = inflater;
        this.listener = listener;
        this.productSku = productSku;
    }

    @Override
    public void notifyDataSetChanged() {
        // The time is recorded before super is called, so any getItemPosition during the refresh
        // sees older pages as stale.
        lastUpdateTime = System.currentTimeMillis();
        super.notifyDataSetChanged();
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setEditInfo(ProductEditInfo editInfo) {
        this.editInfo = editInfo;
    }

    public void setEditInfo(String[] bgColors, String[] messages, int[] fontCodes) {
        this.bgColors = bgColors;
        this.messages = messages;
        this.fontCodes = fontCodes;
    }

    public long getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(long selectedItemId) {
        // An unchanged id returns early, which avoids rebuilding every page.
        if (this.selectedItemId == selectedItemId) {
            return;
        }
        this.selectedItemId = selectedItemId;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Edit mode shows or hides each picture's edit layout, and that only takes effect when
        // pages are rebuilt.
        notifyDataSetChanged();
    }

    public void onLayoutChanged(int viewHeight) {
        Drawable bgShadow = ContextCompat.getDrawable(inflater.getContext(), R.drawable.photostrips_bg_shadow);
        // Scale fits the shadow drawable's height to the view height. A 700 px view and a 350 px
        // drawable give scale 2, and width becomes the intrinsic width times 2.
        float scale = (float) viewHeight / (float) bgShadow.getIntrinsicHeight();
        width = (int) Math.floor(bgShadow.getIntrinsicWidth() * scale);
        height = (int) Math.floor(bgShadow.getIntrinsicHeight() * scale);

        // Paddings and picture spacing are fixed fractions of the page size.
        paddingTop = Math.round(height * 0.02143f);
        paddingBottom = Math.round(height * 0.05f);
        paddingSide = Math.round(width * 0.119f);

        picOffset = Math.round(width * 0.03175f);
        picPadding = Math.round(width * 0.01587f);
        // A square picture fills the width minus side padding, offset and picture padding on both
        // sides. For width 630: paddingSide 75, picOffset 20, picPadding 10, so picSize = 630 − 2
        // × 105 = 420.
        picSize = width - (paddingSide + picOffset + picPadding) * 2;

        // The 11-unit title size scaled and rounded; it is later applied in dip.
        textSize = Math.round(scale * 11f);
        notifyDataSetChanged();
    }

    /**
     * @return The number of pages to be displayed.
     */
    @Override
    public int getCount() {
        // Integer division gives one page per four items, so 12 items give 3 pages and 10 give 2.
        // No pages exist until both edit info and a height are set.
        return editInfo != null && height != 0 ? editInfo.getCount() / 4 : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only pages built since the last update are kept. The rest return POSITION_NONE and are
        // destroyed and recreated.
        return ((PagerItem) object).createdTime == lastUpdateTime ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * Returns true if the given view belongs to the given key object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((PagerItem) object).view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final PagerItem pagerItem = (PagerItem) object;
        container.removeView(pagerItem.view);
        pagerItem.view = null;
    }

    // 创建指定位置的页面视图
    @Override
    public final PagerItem instantiateItem(ViewGroup container, final int position) {
        final PagerItem pagerItem = new PagerItem();
        pagerItem.view = createItemView(container, position);
        // Each page is stamped with the update time it was built under, which getItemPosition
        // checks.
        pagerItem.createdTime = lastUpdateTime;
        container.addView(pagerItem.view);
        return pagerItem;
    }

    private View createItemView(ViewGroup container, final int index) {
        View view = inflater.inflate(R.layout.edit_photostrips_item, container, false);
        // Without edit info the layout is returned bare, with no sizing or pictures.
        if (this.editInfo == null) {
            return view;
        }

        View parentView = view.findViewById(R.id.edit_photostrips_item);
        parentView.getLayoutParams().height = height;
        parentView.getLayoutParams().width = width;
        parentView.setPadding(paddingSide, paddingTop, paddingSide, paddingBottom);

        View contentView = view.findViewById(R.id.edit_photostrips_item_content);
        // Background colours are indexed by page, and a null colour becomes white.
        String bgColor = bgColors[index];
        if (bgColor == null) {
            bgColor = "#ffffff";
        }
        ViewHelper.setProductPreviewBackground(contentView, productSku, bgColor);

        ViewGroup listLayout = (ViewGroup) view.findViewById(R.id.edit_photostrips_item_list);
        // Page index shows items index×4 to index×4+3, so page 2 shows items 8 to 11.
        int picPosition = index * 4;
        for (int i = 0; i < 4; i++) {
            ProductEditItem item = editInfo.getItem(picPosition + i);
            View pic = inflater.inflate(R.layout.edit_photostrips_item_pic, listLayout, false);

            // The picture root carries the item so itemDragListener can identify it as a drop
            // target.
            pic.setTag(item);
            pic.setOnDragListener(itemDragListener);

            ViewGroup.MarginLayoutParams picLayoutParams = (ViewGroup.MarginLayoutParams) pic.getLayoutParams();
            {
                picLayoutParams.topMargin = picOffset;
                picLayoutParams.height = picLayoutParams.width = picSize;
            }
            if (item.getEditId() == selectedItemId) {
                pic.setBackgroundResource(R.color.main_pink);
            }

            View overlay = pic.findViewById(R.id.edit_photostrips_item_pic_overlay);
            // The overlay's tag is what the click and long-click handlers read.
            overlay.setTag(item);

            overlay.setOnClickListener(v -> onItemClick(v));
            overlay.setOnLongClickListener(v -> onItemLongClick(v));

            {
                ImageView picImage = pic.findViewById(R.id.edit_photostrips_item_pic);
                picImage.setTag(item);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) picImage.getLayoutParams();
                {
                    layoutParams.setMargins(picPadding, picPadding, picPadding, picPadding);
                }

                View editLayout = pic.findViewById(R.id.edit_photostrips_item_pic_edit);
                layoutParams = (ViewGroup.MarginLayoutParams) picImage.getLayoutParams();
                {
                    layoutParams.setMargins(picPadding, picPadding, picPadding, picPadding);
                }

                // The edit layout follows editMode, which is why setEditMode triggers a rebuild.
                editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);

                ImageService.INSTANCE.displayImage(item.getPathUri(), picImage);
            }

            listLayout.addView(pic);
        }

        {
            FontButton itemTitle = (FontButton) view.findViewById(R.id.edit_photostrips_item_title);
            itemTitle.setTag(index);

            itemTitle.setOnClickListener(v -> onItemTitleClick(v));

            // A zero font code is replaced by 4 in the caller's own array, so the value persists
            // across rebuilds.
            if (fontCodes[index] == 0) {
                fontCodes[index] = 4;
            }
            itemTitle.setFont(fontCodes[index]);
            // Title size is the scaled base size times the font's ratio, rounded and applied in
            // dip.
            itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Math.round(textSize * App.getFontSizeRatio(fontCodes[index])));
            itemTitle.setTextColor(ImageUtil.getTextColorForBackground(bgColors[index]));
            itemTitle.setHintTextColor(ImageUtil.getHintTextColorForBackground(bgColors[index]));
            itemTitle.setText(messages[index]);
        }

        return view;
    }

    private void onItemTitleClick(View v) {
        // The title's tag holds the page index set when the page was built.
        int itemIndex = (int) v.getTag();

        listener.onItemTitleClick(itemIndex);
    }

    private void onItemClick(View v) {
        ProductEditItem item = (ProductEditItem) v.getTag();

        listener.onItemClick(item);
    }

    private boolean onItemLongClick(View v) {
        ProductEditItem item = (ProductEditItem) v.getTag();

        // The listener decides whether a drag starts. Returning true consumes the long click
        // either way.
        if (listener.onItemStartDrag(item)) {
            startDrag(v, item);
        }

        return true;
    }


    private void startDrag(View v, ProductEditItem item) {
        // The overlay's parent is highlighted and searched for the picture view that is dragged.
        View parentView = (View) v.getParent();

        parentView.setBackgroundResource(R.color.main_pink);

        // The selection changes without notifyDataSetChanged. The drag-end and drag-exit handlers
        // repaint targets against this id.
        selectedItemId = item.getEditId();

        // The clip label is the file name of the original picture.
        ClipData.Item item1 = new ClipData.Item(Uri.parse(item.getPathUri()));

        ClipData dragData = new ClipData(
                new File(item.getOriginalPath()).getName(),
                new String[]{"image/jpeg"},
                item1);

        // The picture image view provides the drag shadow.
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(parentView.findViewById(R.id.edit_photostrips_item_pic));


        // Start the drag
        dragging = parentView.findViewById(R.id.edit_photostrips_item_pic).startDrag(dragData,  // The data to be dragged
                myShadow,  // The drag shadow builder
                parentView.findViewById(R.id.edit_photostrips_item_pic),  // Local state: the dragged image view
                0          // Flags
        );
    }

    private final View.OnDragListener itemDragListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Local state is the dragged picture's image view, whose tag holds the dragged item.
            View dragView = (View) event.getLocalState();

            // Handles each of the expected events
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    // A picture root accepts the drag only if its item differs from the dragged
                    // one, so a picture is never its own target. Returning false here means no
                    // further events for that view.
                    if (dragView != null && v.getTag() instanceof ProductEditItem) {
                        return !dragView.getTag().equals(v.getTag());
                    } else {
                        return false;
                    }
                case DragEvent.ACTION_DROP:
                    // The dragged and target items are both handed to the listener.
                    dragging = false;
                    if (dragView != null) {
                        ProductEditItem dragTag = (ProductEditItem) dragView.getTag();
                        ProductEditItem dropTag = (ProductEditItem) v.getTag();

                        listener.onItemEndDrag(dragTag, dropTag);
                    }
                    return (true);

                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setBackgroundResource(R.color.main_pink_drag_target);
                    return (true);

                case DragEvent.ACTION_DRAG_ENDED:
                    // Clears the flag, then falls through to restore the background like a drag
                    // exit.
                    dragging = false;
                    // fall through to restore the background
                case DragEvent.ACTION_DRAG_EXITED:

                    // Targets get back the pink selection if they hold the selected item,
                    // otherwise their background is cleared.
                    if (v.getTag() != null && v.getTag() instanceof ProductEditItem) {
                        ProductEditItem selectedItem = (ProductEditItem) v.getTag();
                        if (selectedItem.getEditId() == selectedItemId) {
                            v.setBackgroundResource(R.color.main_pink);
                        } else {
                            v.setBackground(null);
                        }
                    } else {
                        v.setBackground(null);
                    }
                    return (true);

                default:
                    // An unknown action type was received.

                    return true;
            }
        }
    };

    /**
     * Pager key holding the page view and the update time it was built under.
     */
    private class PagerItem {
        private long createdTime;
        private View view;
    }

    /**
     * onItemStartDrag returns whether a long-pressed picture may start a drag.
     */
    public interface PhotostripsListener {

        void onItemClick(ProductEditItem item);

        boolean onItemStartDrag(ProductEditItem item);

        void onItemEndDrag(ProductEditItem draggedItem, ProductEditItem targetItem);

        void onItemTitleClick(int index);

    }
}
