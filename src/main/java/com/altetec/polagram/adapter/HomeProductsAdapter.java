/*
 * Feeds a vertical RecyclerView for the home screen. Position 0 holds a ViewPager of warm-zone
 * pages, positions 1 to n hold the categories, and a fixed-height spacer ends the list. Single
 * categories bind to a tappable image tile. Grouped categories get a nested horizontal
 * RecyclerView with snapping. The warm-zone page index is kept through the base class item state
 * under key 0, so rotateWarmzone, setWarmzoneItems and rebinding all land on the same page, and
 * the attached warm-zone holder is cached so those calls can update the pager live.
 */
package com.altetec.polagram.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.domain.WarmZone;
import com.altetec.polagram.lifecycle.ImageAssetsViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeProductsAdapter extends BaseCategoryAdapter {


    private final int width;
    /**
     * Screen width minus the side offset on both sides; a 1080 px screen with a 40 px offset gives
     * 1000, which sizes the pager and the nested lists.
     */
    private final int contentWidth;
    private final int offset;
    private final LayoutInflater inflater;
    private final String language;
    private final ImageAssetsViewModel assetsViewModel;
    /**
     * Starts empty so getItemCount works before setItems; positions 1 to size map to these
     * entries.
     */
    private List<CategoryConfig> items = new ArrayList<>();
    private final HomeWarmzoneAdapter warmzoneAdapter;
    /**
     * Set only while the warm-zone row is attached to the window, null otherwise.
     */
    private WarmzoneViewHolder warmzoneHolder;
    private final ItemClickListener<CategoryConfig> listener;

    private static final int VIEW_TYPE_WARMZONE = 0;
    private static final int VIEW_TYPE_SINGLE_PRODUCT = 1;
    private static final int VIEW_TYPE_GROUP_PRODUCT = 2;
    private static final int VIEW_TYPE_DIVIDER = 3;

    public HomeProductsAdapter(LayoutInflater inflater, ImageAssetsViewModel assetsViewModel, ItemClickListener<CategoryConfig> listener, HomeWarmzoneAdapter.WarmzoneListener warmzoneListener) {
        Context context = inflater.getContext();
        Resources resources = context.getResources();
        this.inflater = inflater;
        language = resources.getString(R.string.locale_language);
        this.assetsViewModel = assetsViewModel;
        offset = resources.getDimensionPixelSize(R.dimen.product_preview_offset);
        width = resources.getDisplayMetrics().widthPixels;
        contentWidth = width - offset * 2;
        this.listener = listener;
        // One warm-zone pager adapter lives as long as this adapter and is reattached on each
        // bind, so its pages survive view recycling.
        warmzoneAdapter = new HomeWarmzoneAdapter(inflater, warmzoneListener);
    }

    public void setItems(List<CategoryConfig> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isShowWarmzone() {
        return warmzoneAdapter.getCount() > 0;
    }

    public void setWarmzoneItems(List<WarmZone> items) {
        warmzoneAdapter.clearAndAddAll(items);
        if (warmzoneHolder != null) {
            // Without a live holder, the new visibility and page are applied at the next bind
            // instead.
            warmzoneHolder.placeholderView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
            warmzoneHolder.pagerView.setCurrentItem(getItemState(0));
        }
    }

    public void rotateWarmzone() {
        // Advances one page and wraps to 0 past the end; with 3 pages, index 2 goes to 0, and with
        // no pages it stays 0.
        int position = getItemState(0) + 1;
        if (warmzoneAdapter.getCount() <= position) {
            position = 0;
        }
        setItemState(0, position);
        if (warmzoneHolder != null) {
            warmzoneHolder.pagerView.setCurrentItem(position);
        }
    }

    protected CategoryConfig getItem(int position) {
        // Shifts by one because position 0 is the warm-zone row.
        return items.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the warm zone and one for the closing divider; 3 categories give 5
        // rows, with the divider at position 4.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_WARMZONE;
        } else if (position > items.size()) {
            return VIEW_TYPE_DIVIDER;
        }
        CategoryConfig item = items.get(position - 1);
        // Categories flagged as category type get a single tile; the rest show their child items
        // in a horizontal list.
        return item.isCategoryType() ? VIEW_TYPE_SINGLE_PRODUCT : VIEW_TYPE_GROUP_PRODUCT;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof WarmzoneViewHolder) {
            // Caching the holder lets warm-zone updates reach the visible pager without a full
            // rebind.
            warmzoneHolder = (WarmzoneViewHolder) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof WarmzoneViewHolder) {
            // Dropping it stops later updates from touching a view that is off screen or being
            // recycled.
            warmzoneHolder = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_WARMZONE:
                View view = inflater.inflate(R.layout.home_main_warmzone_item, parent, false);
                WarmzoneViewHolder holder = new WarmzoneViewHolder(view);
                // Pager height is 36% of the content width, so 1000 px gives 360 px, with half the
                // offset as the gap between pages.
                holder.pagerView.getLayoutParams().height = Math.round(contentWidth * 0.36f);
                holder.pagerView.setPageMargin(offset / 2);
                // Built with key 0, the same key used for the warm-zone page index.
                holder.pagerView.addOnPageChangeListener(new PageChangeListener(0));
                return holder;
            case VIEW_TYPE_SINGLE_PRODUCT:
                view = inflater.inflate(R.layout.home_main_item, parent, false);
                ProductViewHolder productViewHolder = new ProductViewHolder(view);
                // Taps land on the overlay, whose tag is set to the bound category in
                // onBindViewHolder.
                productViewHolder.overlayView.setOnClickListener(v -> onItemClick(v));
                return productViewHolder;
            case VIEW_TYPE_DIVIDER:
                // The divider is a bare FrameLayout whose height equals the offset.
                FrameLayout frameLayout = new FrameLayout(inflater.getContext());
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, offset);
                frameLayout.setLayoutParams(layoutParams);
                return new DividerViewHolder(frameLayout);
            case VIEW_TYPE_GROUP_PRODUCT:
                view = inflater.inflate(R.layout.home_main_list_item, parent, false);
                ProductListViewHolder productListViewHolder = new ProductListViewHolder(view);
                new LinearSnapHelper().attachToRecyclerView(productListViewHolder.recyclerView);
                return productListViewHolder;
            default:
                throw new IllegalArgumentException("Unsupported view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WarmzoneViewHolder) {
            WarmzoneViewHolder viewHolder = (WarmzoneViewHolder) holder;
            viewHolder.pagerView.setAdapter(warmzoneAdapter);
            // Restores the stored page, so scrolling away and back does not reset the carousel.
            viewHolder.pagerView.setCurrentItem(getItemState(0));
            viewHolder.placeholderView.setVisibility(warmzoneAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            // The placeholder image is loaded on every bind, even when pages exist and the
            // placeholder is hidden.
            assetsViewModel.displayAssetImage(viewHolder.placeholderPicView, "home_wz", true);
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            CategoryConfig item = getItem(position);
            assetsViewModel.displayAssetImage(viewHolder.imageView, item.getPreview());
            viewHolder.titleView.setVisibility(item.getTitle() != null ? View.VISIBLE : View.GONE);
            if (item.getTitle() != null) {
                // The title is looked up by the language key read from the locale_language
                // resource.
                viewHolder.titleView.setText(item.getTitle().get(language));
                // Both branches set a background, so a recycled tile never keeps the previous
                // item's header color; the saved layout background is the fallback.
                if (item.getHeaderColor() != null)
                    viewHolder.titleView.setBackground(new ColorDrawable(Color.parseColor(item.getHeaderColor())));
                else
                    viewHolder.titleView.setBackground(viewHolder.titleBackground);
            }
            viewHolder.overlayView.setTag(item);
        } else if (holder instanceof ProductListViewHolder) {
            CategoryConfig item = getItem(position);
            List<CategoryConfig> items = item.getItems();
            ProductListViewHolder viewHolder = (ProductListViewHolder) holder;
            // Nested list items are about 63% of the content width, so 1000 px gives 629 px, with
            // the height taken from a dimension resource.
            int listWidth = Math.round(contentWidth * 0.629f);
            int listHeight = (int) inflater.getContext().getResources().getDimension(R.dimen.home_product_list_height);
            // A new child adapter is built on every bind, so the nested list always shows the
            // bound category's own items.
            HomeProductsListAdapter adapter = new HomeProductsListAdapter(assetsViewModel, listWidth, listHeight, inflater.getContext().getString(R.string.locale_language), listener, items);
            viewHolder.recyclerView.setAdapter(adapter);
        }
    }

    private void onItemClick(View v) {
        CategoryConfig item = (CategoryConfig) v.getTag();
        listener.onItemClick(item);
    }

    private static class WarmzoneViewHolder extends RecyclerView.ViewHolder {

        private final ViewPager pagerView;
        private final View placeholderView;
        private final ImageView placeholderPicView;

        public WarmzoneViewHolder(View itemView) {
            super(itemView);
            pagerView = itemView.findViewById(R.id.home_main_warmzone_item);
            placeholderView = itemView.findViewById(R.id.home_main_warmzone_item_placeholder);
            placeholderPicView = itemView.findViewById(R.id.home_main_warmzone_item_placeholder_pic);
        }
    }

    private static class ProductViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        /**
         * Captured from the layout before any binding, so it can be restored after a header color
         * was applied.
         */
        private final Drawable titleBackground;
        private final ImageView imageView;
        private final View overlayView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.home_item_preview);
            titleView = itemView.findViewById(R.id.home_item_title);
            titleBackground = titleView.getBackground();
            overlayView = itemView.findViewById(R.id.home_item_tap_listener);
        }
    }

    private static class ProductListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout is itself the nested RecyclerView.
            recyclerView = (RecyclerView) itemView;
        }
    }
}
