/*
 * Drives calendar editing: a list adapter shows the month items under a header, and a cover
 * fragment tagged "cover" shows the cover images. The shuffle, arrange and save buttons share one
 * click listener that routes by view id. Arrange opens the organize screen, and the items are
 * refreshed when it returns. Save may first open an upsell or upgrade screen, whose result can
 * change the SKU before the product is saved. When PropertiesService asks for it, a tutorial
 * overlay is started for the SKU.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.CalendarAdapter;
import com.altetec.polagram.adapter.ItemClickListener;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductUpsellConfig;
import com.altetec.polagram.fragment.CalendarCoverFragment;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ProductEditHelper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditCalendarActivity extends BaseEditProductActivity implements ItemClickListener<ProductEditItem> {

    /**
     * These request codes tell apart the three screens started for a result. onActivityResult
     * dispatches on them and passes any other code to the superclass.
     */
    private static final int ID_REQUEST_ORGANIZE = 1405;
    private static final int ID_REQUEST_UPSELL_SELECTION = 1406;
    private static final int ID_REQUEST_DEFAULT_UPSELL_SELECTION = 1407;

    private CalendarAdapter calendarAdapter;
    private CalendarCoverFragment coverFragment;

    /**
     * Routes clicks from the shared clickListener by view id; any other id is ignored.
     */
    private void onControlClick(View view) {
        switch (view.getId()) {
            case R.id.edit_calendar_shuffle:
                onShuffleCoverClick();
                break;
            case R.id.edit_calendar_arrange:
                onArrangeClick(view);
                break;
            case R.id.edit_calendar_save:
                onSaveClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_calendar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = getLayoutInflater();
        calendarAdapter = new CalendarAdapter(getProductSku(), inflater, this);
        // The fragment is looked up by tag so that one restored by the fragment manager is reused;
        // while it is null, updateItemsView creates and adds it.
        coverFragment = (CalendarCoverFragment) getSupportFragmentManager().findFragmentByTag("cover");

        ListView list = findViewById(R.id.edit_calendar_list);
        View header = inflater.inflate(R.layout.edit_calendar_item_header, list, false);
        // The header is added as not selectable, and it holds the shuffle button, so that button
        // is found through header rather than through the activity.
        list.addHeaderView(header, null, false);
        list.setAdapter(calendarAdapter);

        header.findViewById(R.id.edit_calendar_shuffle).setOnClickListener(clickListener);
        findViewById(R.id.edit_calendar_arrange).setOnClickListener(clickListener);
        findViewById(R.id.edit_calendar_save).setOnClickListener(clickListener);

        PropertiesService propertiesService = PropertiesService.getInstance(this);
        boolean isFirstRun = propertiesService.toggleShowProductTutorial(getProductSku());
        if (isFirstRun) {
            Intent intent = new Intent(this, EditCalendarOverlayActivity.class);
            intent.putExtra("ExtraProductSku", getProductSku());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ID_REQUEST_ORGANIZE:
                updateItemsView();
                break;
            case ID_REQUEST_UPSELL_SELECTION:
                onUpsellSelectionResult(resultCode, data);
                break;
            case ID_REQUEST_DEFAULT_UPSELL_SELECTION:
                // Only RESULT_OK switches the SKU to "calendar_square_xl", but the product is
                // saved whatever the result.
                if (resultCode == Activity.RESULT_OK) {
                    updateProductSku("calendar_square_xl");
                }
                saveProduct();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onUpsellSelectionResult(int resultCode, Intent data) {
        // A cancelled or data-less result saves nothing. An empty upsell SKU keeps the current SKU
        // but still saves.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String upsellSku = data.getStringExtra("UpsellProductSku");
            if (!StringUtils.isEmpty(upsellSku)) {
                updateProductSku(upsellSku);
            }
            saveProduct();
        }
    }

    @Override
    protected void onCreateProductEditView(ProductEditInfo editInfo, Bundle state) {
        super.onCreateProductEditView(editInfo, state);

        // Cover items are created only on a fresh start, so restored state does not get them
        // created again; the count is 6 for "calendar_landscape" and 4 otherwise.
        if (state == null) {
            ProductEditHelper.createCoverItems(editInfo, "cover", getCoverImagesCount(), true);
        }

        calendarAdapter.setEditInfo(getProductEditInfo());
    }

    @Override
    public void updateItemsView(ProductEditInfo editInfo) {
        super.updateItemsView(editInfo);

        // The first refresh adds the cover fragment, using (sku, 3, 2) for landscape and (sku, 2,
        // 2) for other SKUs. commitAllowingStateLoss lets the transaction run even after the state
        // has been saved.
        if (coverFragment == null) {
            boolean isLandscape = getProductSku().equals("calendar_landscape");
            coverFragment = CalendarCoverFragment.createInstance(getProductSku(), isLandscape ? 3 : 2, 2);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.edit_calendar_cover_holder, coverFragment, "cover")
                    .commitAllowingStateLoss();
        }

        coverFragment.updateCoverView();
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateItemView(ProductEditInfo editInfo, ProductEditItem item) {
        calendarAdapter.notifyDataSetChanged();

        // The list is refreshed for every item, but the cover is refreshed only for items whose
        // extra is non-zero.
        if (item.getExtra() != 0) {
            coverFragment.updateCoverView();
        }
    }

    @Override
    public void onItemClick(ProductEditItem item) {
        boolean isLandscape = getProductSku().equals("calendar_landscape");
        editPhotos(R.string.edit_calendar_images_title, item.getEditId(), isLandscape);
    }

    private int getCoverImagesCount() {
        return getProductSku().equals("calendar_landscape") ? 6 : 4;
    }

    private void onShuffleCoverClick() {
        ProductEditInfo editInfo = getProductEditInfo();

        ListView list = findViewById(R.id.edit_calendar_list);
        // Scrolls to position 0, which is the header view, before the cover items are shuffled and
        // redrawn.
        list.smoothScrollToPosition(0);

        ProductEditHelper.shuffleCoverItems(editInfo);

        coverFragment.updateCoverView();
    }

    private void onArrangeClick(View view) {
        ProductEditInfo editInfo = getProductEditInfo();

        Intent intent = new Intent(this, EditCalendarOrganizeActivity.class);
        intent.putExtra("product_edit_id", editInfo.getId());
        intent.putExtra("ExtraProductSku", getProductSku());
        startActivityForResult(intent, ID_REQUEST_ORGANIZE);
    }

    private void onSaveClick() {
        // When selectUpsell has started a screen, saving happens later in onActivityResult, so it
        // is skipped here.
        if (!selectUpsell()) {
            saveProduct();
        }
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_calendar_root;
    }

    /**
     * Configured upsells take priority, and only the first one's SKU is offered. Otherwise
     * "calendar_square" opens the upgrade screen with the last item's image as a preview, which
     * needs at least one item. Any other SKU returns false so that the caller saves at once.
     */
    private boolean selectUpsell() {
        List<ProductUpsellConfig> upsells = getProductInfoConfig().getUpsells();

        if (upsells != null && !upsells.isEmpty()) {
            startActivityForResult(
                    UpsellSelectionActivity.createIntent(this, getProductSku(),
                            1,
                            upsells.get(0).getProductSku()), ID_REQUEST_UPSELL_SELECTION);
            return true;
        }

        if (getProductSku().equals("calendar_square")) {
            ProductEditInfo editInfo = getProductEditInfo();
            ProductEditItem lastItem = editInfo.getItem(editInfo.getCount() - 1);

            Intent intent = new Intent(this, CalendarUpgradeActivity.class);
            intent.putExtra("ExtraPreview", lastItem.getPathUri());
            startActivityForResult(intent, ID_REQUEST_DEFAULT_UPSELL_SELECTION);
            return true;
        }

        return false;
    }

    private View.OnClickListener clickListener = view -> onControlClick(view);

    @Override
    protected boolean isEditStyledPhotosOnly() {
        return true;
    }
}
