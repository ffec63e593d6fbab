/*
 * Page adapter that shows one photobook page per position, built from the inherited editInfo. Each
 * page holds one full-page photo or one or two framed photos with a title. The constructor derives
 * all pixel sizes from the screen width and the product's photo size ratio, then derives the
 * margins and the font size from those. Page contents come from ProductEditHelper, and the page
 * count is cached until notifyDataSetChanged. Touches on the whole-page overlay pass through a
 * GestureDetector to report double taps. Clicks on the per-photo overlays, shown only in edit mode
 * on two-photo pages, go to listener.onItemClick.
 */
package com.altetec.polagram.adapter;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.FontTextView;

import java.util.Collections;
import java.util.List;

public class EditPhotobookPhotoAdapter extends BaseEditProductPhotoAdapter {
    private static final int COUNT_NOT_INIT = -1;

    private final LayoutInflater inflater;
    private final EditPhotobookPhotoListener listener;
    private final float fontSize;
    private final int picLandscapeWidth;
    private final int picLandscapeHeight;
    private final int picPortraitWidth;
    private final int picPortraitHeight;
    private final boolean landscape;
    private final int offsetW;
    private final int offsetH;
    private final int offsetT;
    private final int offsetB;
    private final int font;
    private final String productSku;
    private final String bgColor;
    private final int offsetDoublePic;
    /**
     * Cached page count; getCount computes it lazily and notifyDataSetChanged resets it to
     * COUNT_NOT_INIT.
     */
    private int count = COUNT_NOT_INIT;
    /**
     * Stores the page's first photo, tagged in updateItemView, in the shared gestureListener
     * before each event, so onDoubleTap reports the page that was touched last.
     */
    private final View.OnTouchListener itemTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureListener.item = (ProductEditItem) v.getTag();
            return gestureDetector.onTouchEvent(event);
        }
    };
    /**
     * The tag is pic1 or pic2 of the page, set in updateItemView.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final ProductEditItem editItem = (ProductEditItem) v.getTag();
            listener.onItemClick(editItem);
        }
    };
    private final GestureDetector gestureDetector;
    private final DoubleTapGestureListener gestureListener;
    /**
     * 0 means edit mode is off and the per-photo overlays stay hidden; any other value is used as
     * an image resource for them.
     */
    private int editModeIcon = 0;

    public EditPhotobookPhotoAdapter(LayoutInflater inflater, EditPhotobookPhotoListener listener, String productSku,
            int font, String bgColor, boolean landscape) {
        this.inflater = inflater;
        this.productSku = productSku;
        this.listener = listener;
        this.gestureListener = new DoubleTapGestureListener(listener);

        DisplayMetrics metrics = inflater.getContext().getResources().getDisplayMetrics();
        // Portrait height is 70% of the screen width and is computed first, because both branches
        // below use it.
        picPortraitHeight = Math.round(metrics.widthPixels * 0.70f);

        ProductHelper.ProductPhotoSize ratio = ProductHelper.getProductPhotoSize(productSku);
        // Non-square photo: for example, with a screen width of 1000 px the portrait height is 700
        // and the landscape width is 850; with a rate of 0.75 the landscape height is
        // round(637.5)=638 and the portrait width is 525.
        if (ratio.cmHeight != ratio.cmWidth) {
            float heightRate = ratio.getHeightRate(landscape);
            picLandscapeWidth = Math.round(metrics.widthPixels * 0.85f);
            picLandscapeHeight = Math.round(picLandscapeWidth * heightRate);
            picPortraitWidth = Math.round(picPortraitHeight * heightRate);
        } else {
            // Square photo: every dimension equals the portrait height, for example 700x700.
            picLandscapeWidth = picLandscapeHeight = picPortraitHeight;
            picPortraitWidth = picPortraitHeight;
        }

        // Must be set before getPicHeight and getPicWidth are called below, since both branch on
        // it.
        this.landscape = landscape;
        this.gestureDetector = new GestureDetector(inflater.getContext(), gestureListener);
        this.font = font;
        float dp = inflater.getContext().getResources().getDisplayMetrics().density;
        // Converts the page height from pixels to dp and scales it by the font's ratio: for
        // example, 700 px at density 2 gives 350*0.04/0.6923, about 20.2, times the ratio.
        fontSize = getPicHeight() / dp * 0.04f / 0.6923f * App.getFontSizeRatio(font);
        this.bgColor = bgColor;

        // Side margins are a fraction of the page: portrait 525x700 gives offsetW=round(58.75)=59
        // and offsetH=round(78.33)=78, then offsetT=round(62.4)=62, offsetB=round(93.6)=94 and
        // offsetDoublePic=round(6.3)=6.
        float offsetHW = landscape ? 0.0783f : 0.1119f;
        offsetW = Math.round(getPicWidth() * offsetHW);
        offsetH = Math.round(getPicHeight() * offsetHW);
        offsetT = Math.round(offsetH * 0.8f);
        offsetB = Math.round(offsetH * 1.2f);
        offsetDoublePic = Math.round(getPicHeight() * 0.009f);
    }

    /**
     * Only stores the icon; pages that already exist show it the next time updateItemView runs for
     * them.
     */
    public void setEditMode(int icon) {
        if (editModeIcon == icon) {
            return;
        }

        editModeIcon = icon;
    }

    /**
     * True only when editInfo is set and the page holds more than one photo.
     */
    public boolean isSupportEditMode(int position) {
        if (editInfo == null) {
            return false;
        }

        return getPageItems(position).size() > 1;
    }

    @Override
    public int getEditInfoItemPosition(long editId) {
        if (editInfo == null) {
            return -1;
        }

        int position = -1;

        for (int i = 0; i < editInfo.getCount(); i++) {
            ProductEditItem item = editInfo.getItem(i);

            if (!item.getProductSku().equals(productSku)) {
                continue;
            }

            if (item.getLayout() == null || item.getLayout().equals("FULLPAGE") ||
                    item.getLayout().equals("0.5:1.0:0.0:0.0")) {
                position++;
            }

            if (item.getEditId() == editId) {
                return position;
            }
        }

        // Also reached when the id is not found or editInfo has no items; a match before any
        // page-starting item already returned -1 above.
        return -1;
    }

    @Override
    public int getPicHeight() {
        return landscape ? picLandscapeHeight : picPortraitHeight;
    }

    @Override
    public int getPicWidth() {
        return landscape ? picLandscapeWidth : picPortraitWidth;
    }

    @Override
    public ProductEditItem getItem(int position) {
        if (editInfo == null) {
            return null;
        }
        List<ProductEditItem> pageItems = getPageItems(position);
        // The page's first photo, or null for an empty page.
        return !pageItems.isEmpty() ? pageItems.get(0) : null;
    }

    public List<ProductEditItem> getPageItems(int position) {
        if (editInfo == null) {
            return Collections.emptyList();
        }
        return ProductEditHelper.getPhotobookPageItems(editInfo, position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Clears the cached count before super, so that getCount recomputes it when the pager asks
        // during the refresh.
        count = COUNT_NOT_INIT;
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (editInfo == null) {
            return 0;
        }

        if (count == COUNT_NOT_INIT) {
            count = ProductEditHelper.getPhotobookPagesCount(editInfo);
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ItemViewHolder returned by instantiateItem, so its root view is
        // compared.
        return view.equals(((ItemViewHolder) object).itemView);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) object;
        container.removeView(itemViewHolder.itemView);
    }

    @Override
    public final ItemViewHolder instantiateItem(ViewGroup container, int position) {
        ItemViewHolder itemViewHolder = createItemView(container, position);
        container.addView(itemViewHolder.itemView);
        return itemViewHolder;
    }

    public ItemViewHolder createItemView(ViewGroup container, int position) {
        View v = inflater.inflate(R.layout.edit_photobook_photo_item, container, false);

        // The holder is also set as the view's tag, which updateItemView reads back.
        final ItemViewHolder holder = new ItemViewHolder(getItemViewTag(position), v);
        v.setTag(holder);

        // Color.parseColor throws IllegalArgumentException if bgColor cannot be parsed.
        int color = Color.parseColor(bgColor);
        holder.contentView.setBackgroundColor(color);

        holder.titleView.setTextColor(ImageUtil.getTextColorForBackground(bgColor));
        MarginLayoutParams titleLp = (MarginLayoutParams) holder.titleView.getLayoutParams();
        // Puts the title offsetH above the bottom of the page, for example 700-78=622 px from the
        // top, indented offsetW on both sides.
        titleLp.setMargins(offsetW, getPicHeight() - offsetH, offsetW, 0);
        holder.titleView.setFont(font, fontSize);

        MarginLayoutParams contentLp = (MarginLayoutParams) holder.contentView.getLayoutParams();
        contentLp.width = landscape ? picLandscapeWidth : picPortraitWidth;
        contentLp.height = landscape ? picLandscapeHeight : picPortraitHeight;

        MarginLayoutParams pic2LP = (MarginLayoutParams) holder.pic2View.getLayoutParams();
        // The second photo is shifted right by twice offsetDoublePic, for example 12 px.
        pic2LP.leftMargin = offsetDoublePic * 2;
        MarginLayoutParams pic2OverlayLP = (MarginLayoutParams) holder.pic2OverlayView.getLayoutParams();
        pic2OverlayLP.leftMargin = offsetDoublePic * 2;

        holder.overlayView.setOnTouchListener(itemTouchListener);
        // Clickable makes the overlay consume ACTION_DOWN even when the detector returns false, so
        // the rest of the gesture, including the second tap, still reaches the touch listener.
        holder.overlayView.setClickable(true);
        holder.pic1OverlayView.setOnClickListener(itemClickListener);
        holder.pic2OverlayView.setOnClickListener(itemClickListener);

        updateItemView(v, position);

        return holder;
    }

    @Override
    public void updateItemView(View view, int position) {
        List<ProductEditItem> items = getPageItems(position);

        // An empty page leaves the view as it is.
        if (items.isEmpty()) {
            return;
        }

        ItemViewHolder holder = (ItemViewHolder) view.getTag();

        ProductEditItem pic1 = items.get(0);
        ProductEditItem pic2 = items.size() == 1 ? null : items.get(1);

        // These tags are what itemClickListener and itemTouchListener read; pic2 is null on
        // single-photo pages.
        holder.pic1OverlayView.setTag(pic1);
        holder.pic2OverlayView.setTag(pic2);
        holder.overlayView.setTag(pic1);

        // Full-page layout: no margins, a cropped photo, only the double-tap overlay, and no
        // title.
        if ("FULLPAGE".equals(pic1.getLayout())) {
            MarginLayoutParams picLp = (MarginLayoutParams) holder.picContentView.getLayoutParams();
            picLp.setMargins(0, 0, 0, 0);

            holder.pic1View.setScaleType(ScaleType.CENTER_CROP);
            holder.pic2View.setVisibility(View.GONE);
            holder.overlayView.setVisibility(View.VISIBLE);
            holder.pic1OverlayView.setVisibility(View.GONE);
            holder.pic2OverlayView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
        } else {
            if (pic2 != null) {
                MarginLayoutParams picLp = (MarginLayoutParams) holder.picContentView.getLayoutParams();
                // Two photos: the side margin shrinks by offsetDoublePic and is clamped at 0, for
                // example 59-6=53.
                int margin = Math.max(0, offsetW - offsetDoublePic);
                picLp.setMargins(margin, offsetT, margin, offsetB);

                holder.pic1View.setScaleType(ScaleType.CENTER_CROP);
                holder.pic2View.setScaleType(ScaleType.CENTER_CROP);
                holder.pic2View.setVisibility(View.VISIBLE);
                // The whole-page overlay is hidden, so double tap is not available on two-photo
                // pages; the per-photo overlays appear only when editModeIcon is non-zero.
                holder.overlayView.setVisibility(View.GONE);
                holder.pic1OverlayView.setVisibility(editModeIcon != 0 ? View.VISIBLE : View.GONE);
                holder.pic2OverlayView.setVisibility(editModeIcon != 0 ? View.VISIBLE : View.GONE);
                holder.pic1OverlayView.setImageResource(editModeIcon);
                holder.pic2OverlayView.setImageResource(editModeIcon);

                ImageService.INSTANCE.displayImage(pic2.getPathUri(), holder.pic2View);
            } else {
                MarginLayoutParams picLp = (MarginLayoutParams) holder.picContentView.getLayoutParams();
                picLp.setMargins(offsetW, offsetT, offsetW, offsetB);

                // A single framed photo is fitted whole inside the full offsets instead of
                // cropped.
                holder.pic1View.setScaleType(ScaleType.FIT_CENTER);
                holder.pic2View.setVisibility(View.GONE);
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.pic1OverlayView.setVisibility(View.GONE);
                holder.pic2OverlayView.setVisibility(View.GONE);
            }

            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(pic1.getMessage());
            // Shrinks the title to the page width minus both side offsets, for example
            // 525-2*59=407 px; an empty message keeps the current size.
            if (holder.titleView.getText().length() > 0) {
                int maxWidth = view.findViewById(R.id.edit_product_photo_content).getLayoutParams().width;
                maxWidth -= offsetW * 2;
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ViewHelper.calculateFitTextSize(holder.titleView, maxWidth));
            }
        }

        // The first photo is loaded in every layout.
        ImageService.INSTANCE.displayImage(pic1.getPathUri(), holder.pic1View);

        // Needed because the layout params above were changed in place, without setLayoutParams.
        view.requestLayout();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // instead of keeping stale ones.
        return POSITION_NONE;
    }

    private static class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
        private EditPhotobookPhotoListener listener;
        /**
         * Set by itemTouchListener before each touch event is passed to the detector.
         */
        private ProductEditItem item;

        private DoubleTapGestureListener(EditPhotobookPhotoListener listener) {
            this.listener = listener;
        }
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Whether the double tap was consumed is left to the listener.
            return listener.onPageDoubleClick(item);
        }
    }

    public interface EditPhotobookPhotoListener extends ItemClickListener<ProductEditItem> {
        boolean onPageDoubleClick(ProductEditItem item);
    }

    public static class ItemViewHolder {
        public final String tag;
        public final View itemView;
        private final View contentView;
        private final View picContentView;
        private final ImageView pic1View;
        private final ImageView pic2View;
        private final View overlayView;
        private final ImageView pic1OverlayView;
        private final ImageView pic2OverlayView;
        private final FontTextView titleView;

        public ItemViewHolder(String tag, View itemView) {
            this.tag = tag;
            this.itemView = itemView;
            contentView = itemView.findViewById(R.id.edit_product_photo_content);
            picContentView = itemView.findViewById(R.id.edit_product_photo_pic_content);
            pic1View = (ImageView) itemView.findViewById(R.id.edit_product_photo_pic1);
            pic2View = (ImageView) itemView.findViewById(R.id.edit_product_photo_pic2);
            overlayView = itemView.findViewById(R.id.edit_product_photo_overlay);
            pic1OverlayView = (ImageView) itemView.findViewById(R.id.edit_product_photo_pic1_overlay);
            pic2OverlayView = (ImageView) itemView.findViewById(R.id.edit_product_photo_pic2_overlay);
            titleView = (FontTextView) itemView.findViewById(R.id.edit_product_photo_title);
        }

        @Override
        public boolean equals(Object o) {
            // True for the same holder or for an object its tag equals, such as the tag string
            // itself, which lets a holder be matched by its tag.
            return this == o || tag.equals(o);
        }
    }
}
