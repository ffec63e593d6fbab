/*
 * Lays out calendar pages for the base organize screen as thumbnails sized from the screen width
 * and the product photo ratio, each titled with a short month name. The base class asks for the
 * item count, lines, views and swaps. Items are resolved through ProductEditHelper with the
 * current SKU, so organize indexes map to edit-info positions. The image helper's cache is
 * invalidated when the screen is destroyed.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.util.ImageViewHelper;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;

import java.util.Calendar;
import java.util.Locale;

public class EditCalendarOrganizeActivity extends BaseOrganizePhotosActivity {

    private final Locale locale = App.getLocale();
    private final Calendar calendar = Calendar.getInstance(locale);

    private int itemWidth;
    private int itemHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String productSku = getProductSku();

        // Width is a quarter of the screen width for landscape and a fifth otherwise, and height
        // is width times the height rate. Example: a 1080 px portrait screen gives a width of 216;
        // with a rate of 1.5 the height is 324.
        float ratio = ProductHelper.getProductPhotoSize(productSku).getHeightRate(true);
        float divideBy = productSku.equals("calendar_landscape") ? 4f : 5f;

        itemWidth = Math.round(getResources().getDisplayMetrics().widthPixels / divideBy);
        itemHeight = Math.round(itemWidth * ratio);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ImageViewHelper.getInstance().invalidateAll();
    }

    @Override
    protected int getItemLine(ProductEditInfo editInfo, int index) {
        return (int) Math.floor(index / 3f);
    }

    @Override
    protected int getItemsCount(ProductEditInfo editInfo) {
        return ProductEditHelper.getItemsCount(editInfo, getProductSku());
    }

    @Override
    protected View createItemView(ProductEditInfo editInfo, int index, ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.organize_calendar_photo_item, parent, false);

        View picContainer = view.findViewById(R.id.organize_photo_item_container);
        picContainer.getLayoutParams().width = itemWidth;
        picContainer.getLayoutParams().height = itemHeight;

        // One Calendar instance is shared by all items, and only its day (the 1st) and month are
        // set. Index 0 is
        // January, so 0–11 map to months. A lenient calendar wraps 12 to January.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, index);

        TextView title = view.findViewById(R.id.organize_photo_item_title);
        title.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale).toUpperCase());

        updateItemView(editInfo, view, index);
        return view;
    }

    @Override
    protected void updateItemView(ProductEditInfo editInfo, View view, int index) {
        ProductEditItem item = ProductEditHelper.getItem(editInfo, getProductSku(), index);

        ImageView pic = view.findViewById(R.id.organize_photo_item_pic);
        ImageViewHelper.getInstance().displayImage(item.getPathUri(), pic);
    }

    @Override
    protected boolean swapItems(ProductEditInfo editInfo, int firstColumn, int secondColumn) {
        // Both organize indexes are translated to edit-info positions before the move, and
        // returning true reports the swap as done.
        editInfo.moveItem(
                ProductEditHelper.getItemPosition(editInfo, getProductSku(), firstColumn),
                ProductEditHelper.getItemPosition(editInfo, getProductSku(), secondColumn));
        return true;
    }
}
