/*
 * Runs the photo strip editor: a pager of five strips with four images each, where each strip has
 * its own background color, font code and title message. These per-strip values live in three
 * parallel arrays indexed by page. They are filled from defaults or from a 20-item group product,
 * or restored from saved state. Picker fragments and the title dialog change them by posting event
 * bus events. After each change the arrays are handed to the adapter, and on save they are copied
 * onto every item. Images are reordered by tap-to-swap or drag, and a drag near either screen edge
 * scrolls pages through handler messages.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.PhotostripsAdapter;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.InputSaveEvent;
import com.altetec.polagram.event.SelectColorEvent;
import com.altetec.polagram.event.SelectFontEvent;
import com.altetec.polagram.fragment.InputDialogFragment;
import com.altetec.polagram.fragment.PrintSelectColorFragment;
import com.altetec.polagram.fragment.PrintSelectFontFragment;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.DragViewPager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EditPhotostripsActivity extends BaseEditProductActivity implements PhotostripsAdapter.PhotostripsListener {

    /**
     * Five strips of four images give the 20 items that the group product load and the save
     * mapping expect.
     */
    private static final int STRIPS_PAGES = 5;
    private static final int IMAGES_PER_STRIP = 4;

    /**
     * Passed to the picker fragments and checked again with event.match, so only selections
     * started here are applied.
     */
    private static final int EVENT_ID_FONT = 1010;
    private static final int EVENT_ID_COLOR = 1011;

    /**
     * Message codes used with the base class handler, and handled in handleMessage before it falls
     * through to the superclass.
     */
    private static final int REQUEST_ID_SCROLL = 256;
    private static final int REQUEST_ID_RELAYOUT = 257;

    private DragViewPager pagerView;
    private View prevView;
    private View nextView;
    private TextView pageView;
    private PhotostripsAdapter adapter;

    /**
     * Per-strip settings indexed by pager page; the adapter gets these same arrays after every
     * change.
     */
    private String[] bgColors = new String[STRIPS_PAGES];
    private int[] fontCodes = new int[STRIPS_PAGES];
    private String[] messages = new String[STRIPS_PAGES];

    /**
     * Screen-x thresholds for edge auto-scroll during a drag, set to one third and two thirds of
     * the screen width in onCreate.
     */
    private int dragLeftLimitX;
    private int dragRightLimitX;
    /**
     * -1 scrolls back, 1 scrolls forward, 0 stops; each drag position callback sets it again.
     */
    private int autoScrollDirection = 1;

    /**
     * Largest pager height seen so far, so a relayout is requested only when the pager grows.
     */
    private int prevLayoutChangeHeight;

    /**
     * Font codes offered by the font picker; the current strip's code is passed as the initial
     * choice.
     */
    private static final int[] SELECTION_FONT_CODES = new int[]{3, 4, 5, 6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_photostrips);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pageView = findViewById(R.id.edit_photostrips_page);
        prevView = findViewById(R.id.edit_photostrips_prev);
        nextView = findViewById(R.id.edit_photostrips_next);
        pagerView = findViewById(R.id.edit_photostrips_pager);
        // The adapter is kept in a field because the drag, selection and edit-mode state read by
        // the handlers below lives in it.
        pagerView.setAdapter(adapter = new PhotostripsAdapter(getLayoutInflater(), this, getProductSku()));
        pagerView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onPageViewLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        pagerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page label is one-based, so position 0 shows "1/5". The prev arrow hides on the
                // first page and the next arrow on the last.
                pageView.setText(String.format(Locale.ENGLISH, "%d/%d", position + 1, STRIPS_PAGES));
                prevView.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
                nextView.setVisibility(position < STRIPS_PAGES - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // For a screen 1080 px wide, the left limit is 360 and the right limit is 720, so only the
        // outer thirds trigger auto-scroll.
        dragLeftLimitX = getResources().getDisplayMetrics().widthPixels / 3;
        dragRightLimitX = getResources().getDisplayMetrics().widthPixels - dragLeftLimitX;
        pagerView.setDragContainerListener((view, x, y) -> onPicDragPositionChange(view, x, y));

        // Horizontal padding is 26.4% of the screen width on each side, for example 285 px on a
        // 1080 px screen.
        int w = Math.round(0.264f * getResources().getDisplayMetrics().widthPixels);
        pagerView.setPadding(w, 0, w, 0);
        // A limit equal to the page count keeps every strip's page alive while moving between
        // them.
        pagerView.setOffscreenPageLimit(STRIPS_PAGES);

        prevView.setOnClickListener(this::onNavigatePrevClick);
        nextView.setOnClickListener(this::onNavigateNextClick);
        findViewById(R.id.edit_photostrips_font).setOnClickListener(this::onChangeFontClick);
        findViewById(R.id.edit_photostrips_color).setOnClickListener(this::onChangeColorClick);
        findViewById(R.id.edit_photostrips_edit).setOnClickListener(this::onEditPhotoClick);
        findViewById(R.id.edit_photostrips_save).setOnClickListener(this::onSaveClick);

        // Registration lets the @Subscribe methods receive picker and dialog results; onDestroy
        // undoes it.
        EventBus.register(this);
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_photostrips_root;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    protected void onSaveProductState(Bundle stateToSave) {
        super.onSaveProductState(stateToSave);
        // All three arrays are saved under their own keys so onRestoreProductState can replace the
        // fields whole.
        stateToSave.putStringArray("messages", messages);
        stateToSave.putStringArray("bgColors", bgColors);
        stateToSave.putIntArray("fontCodes", fontCodes);
    }

    @Override
    protected void onRestoreProductState(Bundle stateToRestore) {
        super.onRestoreProductState(stateToRestore);
        messages = stateToRestore.getStringArray("messages");
        bgColors = stateToRestore.getStringArray("bgColors");
        fontCodes = stateToRestore.getIntArray("fontCodes");
    }

    @Override
    protected void onInitWithPredefinedImages() {
        super.onInitWithPredefinedImages();

        // Defaults for new products: no title, a white background and font code 4 on every strip.
        Arrays.fill(messages, null);
        Arrays.fill(bgColors, "#ffffff");
        Arrays.fill(fontCodes, 4);
    }

    @Override
    protected void onInitWithGroupProduct(Product group, List<Product> items) {
        super.onInitWithGroupProduct(group, items);
        // Strip settings are read only when exactly 20 items exist. Each strip takes them from its
        // first image (index 0, 4, 8, 12, 16); with any other count the arrays are left unchanged.
        if (items.size() == 20) {
            for (int i = 0; i < STRIPS_PAGES; i++) {
                Product product = items.get(i * IMAGES_PER_STRIP); // first image in the strip
                messages[i] = product.getMessage();
                bgColors[i] = product.getBgColor();
                fontCodes[i] = product.getFont();
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Auto-scroll step: while a drag is active it moves one page in autoScrollDirection and
        // re-posts itself after 1000 ms. At the first or last page it stops without re-posting. It
        // always consumes the message.
        if (message.what == REQUEST_ID_SCROLL) {

            if (adapter.isDragging()) {
                int page = pagerView.getCurrentItem() + this.autoScrollDirection;
                if (!(page < 0 || page >= adapter.getCount())) {
                    pagerView.setCurrentItem(page);
                    handler.sendEmptyMessageDelayed(REQUEST_ID_SCROLL, 1000);
                }
            }

            return true;
        }

        // Passes the new pager height from arg1 to the adapter, then still lets the superclass see
        // the message.
        if (message.what == REQUEST_ID_RELAYOUT) {
            adapter.onLayoutChanged(message.arg1);
        }

        return super.handleMessage(message);
    }

    @Override
    protected void onSaveProduct(ProductEditInfo editInfo) {
        // Every item gets its strip's settings: item 9 maps to floor(9/4) = 2, and an index of 20
        // or more, e.g. 22 → 5, is clamped to the last strip, 4.
        for (int i = 0; i < editInfo.getCount(); ++i) {
            ProductEditItem item = editInfo.getItem(i);
            int pageIndex = (int) Math.floor(((float) i / IMAGES_PER_STRIP));
            if (pageIndex >= STRIPS_PAGES) {
                pageIndex = STRIPS_PAGES - 1;
            }
            item.setBgColor(bgColors[pageIndex]);
            item.setFont(fontCodes[pageIndex]);
            item.setMessage(messages[pageIndex]);
        }

        super.onSaveProduct(editInfo);
    }

    @Override
    public void updateItemsView(ProductEditInfo editInfo) {
        super.updateItemsView(editInfo);
        adapter.setEditInfo(editInfo);
        // Re-sends the strip arrays along with the items, since the adapter draws both.
        adapter.setEditInfo(bgColors, messages, fontCodes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateItemView(ProductEditInfo editInfo, ProductEditItem item) {
        adapter.setEditInfo(editInfo);
        int itemPosition = ProductEditHelper.getItemPosition(editInfo, item.getEditId());
        if (itemPosition != -1) {
            // Jumps without animation to the page holding the edited item, e.g. position 6 → page
            // 1; an item not found (-1) leaves the page as is.
            int pageIndex = (int) Math.floor(((float) itemPosition / IMAGES_PER_STRIP));
            pagerView.setCurrentItem(pageIndex, false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelItemEdit(ProductEditInfo editInfo, long itemEditId) {
        int itemPosition = ProductEditHelper.getItemPosition(editInfo, itemEditId);
        if (itemPosition != -1) {
            int pageIndex = (int) Math.floor(((float) itemPosition / IMAGES_PER_STRIP));
            pagerView.setCurrentItem(pageIndex, false);
        }
    }

    @Override
    public void onItemClick(ProductEditItem item) {
        // In edit mode a tap leaves edit mode and opens the photo editor for that item. Otherwise
        // taps work as a two-step swap: selected id 0 means nothing is selected, the first tap
        // selects, a tap on another item swaps the two positions, and a second tap on the same
        // item clears the selection.
        if (adapter.isEditMode()) {
            adapter.setEditMode(false);
            editPhotos(R.string.photostrips_images_title, item.getEditId(), null);
        } else {
            long activeId = adapter.getSelectedItemId();
            if (activeId == 0) {
                adapter.setSelectedItemId(item.getEditId());
                // The tutorial overlay opens only when the properties toggle returns true for this
                // product SKU.
                if (PropertiesService.getInstance(this).toggleShowProductTutorial(getProductSku())) {
                    // show help
                    startActivity(new Intent(this, EditPhotostripsOverlayActivity.class));
                }
            } else if (activeId != item.getEditId()) {
                ProductEditInfo editInfo = getProductEditInfo();
                int fromPosition = ProductEditHelper.getItemPosition(editInfo, item);
                int toPosition = ProductEditHelper.getItemPosition(editInfo, activeId);
                if (fromPosition != -1 && toPosition != -1) {
                    // The swap is skipped if either item is no longer in the edit info, but the
                    // selection is cleared either way.
                    editInfo.swapItems(fromPosition, toPosition);
                }
                adapter.setSelectedItemId(0);
            } else {
                adapter.setSelectedItemId(0);
            }
        }
    }

    @Override
    public boolean onItemStartDrag(ProductEditItem item) {
        // Returning false cancels the drag. In edit mode the touch opens the photo editor, and
        // otherwise dragging is allowed only while no item is selected by tap.
        if (adapter.isEditMode()) {
            adapter.setEditMode(false);
            editPhotos(R.string.photostrips_images_title, item.getEditId(), null);
            return false;
        }
        long activeId = adapter.getSelectedItemId();
        return activeId == 0;
    }

    @Override
    public void onItemEndDrag(ProductEditItem fromItem, ProductEditItem toItem) {
        ProductEditInfo editInfo = getProductEditInfo();
        int fromPosition = ProductEditHelper.getItemPosition(editInfo, fromItem);
        int toPosition = ProductEditHelper.getItemPosition(editInfo, toItem);
        if (fromPosition != -1 && toPosition != -1) {
            // A drag moves the item into the target position rather than swapping the two, then
            // clears any selection.
            editInfo.moveItem(fromPosition, toPosition);
        }
        adapter.setSelectedItemId(0);
    }

    @Override
    public void onItemTitleClick(int pageIndex) {
        Bundle args = new Bundle();
        // The strip index goes out in the event arguments and comes back with the InputSaveEvent,
        // so onEditStripTitle knows which message to replace.
        args.putInt("position", pageIndex);

        // Event id 888 must match the one checked in onEditStripTitle; the title is capped at 14
        // characters and starts from the strip's current message.
        InputDialogFragment inputDialogFragment = new InputDialogFragment.Builder()
                .setEventId(888)
                .setEventArguments(args)
                .setTitle(getString(R.string.edit_photobook_title_page_header))
                .setMessage(getString(R.string.edit_photostrip_title_message))
                .setInputMaxLength(14)
                .setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .setInputValue(messages[pageIndex])
                .build();
        inputDialogFragment.show(getSupportFragmentManager(), "addTitle");
    }

    @Subscribe
    public void onFontSelected(SelectFontEvent event) {
        if (event.match(this, EVENT_ID_FONT)) {
            Bundle args = event.getArguments();
            // The position is the page that was current when the picker opened, taken from
            // getStripEditParams, not the page shown now.
            int stripIndex = args.getInt("position");

            fontCodes[stripIndex] = event.getFontCode();
            adapter.setEditInfo(bgColors, messages, fontCodes);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onColorSelected(SelectColorEvent event) {
        if (event.match(this, EVENT_ID_COLOR)) {
            Bundle args = event.getArguments();
            int stripIndex = args.getInt("position");

            bgColors[stripIndex] = event.getColor();
            adapter.setEditInfo(bgColors, messages, fontCodes);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEditStripTitle(InputSaveEvent event) {
        // Handles only results of the title dialog opened by onItemTitleClick with event id 888.
        if (event.match(this, 888)) {
            Bundle args = event.getArguments();
            int stripIndex = args.getInt("position");

            messages[stripIndex] = event.getValue();
            adapter.setEditInfo(bgColors, messages, fontCodes);
            adapter.notifyDataSetChanged();
        }
    }

    private void onNavigatePrevClick(View view) {
        // Bounds need no check here because the arrow is hidden on the first and last page.
        pagerView.setCurrentItem(pagerView.getCurrentItem() - 1);
    }

    private void onNavigateNextClick(View view) {
        pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
    }

    private void onEditPhotoClick(View view) {
        adapter.setEditMode(!adapter.isEditMode());
    }

    private void onSaveClick(View view) {
        saveProduct();
    }

    private void onChangeFontClick(View view) {
        int[] anchor = ViewHelper.getViewAnchorPosition(findViewById(R.id.edit_photostrips_root), view);
        // The picker replaces whatever is in the overlay container and is added to the back stack,
        // so Back closes it. It is anchored at the tapped button's position.
        getSupportFragmentManager().beginTransaction().replace(R.id.edit_photostrips_overlay,
                PrintSelectFontFragment.createInstance(EVENT_ID_FONT, getStripEditParams(), SELECTION_FONT_CODES, fontCodes[pagerView.getCurrentItem()], anchor[0], anchor[1], view.getHeight(), 0, false)
        ).addToBackStack(null).commit();
    }

    private void onChangeColorClick(View view) {
        int[] anchor = ViewHelper.getViewAnchorPosition(findViewById(R.id.edit_photostrips_root), view);
        getSupportFragmentManager().beginTransaction().replace(R.id.edit_photostrips_overlay,
                PrintSelectColorFragment.createInstance(EVENT_ID_COLOR, getStripEditParams(), getProductSku(), bgColors[pagerView.getCurrentItem()], anchor[0], anchor[1], view.getHeight(), 0, false)
        ).addToBackStack(null).commit();
    }

    private void onPicDragPositionChange(View container, float rawX, float rawY) {
        // Reset first so that a drag back toward the middle, or the end of a drag, cancels any
        // pending scroll.
        this.autoScrollDirection = 0;

        if (adapter.isDragging()) {
            if (rawX < dragLeftLimitX) {
                this.autoScrollDirection = -1;
            } else if (rawX > dragRightLimitX) {
                this.autoScrollDirection = 1;
            }
        }

        if (this.autoScrollDirection != 0) {
            // The hasMessages check keeps at most one scroll message queued, so moving the finger
            // within an edge zone does not speed up scrolling.
            if (!handler.hasMessages(REQUEST_ID_SCROLL)) {
                handler.sendEmptyMessage(REQUEST_ID_SCROLL);
            }
        } else {
            handler.removeMessages(REQUEST_ID_SCROLL);
        }
    }

    private void onPageViewLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;

        // Shrinks are ignored; only a height larger than any seen before is sent, as arg1 of a
        // relayout message.
        if (this.prevLayoutChangeHeight < height) {
            this.prevLayoutChangeHeight = height;
            handler.sendMessage(handler.obtainMessage(REQUEST_ID_RELAYOUT, height, 0));
        }
    }

    private Bundle getStripEditParams() {
        Bundle args = new Bundle();
        args.putInt("position", pagerView.getCurrentItem());
        return args;
    }
}
