/*
 * Lays out a calendar cover screen. It picks a portrait or landscape background from the product
 * SKU, sizes the item grid from the column and row counts and the screen density, and wires each
 * item view to shared click, drag and long-click listeners. The base class creates item views
 * through createItemView and then onCreateItemView. getCoverSize reports the cover's pixel size,
 * using the same SKU test for orientation.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;

public class CalendarCoverFragment extends BaseCoverFragment {

    /**
     * One processor instance is the drag listener of every item, and the long-click listener below
     * wraps that same instance, so drag and long-click handling share it.
     */
    private final BaseCoverFragment.CoverItemDragProcessor itemDragListener = new BaseCoverFragment.CoverItemDragProcessor();
    private final View.OnLongClickListener itemLongClickListener = new BaseCoverFragment.CoverItemDragListener(itemDragListener);

    private final View.OnClickListener itemClickListener = new BaseCoverFragment.CoverItemEditListener() {

        @Override
        protected void onEditItem(String skuId, long itemId) {
            // Only the exact SKU cover_landscape asks the photo editor for a rotated cover; any
            // other SKU passes false.
            boolean rotateCover = skuId.equals("cover_landscape");
            editPhotos(R.string.edit_calendar_cover_images_title, itemId, rotateCover);
        }
    };

    public static CalendarCoverFragment createInstance(String productSku, int columns, int rows) {
        CalendarCoverFragment fragment = new CalendarCoverFragment();
        fragment.setArguments(createArguments(productSku, columns, rows));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_cover, container, false);

        // Any SKU other than exactly calendar_landscape gets the portrait background and the
        // portrait item size.
        boolean isLandscape = getProductSku().equals("calendar_landscape");
        ImageView coverBgImg = (ImageView) view.findViewById(R.id.calendar_cover_bg);
        coverBgImg.setImageResource(isLandscape ?
                R.drawable.product_pic_calendar_20x30_cover : R.drawable.product_pic_calendar_cover);

        float itemDivider = isLandscape ? 70.66F : 88.5F;
        // Item side in pixels is the dp value times density, rounded: at density 2.0, portrait
        // gives round(177.0) = 177 px and landscape gives round(141.32) = 141 px.
        int itemSize = Math.round(itemDivider * getResources().getDisplayMetrics().density);

        View itemsRootView = view.findViewById(R.id.cover_items);
        ViewGroup.LayoutParams itemsLayoutParams = itemsRootView.getLayoutParams();
        // The container is sized to hold the grid exactly; for example, 3 columns of 177 px give a
        // width of 531 px.
        itemsLayoutParams.width = getColumnsCount() * itemSize;
        itemsLayoutParams.height = getRowsCount() * itemSize;

        TextView year = (TextView) view.findViewById(R.id.calendar_cover_year);
        // The year label takes the same width as the item grid.
        year.getLayoutParams().width = itemsLayoutParams.width;
        year.setText(Integer.toString(2021));

        return view;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup rootView, boolean fullView) {
        return inflater.inflate(R.layout.calendar_cover_item, rootView, false);
    }

    @Override
    protected void onCreateItemView(View itemView, int position) {
        super.onCreateItemView(itemView, position);
        itemView.setOnClickListener(itemClickListener);
        itemView.setOnDragListener(itemDragListener);
        itemView.setOnLongClickListener(itemLongClickListener);
    }

    @Override
    protected Size getCoverSize() {
        // Portrait is 236 dp wide with a height of 1.02 times the width; landscape scales the
        // width by 1.2557 and uses 0.681 as the height ratio.
        float sizeAdjust = 1F;
        float ratioAdjust = 1.02F;
        boolean isLandscape = getProductSku().equals("calendar_landscape");
        if (isLandscape) {
            sizeAdjust = 1.2557F;
            ratioAdjust = 0.681F;
        }

        int width = 236;

        float widthDp = width * sizeAdjust;
        float heightDp = widthDp * ratioAdjust;

        float itemsPadding = 34;
        float itemsPaddingXY = 36;
        float totalWidthDp = widthDp + itemsPadding;
        float totalHeightDp = heightDp + itemsPaddingXY;
        float density = getResources().getDisplayMetrics().density;

        // Padding is added in dp before converting to pixels. Portrait gives 270 × 276.72 dp,
        // which is 540 × 553 px at density 2.0; landscape gives about 330.35 × 237.81 dp, which is
        // 661 × 476 px.
        return new Size(Math.round(totalWidthDp * density), Math.round(totalHeightDp * density));
    }

}
