/*
 * Photobook variant of the photo-editing screen, adding per-page layout switching, page titles,
 * page deletion and an armed edit mode on top of the inherited list handling. Double-tapping a
 * page flips it between the full-page layout and the standard (null) layout, and the add-text
 * button and hint follow that layout. Title and delete dialogs report back through the app event
 * bus, so the activity registers in onCreate and unregisters in onDestroy, and matches each result
 * by the event id it passed when showing the dialog. editActionId is shared by all edit-mode
 * methods: zero means no mode, otherwise it holds the drawable id of the armed action, and every
 * change must reach the adapter through setEditMode followed by a view refresh.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.EditPhotobookPhotoAdapter;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.event.DeletePhotobookPageEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.InputSaveEvent;
import com.altetec.polagram.fragment.DeletePhotobookPhotosDialogFragment;
import com.altetec.polagram.fragment.InputDialogFragment;
import com.altetec.polagram.fragment.MessageDialogFragment;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;

import java.util.List;
import java.util.Locale;

public class EditPhotobookPhotosActivity extends EditProductPhotosActivity implements EditPhotobookPhotoAdapter.EditPhotobookPhotoListener {
    public static final String EXTRA_FONT = "ExtraFont";
    public static final String EXTRA_BG_COLOR = "ExtraBgColor";
    /**
     * Bundle key under which a page's item ids travel with a dialog and are read back from its
     * result event.
     */
    private static final String ARGUMENT_ITEMS_IDS = "ItemsIds";
    /**
     * Kept as the concrete type, set in createAdapter, so photobook-only adapter methods can be
     * called.
     */
    private EditPhotobookPhotoAdapter adapter;
    /**
     * 0 when no edit mode is armed; otherwise one of the effects, crop or replace inverted
     * drawable ids, which onItemClick dispatches on.
     */
    private int editActionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the @Subscribe handlers below receive dialog results; paired with unregister
        // in onDestroy.
        EventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_photobook_photos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_photobook_delete) {
            onDeletePageClick();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected EditPhotobookPhotoAdapter createAdapter(Bundle savedInstanceState) {
        // Font falls back to 4 when the intent carries no font extra.
        int font = getIntent().getIntExtra(EXTRA_FONT, 4);
        String bgColor = getIntent().getStringExtra(EXTRA_BG_COLOR);
        // Only the "book_28x21" SKU is laid out as landscape.
        boolean isLandscapeOrientation = getProductSku().equals("book_28x21");
        adapter = new EditPhotobookPhotoAdapter(getLayoutInflater(), this, getProductSku(),
                font, bgColor, isLandscapeOrientation);
        return adapter;
    }

    @Override
    protected void onCreateProductEditView(ProductEditInfo productEditInfo) {
        super.onCreateProductEditView(productEditInfo);
        // With no pages, adapter.getItem below would have nothing to return.
        if (adapter.getCount() == 0) {
            return;
        }

        // A delete dialog restored under the "deletePage" tag is handed this activity again so it
        // can rebuild its content against the new views.
        DeletePhotobookPhotosDialogFragment fragment = (DeletePhotobookPhotosDialogFragment) getSupportFragmentManager().findFragmentByTag("deletePage");
        if (fragment != null) {
            fragment.updateContentView(this);
        }
        // The current item can be -1, so it is clamped to the first page.
        int position = Math.max(0, listView.getCurrentItem());
        ProductEditItem productEditItem = adapter.getItem(position);
        // A null layout counts as standard, so text stays enabled; only FULLPAGE disables it.
        boolean disableAddText = "FULLPAGE".equals(productEditItem.getLayout());
        View textBtn = findViewById(R.id.edit_product_photo_add_text);
        textBtn.setEnabled(!disableAddText);
        textBtn.setAlpha(disableAddText ? 0.5f : 1.0f);
        textBtn.setVisibility(View.VISIBLE);

        // Other named layouts leave the hint as it was; a full page shows the standard-page hint,
        // meaning the next double tap would switch back.
        if (productEditItem.getLayout() == null || productEditItem.getLayout().equals("FULLPAGE")) {
            changeHint(R.drawable.ic_double_tap_hint, disableAddText ?
                    R.string.edit_photobook_photos_standard_page_hint :
                    R.string.edit_photobook_photos_full_page_hint);
        }
    }

    @Override
    protected void onPhotoListStateChanged() {
        super.onPhotoListStateChanged();
        // Dropping edit mode on any list change keeps an armed action from applying to content the
        // user did not choose it for.
        cancelEditMode();
    }

    @Override
    protected void onPhotoListPositionChanged(int position, int count) {
        super.onPhotoListPositionChanged(position, count);
        ActionBar actionBar = getSupportActionBar();
        // Title comes from the "ExtraTitle" extra, else the photobook images title; position 0 of
        // 20 gives "Title (1/20)", with English locale keeping the digits ASCII.
        int title = getIntent().getIntExtra("ExtraTitle", R.string.edit_photobook_images_title);
        actionBar.setTitle(String.format(Locale.ENGLISH, "%s (%d/%d)",
                getString(title), (position + 1), count));

        ProductEditItem productEditItem = adapter.getItem(position);
        // The adapter can return null for the position, in which case the button is left as it is.
        if (productEditItem == null) {
            return;
        }
        boolean disableAddText = productEditItem.getLayout() != null && productEditItem.getLayout().equals("FULLPAGE");
        View textBtn = findViewById(R.id.edit_product_photo_add_text);
        textBtn.setEnabled(!disableAddText);
        textBtn.setAlpha(disableAddText ? 0.5f : 1.0f);
    }

    @Override
    protected void onItemTextClick(int position) {
        cancelEditMode();
        // Pages with no items open no title dialog.
        List<ProductEditItem> items = adapter.getPageItems(position);
        if (items.isEmpty()) { return; }

        long[] itemIds = ProductEditHelper.getItemIds(items);
        // Mini books allow 40 characters, other photobooks 50.
        int textLimit = ProductHelper.isMiniBookProduct(getProductSku()) ? 40 : 50;
        Bundle args = new Bundle();
        args.putLongArray(ARGUMENT_ITEMS_IDS, itemIds);
        // Event id 852 is matched in onEditTitleDialog; the ids in args tie the result to the page
        // open now, and the field is prefilled with the first item's message.
        new InputDialogFragment.Builder()
                .setEventId(852)
                .setEventArguments(args)
                .setTitle(getString(R.string.edit_photobook_title_page_header))
                .setMessage(getString(R.string.edit_photobook_title_page_message))
                .setInputMaxLength(textLimit)
                .setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .setInputValue(items.get(0).getMessage())
                .build()
                .show(getSupportFragmentManager(), "addTitle");
    }

    @Override
    public boolean onPageDoubleClick(ProductEditItem productEditItem) {
        // Pages with any other named layout are not toggled, and false is returned to the caller.
        if (productEditItem.getLayout() != null && !productEditItem.getLayout().equals("FULLPAGE")){
            return false;
        }
        changed = true;
        // The toggle is two-way: FULLPAGE becomes null and null becomes FULLPAGE.
        boolean fullPage = !"FULLPAGE".equals(productEditItem.getLayout());
        productEditItem.setLayout(fullPage ? "FULLPAGE" : null);
        adapter.onItemChanged(listView, productEditItem);
        changeHint(R.drawable.ic_double_tap_hint, fullPage ?
                R.string.edit_photobook_photos_standard_page_hint :
                R.string.edit_photobook_photos_full_page_hint);
        showHint();
        View textBtn = findViewById(R.id.edit_product_photo_add_text);
        textBtn.setEnabled(!fullPage);
        textBtn.setAlpha(fullPage ? 0.5f : 1.0f);
        return true;
    }

    @Override
    public void onItemClick(ProductEditItem item) {
        if (item == null) { return; }

        // Read before cancelEditMode resets the field to 0.
        final int actionId = editActionId;
        cancelEditMode();

        // Both no armed action (0) and crop fall through to the crop branch.
        if (actionId == R.drawable.ic_effects_inverted) {
            addEffectsToImage(item);
        } else if (actionId == R.drawable.ic_replace_inverted) {
            onItemReplaceClick(item);
        } else {
            onItemCropClick(item);
        }
    }

    /**
     * Builds a fresh item view of the given type; returns null before createAdapter has run.
     */
    public View getDeleteViewContent(int position, int viewType, ViewGroup parent) {
        if (adapter == null) {
            return null;
        }
        return adapter.createItemView(parent, viewType).itemView;
    }

    @Override
    protected void onItemEffectsClick(int position) {
        // On pages that support edit mode the button arms the action instead of acting at once;
        // pressing the same button again disarms it.
        if (adapter.isSupportEditMode(position)) {
            toggleEditMode(R.drawable.ic_effects_inverted, R.string.photobook_pagepreview_effects);
        } else {
            super.onItemEffectsClick(position);
        }
        updateEditModeViews();
    }

    @Override
    protected void onItemCropClick(int position) {
        if (adapter.isSupportEditMode(position)) {
            toggleEditMode(R.drawable.ic_crop_inverted, R.string.photobook_pagepreview_crop);
        } else {
            super.onItemCropClick(position);
        }
        updateEditModeViews();
    }

    @Override
    protected void onItemReplaceClick(int position) {
        if (adapter.isSupportEditMode(position)) {
            toggleEditMode(R.drawable.ic_replace_inverted, R.string.photobook_pagepreview_replace);
        } else {
            super.onItemReplaceClick(position);
        }
        updateEditModeViews();
    }

    @Subscribe
    public void onEditTitleDialog(InputSaveEvent event) {
        // Ignores input results not sent to this activity with event id 852.
        if (!event.match(this, 852)) {
            return;
        }

        long[] ids = event.getArguments().getLongArray(ARGUMENT_ITEMS_IDS);
        // Null or empty id arrays change nothing.
        if (ids != null && ids.length > 0) {
            setPageItemsTitle(ids, event.getValue());
        }
    }

    @Subscribe
    public void onDialogRetryClick(DeletePhotobookPageEvent event) {
        // Responds only to the delete confirmation shown with event id 853.
        if (!event.match(this, 853)) {
            return;
        }

        deletePageItems(event.getPage(), event.getItemIds());
    }

    /**
     * Ids whose items no longer exist are skipped; each found item gets the title and its view
     * redrawn.
     */
    private void setPageItemsTitle(long[] itemsIds, String title) {
        ProductEditInfo productEditInfo = getProductEditInfo();
        for (long itemId : itemsIds) {
            ProductEditItem productEditItem = productEditInfo.getItemById(itemId);
            if (productEditItem != null) {
                productEditItem.setMessage(title);
                updateItemView(productEditInfo, productEditItem);
            }
        }
    }

    private void deletePageItems(int page, long[] itemsIds) {
        ProductEditInfo productEditInfo = getProductEditInfo();
        List<ProductEditItem> items = ProductEditHelper.getPhotobookPageItems(productEditInfo, page);
        // Abort if any of the ids is no longer on this page
        idsLoop:
        for (long itemId : itemsIds) {
            for (ProductEditItem item : items) {
                if (item.getEditId() == itemId) {
                    continue idsLoop;
                }
            }
            return;
        }
        // Second pass: listed items are deleted and the rest of the page has its layout reset to
        // null; for a page with items A and B and ids {A}, A is deleted and B becomes standard.
        itemsLoop:
        for (ProductEditItem item : items) {
            for (long itemId : itemsIds) {
                if (item.getEditId() == itemId) {
                    productEditInfo.deleteItem(itemId);
                    continue itemsLoop;
                }
            }
            item.setLayout(null);
        }
        // One refresh after all changes instead of one per item.
        updateItemsView();
    }

    private void onDeletePageClick() {
        cancelEditMode();
        int minCount = getProductDetailsConfig().getImagesMinLimit();
        // Deletion is refused when the page count is at or below the minimum; with a minimum of 20
        // and 20 pages, only the limit message shows.
        if (minCount >= adapter.getCount()) {
            new MessageDialogFragment.Builder()
                    .setTitle(getString(R.string.photobook_delete_page_title))
                    .setMessage(getString(R.string.photobook_delete_page_message, minCount))
                    .build()
                    .show(getSupportFragmentManager(), "deleteLimit");
        } else {
            // The current page index and its item ids are captured now, so the deletion targets
            // this page even if the list moves.
            int currentItem = listView.getCurrentItem();
            DeletePhotobookPhotosDialogFragment.createInstance(853,
                    currentItem, ProductEditHelper.getItemIds(adapter.getPageItems(currentItem)))
            .show(getSupportFragmentManager(), "deletePage");
        }
    }

    /**
     * Drawable 0 shows no icon, as used for edit-mode hints.
     */
    private void changeHint(int drawable, int hint) {
        TextView hintView = (TextView) findViewById(R.id.edit_product_photo_hint);
        hintView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        hintView.setText(hint);
    }

    /**
     * Choosing a different action switches to it and shows its hint; choosing the armed one turns
     * the mode off without a hint.
     */
    private void toggleEditMode(int drawableId, int hintId) {
        if (editActionId != drawableId) {
            editActionId = drawableId;

            changeHint(0, hintId);
            showHint();
        } else {
            editActionId = 0;
        }
        adapter.setEditMode(editActionId);
        updateCurrentPageView();
    }

    private void cancelEditMode() {
        // Already off, so the refreshes below are skipped.
        if (editActionId == 0) { return;}

        adapter.setEditMode(editActionId = 0);
        updateCurrentPageView();
        updateEditModeViews();
    }

    private void updateCurrentPageView() {
        int position = listView.getCurrentItem();
        // -1 means no current page, so there is nothing to redraw.
        if (position == -1) {
            return;
        }
        adapter.onItemChanged(listView, position);
    }

    private void updateEditModeViews() {
        // With no mode all three buttons are opaque; with a mode the armed button stays opaque and
        // the others drop to half alpha.
        float inActiveAlpha = (editActionId == 0) ? 1.0f : 0.5f;
        findViewById(R.id.edit_product_photo_replace).setAlpha(editActionId == R.drawable.ic_replace_inverted ? 1.0f : inActiveAlpha);
        findViewById(R.id.edit_product_photo_crop).setAlpha(editActionId == R.drawable.ic_crop_inverted ? 1.0f : inActiveAlpha);
        findViewById(R.id.edit_product_photo_effects).setAlpha(editActionId == R.drawable.ic_effects_inverted ? 1.0f : inActiveAlpha);
    }
}
