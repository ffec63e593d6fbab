/*
 * Lets the user pick a photobook cover layout by swiping a ViewPager whose pages each show one
 * grid size, change the cover title, and shuffle the cover photos, then returns the chosen title
 * and photo count to the caller. Its state lives in three fields, changed, title and coverCount,
 * which are kept across recreation through the saved-state bundle together with the pager
 * adapter's state. Page selection, the title dialog's InputSaveEvent, cover change events,
 * shuffles and item updates all set changed, and onSaveProduct turns that flag into the activity
 * result. Open cover fragments are reached through the fragment manager rather than the adapter,
 * so each refresh reaches every live page.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.InputSaveEvent;
import com.altetec.polagram.event.PhotobookCoverChangeEvent;
import com.altetec.polagram.fragment.InputDialogFragment;
import com.altetec.polagram.fragment.PhotobookCoverEditFragment;
import com.altetec.polagram.util.ProductEditHelper;
import com.altetec.polagram.util.ProductHelper;

import java.util.ArrayList;
import java.util.List;

public class EditPhotobookCoverActivity extends BaseEditPhotoActivity implements View.OnClickListener {

    public static final String EXTRA_PRODUCT_SKU = "ExtraProductSku";
    public static final String EXTRA_TITLE = "ExtraTitle";
    public static final String EXTRA_FONT = "ExtraFont";
    public static final String EXTRA_COVER_COUNT = "ExtraCoverCount";

    public static final String EXTRA_BG_COLOR = "ExtraBgColor";

    /**
     * Set by any edit; while it is still false at save time, the caller gets RESULT_CANCELED and
     * no extras.
     */
    private boolean changed = false;
    private String title;
    private CoverAdapter coverAdapter;
    /**
     * Number of photos on the selected cover, the product of the selected page's rows and columns,
     * for example 4 for a 2 by 2 grid.
     */
    private int coverCount;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("changed", changed);
        outState.putString("title", title);
        outState.putInt("coverCount", coverCount);
        outState.putParcelable("adapterState", coverAdapter.saveState());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_photobook_cover);

        // Falls back to 4 when the caller passes no font.
        int font = getIntent().getIntExtra(EXTRA_FONT, 4);
        String bgColor = getIntent().getStringExtra(EXTRA_BG_COLOR);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        // A saved title overrides the intent one, and it must be read before the adapter is built
        // because the adapter hands its title to every cover fragment it creates.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }
        coverAdapter = new CoverAdapter(getSupportFragmentManager(), getProductSku(), font, bgColor, title);

        if (savedInstanceState != null) {
            changed = savedInstanceState.getBoolean("changed");
            coverCount = savedInstanceState.getInt("coverCount");
            coverAdapter.restoreState(savedInstanceState.getParcelable("adapterState"), getClassLoader());
        } else {
            // First launch takes the caller's current photo count, 1 when absent; onPostCreate
            // uses it to choose the starting page.
            coverCount = getIntent().getIntExtra(EXTRA_COVER_COUNT, 1);
        }

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // The toolbar's top margin is 62% of the screen width: on a 1080-pixel-wide screen that is
        // round(669.6) = 670 pixels.
        float coverWidth = 0.62f;
        int toolBarTopMargin = Math.round(getResources().getDisplayMetrics().widthPixels * coverWidth);
        MarginLayoutParams toolBarLayoutParams = (MarginLayoutParams) findViewById(R.id.edit_photobook_cover_toolbar).getLayoutParams();
        toolBarLayoutParams.setMargins(0, toolBarTopMargin, 0, 0);

        ViewPager viewPager = (ViewPager) findViewById(R.id.edit_photobook_cover_content);
        // A negative page margin of 29% of the width, -313 pixels on a 1080-pixel screen, makes
        // the pages overlap so neighbouring covers show beside the current one.
        float viewPagerMargin = 0.29f;
        viewPager.setPageMargin(-Math.round(getResources().getDisplayMetrics().widthPixels * viewPagerMargin));
        // With at most three pages and two kept alive on each side of the current one, every cover
        // fragment stays created, so getCoverFragments can reach all of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page with a different photo count counts as an edit; selecting the
                // page that already matches leaves changed as it was.
                int newCoverCount = coverAdapter.getCoverCount(position);
                if (coverCount != newCoverCount) {
                    changed = true;
                    coverCount = newCoverCount;
                }
                // Reordering is allowed only on a fragment whose own image count equals the
                // selected cover count.
                for (PhotobookCoverEditFragment f : getCoverFragments()) {
                    f.setAllowReorder(coverCount == f.getCoverImagesCount());
                }
            }
        });
        viewPager.setAdapter(coverAdapter);

        findViewById(R.id.edit_photobook_cover_change_title).setOnClickListener(this);
        findViewById(R.id.edit_photobook_cover_shuffle).setOnClickListener(this);
        findViewById(R.id.edit_photobook_cover_help).setOnClickListener(this);
        findViewById(R.id.edit_photobook_cover_next).setOnClickListener(this);

        if (ProductHelper.isMiniBookProduct(getProductSku())) {
            findViewById(R.id.edit_photobook_cover_help).setVisibility(View.GONE);
        }

        EventBus.register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewPager viewPager = (ViewPager) findViewById(R.id.edit_photobook_cover_content);
        // Selects, without animation, the first page whose photo count matches the current one; if
        // none matches, the pager stays on page 0.
        for (int i = 0; i < coverAdapter.getCount(); i++) {
            int coverCount = coverAdapter.getCoverCount(i);
            if (this.coverCount == coverCount) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
        // Refreshes cover views once the fragments exist, since onCreate only attaches the
        // adapter.
        for (PhotobookCoverEditFragment f : getCoverFragments()) {
            f.updateCoverView();
        }
    }

    @Override
    public void onBackPressed() {
        saveProduct();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Saving comes before the superclass call, because a result set after the activity has
        // finished does not reach the caller.
        saveProduct();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public String getProductSku() {
        return getIntent().getStringExtra(EXTRA_PRODUCT_SKU);
    }

    @Override
    public void setProductSku(String productSku) {
        // The SKU comes only from the launch intent, so any attempt to change it is rejected
        // outright.
        throw new IllegalStateException("Product sku change not allowed");
    }

    @Override
    public void addNewItems(ProductEditInfo productInfo, List<ProductEditItem> items) {
        /** do nothing*/
    }

    @Override
    protected void onSaveProduct(ProductEditInfo productInfo) {
        // The caller receives the title and photo count under the same extra keys it used to
        // launch this screen.
        if (!changed) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_TITLE, title);
            data.putExtra(EXTRA_COVER_COUNT, coverCount);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.edit_photobook_cover_change_title:
                onEditTitleClick();
                break;
            case R.id.edit_photobook_cover_shuffle:
                onShuffleCoverClick();
                break;
            case R.id.edit_photobook_cover_help:
                onHelpClick();
                break;
            case R.id.edit_photobook_cover_next:
                onNextClick();
                break;
        }
    }

    /**
     * Only events matching this activity and id 851, the id given to the title dialog in
     * onEditTitleClick, are handled; the adapter gets the title too, so covers created later show
     * it.
     */
    @Subscribe
    public void onEditTileDialog(InputSaveEvent event) {
        if (event.match(this, 851)) {
            changed = true;
            title = event.getValue();
            coverAdapter.setTitle(title);
            for (PhotobookCoverEditFragment f : getCoverFragments()) {
                f.setTitle(title);
            }
        }
    }

    @Subscribe
    public void onCoverChanged(PhotobookCoverChangeEvent event) {
        changed = true;
    }

    @Override
    public void updateItemsView(ProductEditInfo productInfo) {
        changed = true;
        for (PhotobookCoverEditFragment f : getCoverFragments()) {
            f.updateCoverView();
        }
    }

    @Override
    public void updateItemView(ProductEditInfo productInfo, ProductEditItem item) {
        changed = true;
        for (PhotobookCoverEditFragment f : getCoverFragments()) {
            f.updateCoverView();
        }
    }

    private void onEditTitleClick() {
        boolean isMiniBook = ProductHelper.isMiniBookProduct(getProductSku());
        // Mini books allow a 40-character title, other books 50.
        int titleMaxLength = isMiniBook ? 40 : 50;
        InputDialogFragment inputDialog = new InputDialogFragment.Builder()
                .setEventId(851)
                .setTitle(getString(R.string.edit_photobook_title_cover_header))
                .setMessage(getString(R.string.edit_photobook_title_cover_message))
                .setInputMaxLength(titleMaxLength)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .setInputValue(title)
                .build();
        inputDialog.show(getSupportFragmentManager(), "addTitle");
    }

    private void onShuffleCoverClick() {
        ProductEditInfo productInfo = getProductEditInfo();
        changed = true;
        // Shuffling edits the shared product info, so every cover fragment's view is redrawn
        // afterwards.
        ProductEditHelper.shuffleCoverItems(productInfo);
        for (PhotobookCoverEditFragment f : getCoverFragments()) {
            f.updateCoverView();
        }
    }

    private void onHelpClick() {
        startActivity(new Intent(this, EditPhotobookOverlayActivity.class));
    }

    private void onNextClick() {
        // finish also saves, so Next returns the same result as the back button.
        finish();
    }

    /**
     * The fragment manager can also hold other fragments, such as the title dialog, hence the type
     * filter; each call builds a fresh list.
     */
    private List<PhotobookCoverEditFragment> getCoverFragments() {
        List<PhotobookCoverEditFragment> result = new ArrayList<>();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof PhotobookCoverEditFragment) {
                result.add((PhotobookCoverEditFragment) f);
            }
        }
        return result;
    }

    @Override
    protected int getErrorViewId() {
        return R.id.edit_photobook_cover_root;
    }

    /**
     * Builds one cover fragment per grid size: the page at position p has p + 1 rows and normally
     * p + 1 columns, but for the "book_28x21" SKU the second page has 3 columns instead of 2.
     */
    private static class CoverAdapter extends FragmentPagerAdapter {

        private final String sku;
        private final int font;
        private final String bgColor;
        private String title;

        public CoverAdapter(FragmentManager fm, String sku, int font, String bgColor, String title) {
            super(fm);
            this.sku = sku;
            this.font = font;
            this.bgColor = bgColor;
            this.title = title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public PhotobookCoverEditFragment getItem(int position) {
            int rowCount = position + 1;
            int colCount = (sku.equals("book_28x21") && position == 1) ? 3 : rowCount;
            return PhotobookCoverEditFragment.createInstance(sku, colCount, rowCount, font, bgColor, title);
        }

        @Override
        public int getCount() {
            // Any SKU not listed gets a single page.
            switch (sku) {
                case "book_21x21":
                case "book_21x21_soft":
                    return 3;
                case "book_28x21":
                    return 2;
                default:
                    return 1;
            }
        }

        /**
         * Matches getItem's grid: the pages give 1, 4 and 9 photos, while "book_28x21" gives 1 and
         * 2 × 3 = 6.
         */
        public int getCoverCount(int position) {
            int rowCount = position + 1;
            int colCount = (sku.equals("book_28x21") && position == 1) ? 3 : rowCount;
            return rowCount * colCount;
        }
    }
}
