/*
 * Builds and sizes the pages of a photo pager for editing a product's photos, while subclasses
 * supply each page's layout through inflateItemView. The constructor works out portrait and
 * landscape picture sizes once, from the screen width and the product's photo size. createItemView
 * applies one of these size pairs to a page's content view, then configures the page and loads its
 * image. instantiateItem wraps each view in a PagerItem key, and isViewFromObject and destroyItem
 * use that key to match and remove views. A click on a page's overlay passes the item from the
 * overlay's tag to the listener.
 */
package com.altetec.polagram.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductHelper;

public abstract class GenericEditProductPhotoAdapter extends BaseEditProductPhotoAdapter {

    private final LayoutInflater inflater;
    private final ItemClickListener<ProductEditItem> listener;

    protected final ProductPhotoSize photoSize;
    protected final int picPortraitWidth;
    protected final int picPortraitHeight;
    protected final int picLandscapeWidth;
    protected final int picLandscapeHeight;
    protected final String productSku;
    protected final Boolean landscape;

    public GenericEditProductPhotoAdapter(LayoutInflater inflater, ItemClickListener<ProductEditItem> listener
            , String productSku, Boolean landscape) {
        this.inflater = inflater;
        this.listener = listener;
        photoSize = ProductHelper.getProductPhotoSize(productSku);
        this.productSku = productSku;
        DisplayMetrics displayMetrics = inflater.getContext().getResources().getDisplayMetrics();

        // Portrait height is 70% of the screen width, so a 1080 px wide screen gives 756 px.
        // Square products use this value for every side.
        picPortraitHeight = Math.round(displayMetrics.widthPixels * 0.7f);
        if (!photoSize.isSquare()) {
            // A null landscape flag counts as portrait when the height ratio is chosen.
            float rate = photoSize.getHeightRate(landscape != null && landscape);

            // Landscape width is 85% of the screen width, so 1080 px gives 918 px. The landscape
            // height is that width times the ratio.
            picLandscapeWidth = Math.round(displayMetrics.widthPixels * 0.85f);
            picLandscapeHeight = Math.round(picLandscapeWidth * rate);

            // Portrait width comes from the portrait height times the same ratio that the
            // landscape height uses.
            picPortraitWidth = Math.round(picPortraitHeight * rate);
        } else {
            // For square products all four sizes equal the portrait height, so orientation never
            // changes the picture size.
            picLandscapeWidth = picPortraitHeight;
            picLandscapeHeight = picPortraitHeight;
            picPortraitWidth = picPortraitHeight;
        }
        this.landscape = landscape;
    }

    @Override
    public void updateItemView(View itemView, int position) {
        ProductEditItem item = getItem(position);
        ImageView picImage = itemView.findViewById(R.id.edit_product_photo_pic);
        ImageService.INSTANCE.displayImage(item.getPathUri(), picImage);
    }

    /**
     * Returns true if the given view belongs to the given key object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A null key never matches a view.
        return object != null && view.equals(((PagerItem) object).view);
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final PagerItem pagerItem = (PagerItem) object;
        container.removeView(pagerItem.view);
        // The view reference is dropped so the key no longer holds the removed view.
        pagerItem.view = null;
    }

    @Override
    public final PagerItem instantiateItem(final ViewGroup container, final int position) {
        final PagerItem pagerItem = new PagerItem(position);
        pagerItem.view = createItemView(container, position);
        container.addView(pagerItem.view);
        return pagerItem;
    }

    @Override
    public int getPicHeight() {
        // Only an explicit true selects landscape. A null flag gives portrait here, but in
        // createItemView a null flag lets each item decide.
        return landscape != null && landscape ? picLandscapeHeight : picPortraitHeight;
    }

    @Override
    public int getPicWidth() {
        return landscape != null && landscape ? picLandscapeWidth : picPortraitWidth;
    }

    public View createItemView(ViewGroup container, int position) {
        final ProductEditItem item = getItem(position);
        View view = inflateItemView(inflater, container);
        View content = view.findViewById(R.id.edit_product_photo_content);
        // The cast requires the content view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        int w = picPortraitWidth, h = picPortraitHeight;
        // With a fixed flag, every page takes the same size. With a null flag, a page switches to
        // landscape only if the sizes differ (the product is not square) and the item itself is
        // landscape.
        if (landscape != null) {
            if (landscape) {
                w = picLandscapeWidth;
                h = picLandscapeHeight;
            }
        } else {
            if (w != h && item != null && isLandscape(item)) {
                w = picLandscapeWidth;
                h = picLandscapeHeight;
            }
        }
        layoutParams.width = w;
        layoutParams.height = h;

        // Configuration runs for null items as well, before any tag or image is set.
        onConfigureItemView(view, item, position);

        // A page with no item gets no tag and no image.
        if (item != null) {
            view.setTag(getItemViewTag(position));
            updateItemView(view, position);
        }
        return view;
    }

    protected abstract View inflateItemView(LayoutInflater inflater, ViewGroup container);

    protected void onConfigureItemView(View view, ProductEditItem item, int position) {
        ImageView picImage = view.findViewById(R.id.edit_product_photo_pic);
        picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (listener != null && item != null) {
            View overlayView = view.findViewById(R.id.edit_product_photo_overlay);
            overlayView.setTag(item);
            overlayView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * One shared listener serves every overlay and reads the item from the overlay's tag. It is
     * attached only when listener is non-null.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProductEditItem item = (ProductEditItem) v.getTag();
            listener.onItemClick(item);
        }
    };

    /**
     * Pager key that pairs a page's position with its view. The view is cleared on destroy.
     */
    static class PagerItem {
        public final int position;
        public View view;

        PagerItem(int position) {
            this.position = position;
        }
    }

}
