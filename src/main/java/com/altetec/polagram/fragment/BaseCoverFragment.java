/*
 * Builds a cover preview as either one full-size cell or a rows-by-columns grid of cells, then
 * loads the image of each matching cover item from the product edit info into its cell. The column
 * and row counts come from the bundle made by createArguments and are read in onCreate. Each cell
 * view gets an id and tag equal to its one-based index, and that index is how updateCoverView, the
 * long-click drag listener and the edit click listener map a view back to a cover item's extra.
 * Subclasses supply the cell view, the cover size and the edit handling. Dragging one cell onto
 * another moves the items and redraws the cover.
 */
package com.altetec.polagram.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.BaseEditPhotoActivity;
import com.altetec.polagram.activity.EditProductCoverPhotosActivity;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.widget.ImageItemDragProcessor;

import java.util.List;

public abstract class BaseCoverFragment extends BaseEditPhotoFragment
{
    private int columns;
    private int rows;

    /**
     * The keys sku, columns and rows must match the keys read back in onCreate,
     * getCoverImagesCount and getProductSku.
     */
    protected static Bundle createArguments(String productSku, int columnsCount, int rowsCount)
	{
        Bundle args = new Bundle();

        args.putString("sku", productSku);
        args.putInt("columns", columnsCount);
        args.putInt("rows", rowsCount);

        return args;
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        columns = getArguments().getInt("columns");
        rows = getArguments().getInt("rows");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
        super.onViewCreated(view, savedInstanceState);

        // The cells are built before updateCoverView runs, because it returns false while the
        // cover_items container has no children.
        onCreateItemsView(LayoutInflater.from(getContext()), view, getCoverSize());
        updateCoverView();
	}

    protected abstract View createItemView(LayoutInflater inflater, ViewGroup parent, boolean fullCoverView);

