/*
 * Lets the user pick one SKU among a product's carrot items and returns it to the caller. The
 * product's configs come from the SKU extra; the screen closes if they or its carrot are missing.
 * One product SKU gets a vertical list of expandable print items; every other product gets a grid
 * of two items per row. Clicks update the selected state of the views and selectedSku, which is
 * saved across recreation and sent back under EXTRA_PRODUCT_SKU when Next is pressed.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.domain.LocalCarrotItemConfig;
import com.altetec.polagram.domain.LocalProductConfig;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.service.CatalogConfigService;
import com.altetec.polagram.service.LocalProductConfigService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.ProductViewHelper;
import com.altetec.polagram.util.ResourceHelper;

import org.apache.commons.lang3.StringUtils;

public class CarrotSelectionActivity extends BaseActivity
{
    public static final String EXTRA_PRODUCT_SKU = "ProductSku";
    public static final String EXTRA_DEFAULT_PRODUCT_SKU = "DefaultProductSku";

    private LinearLayout itemsView;

    /**
     * The current choice, held by SKU; the item views are matched against it through their tags.
     */
    private String selectedSku;

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("selectedSku", selectedSku);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.carrot_selection);

        final String sku = getIntent().getStringExtra(EXTRA_PRODUCT_SKU);
        final LocalProductConfig config = LocalProductConfigService.getInstance().getConfig(sku);
        final CategoryConfig categoryConfig = CatalogConfigService.getInstance().getConfig(sku);

        if(categoryConfig == null || config == null || config.getCarrot() == null)
        {
            finish();
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(categoryConfig.getTitle());

        // Initial choice order: a non-empty default extra, else the carrot's default SKU; saved
        // state, when present, overrides both.
        final String defaultSelectedSKU = getIntent().getStringExtra(EXTRA_DEFAULT_PRODUCT_SKU);
        if(defaultSelectedSKU != null && !defaultSelectedSKU.isEmpty())
        {
            selectedSku = defaultSelectedSKU;
        }
        else
        {
            selectedSku = config.getCarrot().getDefaultSku();
        }

        if (savedInstanceState != null)
        {
            selectedSku = savedInstanceState.getString("selectedSku", selectedSku);
        }

        // This SKU uses the print list layout and its own click handler; all others use the
        // two-column grid.
        if (sku.equals("box_print_classic"))
        {
            ((TextView) findViewById(R.id.carrot_selection_title)).setText(getString(R.string.box_print_classic_form_format_description));
            setupPrintItems(config);
        }
        else
        {
            setupItems(config);
        }

        AnalyticsEventHelper.onOptionsViewed(sku);

        findViewById(R.id.carrot_selection_next).setOnClickListener(this::onNextClick);
    }

    private void setupItems(LocalProductConfig config)
    {
        itemsView = (LinearLayout)findViewById(R.id.carrot_selection_items);
        // This first container is never added; the loop replaces it on index 0 before any item is
        // placed.
        LinearLayout itemContainer = new LinearLayout(this);
        for (int i = 0; i < config.getCarrot().getItems().size(); ++i)
        {
            // A new centered row starts at every even index, so five items give rows of 2, 2 and
            // 1.
            if (0 == i % 2)
            {
                itemContainer = new LinearLayout(this);
                itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                itemsView.addView(itemContainer, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            final LocalCarrotItemConfig item = config.getCarrot().getItems().get(i);
            View view = getLayoutInflater().inflate(R.layout.carrot_selection_item, itemContainer, false);
            final View content = view.findViewById(R.id.carrot_selection_item_content);
            content.setOnClickListener(this::onItemClick);
            content.setSelected(StringUtils.equals(selectedSku, item.getSku()));
            // The tag holds the SKU that onItemClick reads back to tell which item was chosen.
            content.setTag(item.getSku());
            final ImageView iconView = (ImageView)view.findViewById(R.id.carrot_selection_item_icon);
            iconView.setImageResource(ResourceHelper.getDrawableId(this, item.getIcon()));

            final ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(item.getSku());
            if (productInfoConfig != null)
            {
                final int minImageCount = productInfoConfig.getImagesMinLimit();
                // Picks the singular or plural string for the minimum image count; with no info
                // config the description is left as inflated.
                if (minImageCount == 1)
                {
                    ((TextView) view.findViewById(R.id.carrot_selection_item_desc)).setText(getResources().getString(R.string.carrot_selection_desc_single, minImageCount));
                }
                else
                {
                    ((TextView) view.findViewById(R.id.carrot_selection_item_desc)).setText(getResources().getString(R.string.carrot_selection_desc, minImageCount));
                }
            }
            itemContainer.addView(view);
        }
    }
    /**
     * Adds one inflated view per carrot item straight into itemsView, each with title, size and a
     * description toggled by its expand button.
     */
    private void setupPrintItems(LocalProductConfig config)
    {
        itemsView = (LinearLayout) findViewById(R.id.carrot_selection_items);
        for (final LocalCarrotItemConfig item : config.getCarrot().getItems())
        {
            View view = getLayoutInflater().inflate(R.layout.carrot_selection_print_item, itemsView, false);
            final View itemLayout = view.findViewById(R.id.carrot_selection_item_layout);
            itemLayout.setOnClickListener(this::onItemClickPrint);
            itemLayout.setSelected(StringUtils.equals(selectedSku, item.getSku()));
            itemLayout.setTag(item.getSku());
            final ImageView iconView = (ImageView) view.findViewById(R.id.carrot_selection_item_image_view);
            iconView.setImageResource(ResourceHelper.getDrawableId(this, item.getIcon()));
            final TextView titleTextView = (TextView) view.findViewById(R.id.carrot_selection_item_title_text_view);
            titleTextView.setText(ProductViewHelper.getTitleTextClassicBox(item.getSku()));
            final TextView sizeTextView = (TextView) view.findViewById(R.id.carrot_selection_item_size_text_view);
            sizeTextView.setText(ProductViewHelper.getSizeTextClassicBox(item.getSku()));
            TextView descriptionTextView = (TextView) view.findViewById(R.id.carrot_selection_item_description_text_view);
            descriptionTextView.setText(ProductViewHelper.getDescriptionTextClassicBox(item.getSku()));
            ImageView expandButton = (ImageView) view.findViewById(R.id.carrot_selection_item_expand_button);
            expandButton.setOnClickListener(v -> {
                // The expand state is taken from whether the description is currently shown, so
                // each tap flips it and swaps the button icon to match.
                boolean isExpanded = !descriptionTextView.isShown();
                expandButton.setImageResource(isExpanded ? R.drawable.ic_section_collapse : R.drawable.ic_section_expand);
                descriptionTextView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            });
            itemsView.addView(view);
        }
    }

    private void onItemClick(View view)
    {
        // Clicking the already selected SKU changes nothing.
        final String sku = (String)view.getTag();
        if(StringUtils.equals(sku, selectedSku))
        {
            return;
        }

        // Walks every row and every item in it, marking only the view whose tag equals the clicked
        // SKU as selected.
        for (int i = 0, iCount = itemsView.getChildCount(); i < iCount; ++i)
        {
            ViewGroup container = (ViewGroup) itemsView.getChildAt(i);
            for(int j = 0, jCount = container.getChildCount(); j < jCount; ++j)
            {
                final View item = container.getChildAt(j);
                final View content = item.findViewById(R.id.carrot_selection_item_content);
                content.setSelected(StringUtils.equals((String) content.getTag(), sku));
            }
        }

        selectedSku = sku;
    }

    /**
     * Same selection update as onItemClick, but finds each item through the print layout's view
     * id.
     */
    private void onItemClickPrint(View view)
    {
        final String sku = (String) view.getTag();
        if(StringUtils.equals(sku, selectedSku))
        {
            return;
        }

        for (int i = 0, iCount = itemsView.getChildCount(); i < iCount; ++i)
        {
            ViewGroup container = (ViewGroup) itemsView.getChildAt(i);
            for(int j = 0, jCount = container.getChildCount(); j < jCount; ++j)
            {
                final View item = container.getChildAt(j);
                final View content = item.findViewById(R.id.carrot_selection_item_layout);
                content.setSelected(StringUtils.equals((String) content.getTag(), sku));
            }
        }

        selectedSku = sku;
    }

    private void onNextClick(View v)
    {
        // The selection is logged and returned as the result extra, then the screen closes.
        AnalyticsEventHelper.onOptionSelected(selectedSku, null, false);
        Intent data = new Intent();
        data.putExtra(EXTRA_PRODUCT_SKU, selectedSku);
        setResult(RESULT_OK, data);
        finish();
    }

}
