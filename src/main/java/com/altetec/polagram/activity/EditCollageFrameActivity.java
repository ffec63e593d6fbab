/*
 * Lays out a 2×2 grid of photos inside the framed print content and hides the crop and effects
 * controls. Each cell and its picture carry the cell index as a tag. Clicks go to the activity, a
 * long click starts a drag, and dropping one cell on another moves the item and redraws the grid.
 * updateItemsView redraws every cell, and updateItemView finds one item's cell from its position.
 */
package com.altetec.polagram.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.widget.ImageItemDragProcessor;

public class EditCollageFrameActivity extends EditFramedPrintActivity {

    private int columnsCount;
    private int rowsCount;

    @Override
    protected void onCreateContentView(FrameLayout content) {
        findViewById(R.id.edit_framed_print_crop).setVisibility(View.GONE);
        findViewById(R.id.edit_framed_print_effects).setVisibility(View.GONE);

        // Padding is 1% of the content width and at least 1 px, and each cell is half the width
        // minus both paddings. Example: a width of 800 gives a padding of 8 and a dimension of 400
        // − 16 = 384.
        int padding = Math.max(1, Math.round(content.getLayoutParams().width * 0.01f));
        int dimension = Math.round(content.getLayoutParams().width * 0.50f - (padding * 2));

        columnsCount = 2;
        rowsCount = 2;

        LinearLayout row;
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < rowsCount; i++) {
            row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < columnsCount; j++) {
                // Indexes run row by row, so row 1, column 0 is index 2.
                int index = (i * columnsCount) + j;

                View item = getLayoutInflater().inflate(R.layout.edit_framed_print_item, row, false);
                // The picture gets the index too, because the long click hands the picture view to
                // the drag processor, which compares tags.
                item.findViewById(R.id.edit_framed_print_item_pic).setTag(index);

                item.setPadding(padding, padding, padding, padding);
                item.setTag(index);
                item.setOnClickListener(this);
                item.setOnLongClickListener(itemLongClickListener);
                item.setOnDragListener(itemDragListener);

                row.addView(item, dimension, dimension);
            }

            container.addView(row);
        }

        content.addView(container);
    }

    @Override
    public void updateItemsView(ProductEditInfo editInfo) {
        super.updateItemsView(editInfo);

        FrameLayout content = findViewById(R.id.edit_framed_print_content);
        // The grid container must be the content's first child, as added in onCreateContentView.
        LinearLayout container = (LinearLayout) content.getChildAt(0);
        LinearLayout row;
        View item;
        ProductEditItem productEditItem;

        for (int i = 0; i < rowsCount; i++) {
            row = (LinearLayout) container.getChildAt(i);

            for (int j = 0; j < columnsCount; j++) {
                // editInfo must hold at least rowsCount × columnsCount items, here 4.
                productEditItem = editInfo.getItem((i * columnsCount) + j);
                item = row.getChildAt(j).findViewById(R.id.edit_framed_print_item_pic);

                ImageService.INSTANCE.displayImage(productEditItem.getPathUri(), (ImageView) item);
            }
        }
    }

    @Override
    public void updateItemView(ProductEditInfo editInfo, ProductEditItem editItem) {
        int index = ProductEditHelper.getItemPosition(editInfo, editItem.getEditId());
        // -1 means the item is not in the edit info, so there is no cell to redraw.
        if (index == -1) {
            return;
        }

        FrameLayout content = findViewById(R.id.edit_framed_print_content);
        LinearLayout container = (LinearLayout) content.getChildAt(0);

        // Example: index 3 with 2 columns gives row 1 and column 1.
        int row = (int) Math.floor(index / (double) columnsCount);
        int column = index - row * columnsCount;

        View item = ((LinearLayout) container.getChildAt(row)).getChildAt(column);

        ImageView itemPic = item.findViewById(R.id.edit_framed_print_item_pic);
        ImageService.INSTANCE.displayImage(editInfo.getItem(index).getPathUri(), itemPic);
    }

    @Override
    protected void onCropClick(View view) {
        // The cell tag set in onCreateContentView holds the item index.
        int index = (Integer) view.getTag();

        ProductEditItem item = getProductEditInfo().getItem(index);
        editPhotos(R.string.edit_canvas_images_title, item.getEditId(), null);
    }

    private final View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            ProductEditInfo editInfo = getProductEditInfo();
            int index = (int) view.getTag();

            view = view.findViewById(R.id.edit_framed_print_item_pic);

            ProductEditItem item = editInfo.getItem(index);

            itemDragListener.startDrag(view, item);

            return true;
        }
    };

    private final ImageItemDragProcessor itemDragListener = new ImageItemDragProcessor() {
        @Override
        protected boolean isCanDrop(View v1, View v2) {
            // A drop is refused when the dragged view has no tag or is dropped onto a view with
            // the same index.
            if (v1 == null || v1.getTag() == null) {
                return false;
            }

            return !v1.getTag().equals(v2.getTag());
        }

        @Override
        protected void onItemDrop(View v1, View v2) {
            if (v1 != null) {
                if (v1.getTag() != null && v2.getTag() != null) {
                    int index1 = (int) v1.getTag();
                    int index2 = (int) v2.getTag();

                    // A move reorders the items, so the whole grid is redrawn rather than a single
                    // cell.
                    if (index1 != index2) {
                        ProductEditInfo editInfo = getProductEditInfo();
                        editInfo.moveItem(index1, index2);

                        updateItemsView(editInfo);
                    }
                }
            }
        }
    };
}