    /**
     * The cover_content view is resized to the given size. A full cover adds one cell that fills
     * the container. Otherwise each row is a horizontal LinearLayout whose weight sum equals
     * columns, and each cell has weight 1. The cells therefore share a row equally, and the rows
     * share the height equally.
     */
    protected void onCreateItemsView(LayoutInflater inflater, View view, Size size)
    {
        View coverContent = view.findViewById(R.id.cover_content);
        ViewGroup.LayoutParams layoutParams = coverContent.getLayoutParams();
        layoutParams.width = size.getWidth();
        layoutParams.height = size.getHeight();

        LinearLayout coverItems = (LinearLayout) view.findViewById(R.id.cover_items);
        boolean fullCoverView = isFullCoverView();

        if (fullCoverView)
        {
            View itemView = createItemView(inflater, coverItems, fullCoverView);
            onCreateItemView(itemView, 0);
            coverItems.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        else
        {
            for (int i = 0; i < rows; ++i)
            {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setWeightSum(columns);

                for (int j = 0; j < columns; ++j)
                {
                    View itemView = createItemView(inflater, coverItems, fullCoverView);

                    // The index is row-major. With 3 columns, row 1 column 2 gives 1*3+2 = 5,
                    // which becomes id and tag 6.
                    int index = i * columns + j;
                    onCreateItemView(itemView, index);

                    rowLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }

                coverItems.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /**
     * updateCoverView looks up a cell by view id using a cover item's extra, and the listeners
     * cast the tag to int as that extra. Cover item extras are therefore expected to start at 1.
     */
    protected void onCreateItemView(View itemView, int index)
    {
        itemView.setId(index + 1);
        itemView.setTag(index + 1);
    }

    @Override
	public void updateItemsView(ProductEditInfo editInfo)
	{
	    updateCoverView();
	}

	@Override
	public void updateItemView(ProductEditInfo editInfo, ProductEditItem editItem)
	{
	    updateCoverView();
	}

	protected abstract Size getCoverSize();

    /**
     * This form defaults the editor background colour to white.
     */
    @Override
    protected void editPhotos(int title, long activeItemId, Boolean landscape)
    {
        editPhotos(title, activeItemId, landscape, "#ffffff");
    }

	/**
	 * Launches the cover photo editor through the host activity with request code 125. It passes
	 * the edit info id, the cover sku and the cell count. The landscape extra is added only when
	 * it is not null, so the extra is absent when no orientation is given.
	 */
	protected void editPhotos(int title, long activeItemId, Boolean landscape, String bgColor)
    {
        BaseEditPhotoActivity activity = (BaseEditPhotoActivity) getActivity();

        ProductEditInfo editInfo = getProductEditInfo();
        int coverImagesCount = getCoverImagesCount();
        String coverSku = getCoverSku();

        Intent intent = new Intent(activity,EditProductCoverPhotosActivity.class);
        intent.putExtra("product_edit_id", editInfo.getId());
        intent.putExtra("ExtraTitle", title);
        intent.putExtra("ExtraProductSku", coverSku);
        intent.putExtra("ExtraActiveItemId", activeItemId);
        if(landscape != null)
            intent.putExtra("ExtraLandscape", landscape);
        intent.putExtra("ExtraCoverCount", coverImagesCount);
        intent.putExtra("ExtraBgColor", bgColor);

        activity.startActivityForResult(intent, 125);
    }

	@Override
	protected String getProductSku()
	{
		return getArguments().getString("sku");
	}

    /**
     * One cell on a product that is not a mini-book gives the single full-size layout. A mini-book
     * with one cell still takes the grid path.
     */
    protected boolean isFullCoverView()
    {
        return getCoverImagesCount() == 1 && !ProductHelper.isMiniBookProduct(getProductSku());
    }

	protected int getColumnsCount()
	{
		return columns;
	}

	protected int getRowsCount()
	{
		return rows;
	}

	/**
	 * When both counts are zero, for example if this is called before onCreate has run, they are
	 * reloaded from the arguments. The result is columns*rows, so 2 columns and 3 rows give 6.
	 */
	public int getCoverImagesCount()
	{
		if ( (columns + rows) == 0 )
		{
            columns = getArguments().getInt("columns");
            rows = getArguments().getInt("rows");
		}

		return columns * rows;
	}

	protected List<ProductEditItem> getCoverImages()
	{
		ProductEditInfo editInfo = getProductEditInfo();
		int count = getCoverImagesCount();
		String coverSku = getCoverSku();

		return ProductEditHelper.getCoverItems(editInfo, coverSku, count);
	}

	protected String getCoverSku()
	{
		return "cover";
	}

	/**
	 * Returns false without drawing when there is no view yet, when no cells have been built, or
	 * when the cover item list is null. Each item's extra is used as the view id of its cell, and
	 * its image is loaded into that cell's cover_item_pic.
	 */
	public boolean updateCoverView()
	{
		if(getView() == null)
			return false;

	    LinearLayout coverItems = (LinearLayout) getView().findViewById(R.id.cover_items);
		if (coverItems.getChildCount() == 0)
		{
			return false;
		}

		List<ProductEditItem> images = getCoverImages();
		if (images == null)
		{
			return false;
		}

		for(ProductEditItem item : images)
		{
		    View itemView = coverItems.findViewById(item.getExtra());
			ImageService.INSTANCE.displayImage(item.getPathUri(), (ImageView)itemView.findViewById(R.id.cover_item_pic));
		}

		return true;
	}

	/**
	 * A long click starts a drag of the cell's picture. The cell's tag is copied onto the picture
	 * view, which is the view handed to startDrag. No drag starts, and false is returned, when no
	 * cover item exists at that index.
	 */
	protected class CoverItemDragListener implements View.OnLongClickListener
	{
		private final ImageItemDragProcessor dragProcessor;

	    public CoverItemDragListener(ImageItemDragProcessor dragProcessor)
	    {
	        this.dragProcessor = dragProcessor;
	    }

		@Override
		public boolean onLongClick(View view)
		{
			final ProductEditInfo editInfo = getProductEditInfo();
			final int extra = (int) view.getTag();

			View itemView = view.findViewById(R.id.cover_item_pic);
			itemView.setTag(view.getTag());

		    ProductEditItem item = ProductEditHelper.getCoverItem(editInfo, getCoverSku(), extra);
			if (item == null)
			{
				return false;
			}

			dragProcessor.startDrag(itemView, item);
			return true;
		}
	}

    /**
     * Resolves the clicked cell's index to a cover item. It passes that item's edit id to
     * onEditItem, or 0 when the cell has no item.
     */
    protected abstract class CoverItemEditListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            final ProductEditInfo editInfo = getProductEditInfo();
            final int extra = (int) view.getTag();

            String coverSku = getCoverSku();
            ProductEditItem editItem = ProductEditHelper.getCoverItem(editInfo, coverSku, extra);
            onEditItem(coverSku, editItem != null ? editItem.getEditId() : 0);
        }

        protected abstract void onEditItem(String coverSku, long activeItemId);
    }

    protected class CoverItemDragProcessor extends ImageItemDragProcessor
    {
        @Override
        protected boolean isCanDrop(View srcView, View destView)
        {
	        // A drop is refused when the source has no tag or when it lands on the cell it started
	        // from.
	        return srcView != null && srcView.getTag() != null && !srcView.getTag().equals(destView.getTag());
        }

        @Override
        protected void onItemDrop(View srcView, View destView)
        {
            // Both tags must be set before they are cast to int. The inequality check guards the
            // move even if isCanDrop was bypassed.
            if (srcView != null && srcView.getTag() != null && destView.getTag() != null)
            {
                final ProductEditInfo editInfo = getProductEditInfo();
                final int srcExtra = (int) srcView.getTag();
                final int destExtra = (int) destView.getTag();
                if (srcExtra != destExtra)
                {
                    onMoveCoverItems(editInfo, srcExtra, destExtra);
                }
            }
        }

        /**
         * The redraw after the move makes the cells show the new order.
         */
        protected void onMoveCoverItems(ProductEditInfo editInfo, int srcExtra, int destExtra)
        {
            ProductEditHelper.moveCoverItems(editInfo, srcExtra, destExtra);
            updateCoverView();
        }
    }
}
