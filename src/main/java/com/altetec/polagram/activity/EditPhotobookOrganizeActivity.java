/*
 * Shows photobook pages as a grid of thumbnails for reordering, filling in the item hooks of
 * BaseOrganizePhotosActivity. onCreate works out pixel sizes once from the screen width, the
 * density and the product's photo aspect, and every item view reuses them. Each thumbnail shows
 * the first one or two photos of its page, and a swap moves a whole page's photos within the
 * shared product order.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ImageViewHelper;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;
import com.zendesk.util.StringUtils;

import java.util.List;

public class EditPhotobookOrganizeActivity extends BaseOrganizePhotosActivity {

    private int itemWidth;
    private int itemHeight;
    private int contentOffset;
    private int fullContentOffset;
    private int doublePicOffset;
    private int viewWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productSku = getProductSku();
        float density = getResources().getDisplayMetrics().density;
        float photoScale = ProductHelper.getProductPhotoSize(productSku).getHeightRate(true);
        // Reserves 16dp of horizontal margin and fits 4.6 items into the rest: on a 1080-pixel
        // screen at density 3 that is (1080 − 48) / 4.6 ≈ 224 pixels per item.
        int horizontalMargin = Math.round(4 * 4 * density);
        itemWidth = Math.round((getResources().getDisplayMetrics().widthPixels - horizontalMargin) / 4.6f);
        itemHeight = Math.round(itemWidth * photoScale);
        // The second photo's offset is 3% of the item height but never less than 2 pixels.
        doublePicOffset = Math.round(itemHeight * 0.03f);
        doublePicOffset = Math.max(2, doublePicOffset);
        // Padding is 8dp around a normal page and 2dp around a full-page photo.
        contentOffset = Math.round(8 * density);
        fullContentOffset = Math.round(2 * density);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageViewHelper.getInstance().invalidateAll();
    }

    @Override
    protected int getItemLine(ProductEditInfo productInfo, int position) {
        return (int) Math.floor((position + 1) / 4f);
    }

    @Override
    protected int getItemsCount(ProductEditInfo productInfo) {
        return ProductEditHelper.getPhotobookPagesCount(productInfo);
    }

    @Override
    protected View createItemView(ProductEditInfo productInfo, int position, ViewGroup parent) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.organize_photobook_page_item, parent, false);

        View container = view.findViewById(R.id.organize_photo_item_container);
        container.getLayoutParams().width = itemWidth;
        container.getLayoutParams().height = itemHeight;

        ImageView pic2 = (ImageView) view.findViewById(R.id.organize_photo_item_pic2);
        MarginLayoutParams layoutParams = (MarginLayoutParams) pic2.getLayoutParams();
        layoutParams.leftMargin = doublePicOffset;

        TextView pageNumber = (TextView) view.findViewById(R.id.organize_photo_item_title);
        pageNumber.setText(Integer.toString(position + 1));

        // The first item is measured with unspecified specs and given a left margin equal to its
        // own width, leaving one empty slot ahead of it; positions 1, 5, 9 and so on get a third
        // of that width. viewWidth is set only here, so later items depend on position 0 being
        // built first.
        if (position == 0) {
            view.measure(0, 0);
            viewWidth = view.getMeasuredWidth();
            ((MarginLayoutParams) view.getLayoutParams()).leftMargin = viewWidth;
        } else if (((position - 1) % 4) == 0) {
            ((MarginLayoutParams) view.getLayoutParams()).leftMargin = viewWidth / 3;
        }

        updateItemView(productInfo, view, position);

        return view;
    }

    @Override
    protected void updateItemView(ProductEditInfo productInfo, View view, int position) {
        List<ProductEditItem> photoItems = ProductEditHelper.getPhotobookPageItems(productInfo, position);

        // A page may hold zero, one or two items; a missing item gives a null path.
        ProductEditItem editPhoto1 = (photoItems.size() > 0) ? photoItems.get(0) : null;
        ProductEditItem editPhoto2 = (photoItems.size() > 1) ? photoItems.get(1) : null;

        String photo1Url = editPhoto1 != null ? editPhoto1.getPathUri() : null;
        String photo2Url = editPhoto2 != null ? editPhoto2.getPathUri() : null;
        // The second picture is shown only when its path is non-empty.
        boolean needShowPhoto2 = StringUtils.hasLength(photo2Url);
        boolean isFullPage = (editPhoto1 != null && editPhoto1.getLayout() != null && editPhoto1.getLayout().equals("FULLPAGE"));
        int contentOffset = isFullPage ? this.fullContentOffset : this.contentOffset;
        view.findViewById(R.id.organize_photo_item_container).setPadding(contentOffset, contentOffset, contentOffset, contentOffset);
        ImageView pic1 = (ImageView) view.findViewById(R.id.organize_photo_item_pic);
        // Cropping fills the frame for a full-page photo or when two photos share the page; a lone
        // ordinary photo is fitted whole.
        pic1.setScaleType((isFullPage || needShowPhoto2) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        ImageViewHelper.getInstance().displayImage(photo1Url, pic1);

        ImageView pic2 = (ImageView) view.findViewById(R.id.organize_photo_item_pic2);
        pic2.setVisibility(needShowPhoto2 ? View.VISIBLE : View.GONE);
        ImageViewHelper.getInstance().displayImage(photo2Url, pic2);
    }

    @Override
    protected boolean swapItems(ProductEditInfo productInfo, int fromPosition, int toPosition) {
        List<ProductEditItem> fromPageItems = ProductEditHelper.getPhotobookPageItems(productInfo, fromPosition);
        List<ProductEditItem> toPageItems = ProductEditHelper.getPhotobookPageItems(productInfo, toPosition);

        // An empty page on either side makes the swap fail and leaves the order untouched.
        if (fromPageItems.isEmpty() || toPageItems.isEmpty()) {
            return false;
        }

        int fromOrderNumber = ProductEditHelper.getItemPosition(productInfo, fromPageItems.get(0));
        // Moving forward targets the slot just after the destination page's last item, and moving
        // backward targets its first item: a page at orders 4 and 5 moved onto a page whose last
        // item is at 8 gives moveItems(4, 2, 9).
        int toOrderNumber = fromPosition < toPosition ?
                ProductEditHelper.getItemPosition(productInfo, toPageItems.get(toPageItems.size() - 1)) + 1 :
                ProductEditHelper.getItemPosition(productInfo, toPageItems.get(0));

        productInfo.moveItems(fromOrderNumber, fromPageItems.size(), toOrderNumber);

        return true;
    }
}
