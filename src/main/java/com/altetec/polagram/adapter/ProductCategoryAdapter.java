/*
 * Feeds a vertical RecyclerView of catalog categories, framed by an empty spacer row at the top
 * and at the bottom. Each config becomes either a single product card or a group row that holds a
 * horizontal snapping list backed by ProductCategoryGroupListAdapter. The constructor computes
 * sizes once from the screen width, and every holder shares them. Adapter positions are shifted by
 * one to skip the top spacer. Clicks on a card, or on a group's more button, read the
 * CategoryConfig stored in the view's tag and pass it to the listener.
 */
package com.altetec.polagram.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.lifecycle.ImageAssetsViewModel;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.util.ProductViewHelper;
import com.altetec.polagram.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryAdapter extends BaseCategoryAdapter {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_DIVIDER = 0;
    private static final int VIEW_TYPE_PRODUCT_GROUP = 1;
    private static final int VIEW_TYPE_PRODUCT = 2;

    private final ItemClickListener<CategoryConfig> listener;
    private final LayoutInflater inflater;
    private final ImageAssetsViewModel assetsViewModel;
    private final String language;

    /**
     * Pixel sizes fixed at construction from the display width; they are not recomputed
     * afterwards.
     */
    private final int itemOffset;
    private final int itemHeight;
    private final int previewHeight;
    private final int contentWidth;

    /**
     * List owned by the adapter; setItems refills it rather than keeping a reference to the
     * caller's list.
     */
    private ArrayList<CategoryConfig> items;

    public ProductCategoryAdapter(LayoutInflater inflater, ImageAssetsViewModel assetsViewModel, ItemClickListener<CategoryConfig> listener) {
        super();

        items = new ArrayList<>();

        this.inflater = inflater;
        Resources resources = inflater.getContext().getResources();
        language = resources.getString(R.string.locale_language);
        this.assetsViewModel = assetsViewModel;

        itemOffset = resources.getDimensionPixelSize(R.dimen.product_preview_offset);

        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;

        // Preview height is 59% of the screen width, rounded, e.g. a 1080 px wide screen gives 637
        // px.
        previewHeight = Math.round(width * 0.59f);

        // A detached item stub with that preview height is measured, so group rows can give their
        // horizontal list the height of one product card plus 2 px.
        View stub = inflater.inflate(R.layout.product_category_item, null);
        stub.findViewById(R.id.product_category_item_preview).getLayoutParams().height = previewHeight;
        stub.measure(width, 0);

        itemHeight = stub.getMeasuredHeight() + 2;

        // Width left for group list content after the offset on both sides, e.g. 1080 - 2 × 24 =
        // 1032.
        contentWidth = width - 2 * itemOffset;

        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<CategoryConfig> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to an item index by skipping the top spacer, so position 1 is the
     * first item; valid only for positions 1 to items.size().
     */
    protected CategoryConfig getItem(int position) {
        return items.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return items.size() + 2; // header and footer
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and the position after the last item are the spacers; with three items those
        // are 0 and 4.
        if (position == 0 || position - 1 >= items.size()) {
            return VIEW_TYPE_DIVIDER;
        }

        CategoryConfig config = getItem(position);
        // Non-product configs are always groups; a product config becomes a group only when it has
        // an available big title, otherwise it is a single card.
        if (!config.isProductType()) {
            return VIEW_TYPE_PRODUCT_GROUP;
        }

        if (config.getBigTitle() == null || !config.getBigTitle().isAvailable()) {
            return VIEW_TYPE_PRODUCT;
        }

        return VIEW_TYPE_PRODUCT_GROUP;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DIVIDER:
                return onCreateDividerViewHolder(parent);
            case VIEW_TYPE_PRODUCT_GROUP:
                return onCreateProductGroupViewHolder(parent);
            case VIEW_TYPE_PRODUCT:
                return onCreateProductViewHolder(parent);
        }

        // Reached only for a type that getItemViewType never returns.
        throw new IllegalArgumentException("Unsupported view type: " + viewType);

    }

    private RecyclerView.ViewHolder onCreateDividerViewHolder(ViewGroup parent) {
        // spacer of half the item offset
        FrameLayout divider = new FrameLayout(inflater.getContext());
        // Spacer height uses integer division, e.g. an offset of 25 px gives 12 px.
        divider.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemOffset / 2));

        return new DividerViewHolder(divider);
    }

    private RecyclerView.ViewHolder onCreateProductGroupViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.product_category_group_item, parent, false);
        ProductGroupViewHolder holder = new ProductGroupViewHolder(view);
        // The horizontal list is fixed at the measured card height, so rows do not resize as their
        // children bind.
        holder.listView.getLayoutParams().height = itemHeight;
        // make recycler view behaves like view pager (with grouping by item and smooth scrolls)
        new LinearSnapHelper().attachToRecyclerView(holder.listView);
        // respond to item click for items in holder
        holder.moreView.setOnClickListener(this::onItemClick);
        return holder;
    }

    private RecyclerView.ViewHolder onCreateProductViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.product_category_item, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        // Same preview height as the stub measured in the constructor, which keeps cards and group
        // lists the same height.
        holder.previewImageView.getLayoutParams().height = previewHeight;
        // respond to item click for items in holder
        holder.overlayView.setOnClickListener(this::onItemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacer holders match neither branch and need no binding.
        if (holder instanceof ProductGroupViewHolder) {
            onBindProductGroupViewHolder((ProductGroupViewHolder) holder, position);
        } else if (holder instanceof ProductViewHolder) {
            onBindProductViewHolder((ProductViewHolder) holder, position);
        }
    }

    private void onBindProductGroupViewHolder(ProductGroupViewHolder holder, int position) {
        CategoryConfig item = getItem(position);


        // An available big title replaces the regular title; if there is neither, the text is
        // cleared.
        if (item.getBigTitle() == null || !item.getBigTitle().isAvailable()) {
            holder.titleView.setText(item.getTitle() != null ? item.getTitle().get(language) : null);
        } else {
            holder.titleView.setText(item.getBigTitle().get(language));
        }
        // update more button
        holder.moreView.setTag(item);
        // The button is shown only when the group has more than one child, and its tag carries the
        // group config, so a click reports the group.
        holder.moreView.setVisibility(item.getItems().size() > 1 ? View.VISIBLE : View.GONE);
        // update list for product items
        List<CategoryConfig> itemList = new ArrayList<>();
        // A config without children is shown as a one-element list of itself, so a product with a
        // big title appears as a group of one.
        if (item.hasItems()) {
            itemList.addAll(item.getItems());
        } else {
            itemList.add(item);
        }
        // A new child adapter is built on every bind and replaces the one from the holder's
        // previous position; the snap helper attached at creation keeps working with it.
        ProductCategoryGroupListAdapter listAdapter = new ProductCategoryGroupListAdapter(itemList, assetsViewModel, language, contentWidth, listener);
        holder.listView.setAdapter(listAdapter);
    }

    private void onBindProductViewHolder(ProductViewHolder holder, int position) {
        CategoryConfig config = getItem(position);
        // update appearance
        holder.overlayView.setTag(config);
        // Image loading is left to the assets view model, using the config's preview reference.
        assetsViewModel.displayAssetImage(holder.previewImageView, config.getPreview());
        holder.nameView.setText(config.getTitle() != null ? config.getTitle().get(language) : null);
        holder.shortInfoView.setText(ProductViewHelper.getProductDimension(config, language));

        // The price is looked up by SKU with the largest promotion applied, then formatted by
        // ViewHelper; the price info text is localized separately.
        Double price = PricesService.getInstance().getPriceWithMaxPromo(config.getSku());
        holder.quantityUnitView.setText(config.getPriceInfo() != null ? config.getPriceInfo().get(language) : null);
        holder.priceView.setText(ViewHelper.getDisplayPrice(price));
    }

    private void onItemClick(View view) {
        // The tag was set during binding, so the listener receives the config of the card or group
        // that was tapped.
        CategoryConfig item = (CategoryConfig) view.getTag();
        listener.onItemClick(item);
    }

    /**
     * Holds a card's child views, looked up once for each inflated view.
     */
    private static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ImageView previewImageView;
        private final TextView shortInfoView;
        private final TextView quantityUnitView;
        private final TextView nameView;
        private final TextView priceView;
        private final View overlayView;

        private ProductViewHolder(View itemView) {
            super(itemView);
            previewImageView = itemView.findViewById(R.id.product_category_item_preview);
            shortInfoView = itemView.findViewById(R.id.product_category_item_short_info);
            quantityUnitView = itemView.findViewById(R.id.product_category_item_quantity_unit);
            nameView = itemView.findViewById(R.id.product_category_item_name);
            priceView = itemView.findViewById(R.id.product_category_item_price);
            overlayView = itemView.findViewById(R.id.product_category_item_overlay);
        }
    }

    /**
     * Holds a group row's title, more button and horizontal list.
     */
    private static class ProductGroupViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View moreView;
        private final RecyclerView listView;

        public ProductGroupViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.product_category_group_item_title);
            moreView = itemView.findViewById(R.id.product_category_group_item_more);
            listView = itemView.findViewById(R.id.product_category_group_item_list);
        }

    }
}
