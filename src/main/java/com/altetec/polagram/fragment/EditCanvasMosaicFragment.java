/*
 * Edit screen for a mosaic canvas. It lays out a square grid of photo cells, shows each product
 * item in its cell, and lets the user open, drag to reorder or shuffle the items. onCreateView
 * builds the rows and stores the column count, which the update methods use to map an item index
 * to a row and a column; each cell carries its index as a tag. Drag and drop and shuffle change
 * the order inside the ProductEditInfo and then redraw the whole grid.
 */
package com.altetec.polagram.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.EditCanvasOverlayActivity;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.widget.ImageItemDragProcessor;

public class EditCanvasMosaicFragment extends BaseEditPhotoFragment implements View.OnClickListener {

    /**
     * Number of cells per row. It is set in onCreateView, every index-to-cell lookup needs it, and
     * it is zero until the view is built.
     */
    private int columnsCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_canvas_mosaic, container, false);

        int itemsCount = getProductDetailsConfig().getImagesMinLimit();
        // The column count is the integer square root of the image count, so 9 images give 3
        // columns and 3 rows; with 10 images there are still 3 columns, and the last row holds one
        // cell.
        columnsCount = (int) Math.sqrt(itemsCount);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The box side is chosen so the grid fits in 75% of the screen width, then capped so one
        // row's span stays within 70% of the screen height; on a 1080x1920 screen with 3 columns
        // this gives 270 px, and since 810 is below 1344 the cap does not apply.
        int boxSize = (int) Math.floor(metrics.widthPixels * 0.75 / columnsCount);
        if ((float) boxSize * columnsCount > metrics.heightPixels * 0.7f) {
            boxSize = (int) Math.floor(metrics.heightPixels * 0.7f / columnsCount);
        }

        // The grid gets a padding of one density unit, for example 3 px at a density of 3.0.
        int padding = (int) Math.floor(metrics.density);
        LinearLayout itemsRoot = v.findViewById(R.id.edit_canvas_items);
        itemsRoot.setPadding(padding, padding, padding, padding);
        LinearLayout currentRowView = null;
        for (int i = 0; i < itemsCount; i++) {

            // A new horizontal row starts at every multiple of columnsCount, so the first pass
            // sets currentRowView before anything is added to it.
            if (i % columnsCount == 0) {
                currentRowView = new LinearLayout(getContext());
                currentRowView.setOrientation(LinearLayout.HORIZONTAL);
                itemsRoot.addView(currentRowView);
            }

            View itemView = inflater.inflate(R.layout.edit_canvas_item, currentRowView, false);
            itemView.getLayoutParams().width = boxSize;
            itemView.getLayoutParams().height = boxSize;

            itemView.setOnClickListener(itemClickListener);
            itemView.setOnLongClickListener(itemLongClickListener);
            itemView.setOnDragListener(itemDragListener);
            // The index tag is what the click, long-click and drag handlers read to find the item.
            itemView.setTag(i);
            currentRowView.addView(itemView);
        }

        v.findViewById(R.id.edit_canvas_shuffle).setOnClickListener(this);
        v.findViewById(R.id.edit_canvas_help).setOnClickListener(this);

        return v;
    }

    @Override
    public void updateItemsView(ProductEditInfo info) {
        LinearLayout root = getView().findViewById(R.id.edit_canvas_items);
        for (int i = 0; i < info.getCount(); i++) {
            // The row is i / columnsCount and the column is i % columnsCount; for example, item 5
            // with 3 columns lands in row 1, column 2. Indexes whose row does not exist in the
            // grid are skipped.
            ViewGroup rowView = (ViewGroup) root.getChildAt((int) Math.floor((float) i / columnsCount));

            if (rowView != null) {
                ImageView picView = rowView.getChildAt(i % columnsCount)
                        .findViewById(R.id.edit_canvas_item);

                ImageService.INSTANCE.displayImage(info.getItem(i).getPathUri(), picView);
            }
        }
    }

    @Override
    public void updateItemView(ProductEditInfo info, ProductEditItem item) {
        // A position of -1 means the edit id is not in the info, and nothing is redrawn.
        int itemNo = ProductEditHelper.getItemPosition(info, item.getEditId());
        if (itemNo == -1) {
            return;
        }

        LinearLayout root = getView().findViewById(R.id.edit_canvas_items);
        // Uses the same row and column mapping as updateItemsView.
        ViewGroup rowView = (ViewGroup) root.getChildAt((int) Math.floor((float) itemNo / columnsCount));

        ImageView picView = rowView.getChildAt(itemNo % columnsCount)
                .findViewById(R.id.edit_canvas_item);

        ImageService.INSTANCE.displayImage(item.getPathUri(), picView);
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProductEditInfo info = getProductEditInfo();
            int itemNo = (int) v.getTag();

            // Opens photo editing for the tapped cell's item, chosen by its edit id.
            editPhotos(R.string.edit_canvas_images_title, info.getItem(itemNo).getEditId());
        }
    };

    private final View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ProductEditInfo info = getProductEditInfo();
            final int itemNo = (int) v.getTag();
            View innerItem = v.findViewById(R.id.edit_canvas_item);
            // The index is copied onto the inner picture view, which is the view handed to the
            // drag, so isCanDrop and onItemDrop can read the source position from it.
            innerItem.setTag(itemNo);

            itemDragListener.startDrag(innerItem, info.getItem(itemNo));

            // Returning true marks the long click as handled.
            return true;
        }
    };

    private final ImageItemDragProcessor itemDragListener = new ImageItemDragProcessor() {
        @Override
        protected boolean isCanDrop(View source, View dest) {
            // A drop is allowed only onto a view whose tag differs from the source's, so dropping
            // a cell onto itself is refused.
            return source != null && source.getTag() != null && !source.getTag().equals(dest.getTag());
        }

        @Override
        protected void onItemDrop(View source, View dest) {
            // Both views must carry index tags. moveItem gets the source index and then the
            // destination index, and afterwards the whole grid is redrawn because more than one
            // cell can change.
            if (source != null && source.getTag() != null && dest.getTag() != null) {
                int originItemPos = (int) source.getTag();
                int destItemPos = (int) dest.getTag();
                if (originItemPos != destItemPos) {
                    ProductEditInfo info = getProductEditInfo();
                    info.moveItem(originItemPos, destItemPos);
                    updateItemsView(info);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_canvas_shuffle:
                shuffleItems();
                break;
            case R.id.edit_canvas_help:
                Intent intent = new Intent(getActivity(), EditCanvasOverlayActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void shuffleItems() {
        ProductEditInfo info = getProductEditInfo();
        // There is nothing to shuffle until the edit info is available.
        if (info == null) {
            return;
        }

        // The items are reordered in the shared info and then every cell is redrawn.
        ProductEditHelper.shuffleItems(info);

        updateItemsView(info);
    }
}
