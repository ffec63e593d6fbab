/*
 * Shows an upsell screen offering the larger square calendar, with its size, price text and a
 * preview that places the passed image at two spots scaled to the screen width. Apply logs the
 * upsell choice and returns RESULT_OK; any click closes the screen.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.CategoryConfig;
import com.altetec.polagram.domain.ProductConfig;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.service.CatalogConfigService;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.service.ProductConfigService;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.ProductViewHelper;
import com.altetec.polagram.util.ViewHelper;

public class CalendarUpgradeActivity extends BaseActivity implements View.OnClickListener
{
    public static final String EXTRA_PREVIEW_URI = "ExtraPreview";

    private static final String PRODUCT_SKU = "calendar_square";
    private static final String UPGRADE_SKU = "calendar_square_xl";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendar_upgrade);

        // Both configs of the upgrade product are needed for the texts below; if either is missing
        // the screen closes at once.
        final CategoryConfig categoryConfig = CatalogConfigService.getInstance().getConfig(UPGRADE_SKU);
        final ProductConfig productConfig = ProductConfigService.getInstance().getConfig(UPGRADE_SKU);
        if(categoryConfig == null || productConfig == null)
        {
            finish();
            return;
        }

        final String locale = getString(R.string.locale_language);

        ((TextView)findViewById(R.id.calendar_upgrade_short_info)).setText(ProductViewHelper.getProductDimension(categoryConfig, locale));
        ((TextView)findViewById(R.id.calendar_upgrade_price_info)).setText(productConfig.getPriceInfo());
        ((TextView)findViewById(R.id.calendar_upgrade_price)).setText(ViewHelper.getDisplayPrice(PricesService.INSTANCE.getPrice(UPGRADE_SKU)));

        final String previewUri = getIntent().getStringExtra(EXTRA_PREVIEW_URI);

        final int previewWidth = (int)getResources().getDisplayMetrics().widthPixels;
        // The preview area is made square, as tall as the screen is wide.
        findViewById(R.id.calendar_upgrade_preview).getLayoutParams().height = previewWidth;

        findViewById(R.id.calendar_upgrade_cancel).setOnClickListener(this);
        findViewById(R.id.calendar_upgrade_apply).setOnClickListener(this);

        final ImageView preview1 = (ImageView)findViewById(R.id.calendar_upgrade_preview_month1);
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)preview1.getLayoutParams();
        // Both month images are placed by fixed fractions of the screen width; at 1080 px this one
        // gets a 330 px square at 143 px from the top and 202 px from the left.
        params1.width = params1.height = Math.round(previewWidth * 0.30555f);
        params1.topMargin = Math.round(previewWidth * 0.13240f);
        params1.leftMargin = Math.round(previewWidth * 0.18700f);
        ImageService.INSTANCE.displayImage(previewUri, preview1);

        final ImageView preview2 = (ImageView)findViewById(R.id.calendar_upgrade_preview_month2);
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams)preview2.getLayoutParams();
        // At 1080 px width the second image is a 215 px square at 408 px from the top and 672 px
        // from the left.
        params2.width = params2.height = Math.round(previewWidth * 0.19900f);
        params2.topMargin = Math.round(previewWidth * 0.37777f);
        params2.leftMargin = Math.round(previewWidth * 0.62222f);

        ImageService.INSTANCE.displayImage(previewUri, preview2);

        // The view event is logged only on first creation, not when the activity is rebuilt from
        // saved state.
        if(null == savedInstanceState)
        {
            final ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(PRODUCT_SKU);
            if (productInfoConfig != null)
            {
                AnalyticsEventHelper.onUpsellViewed(productInfoConfig);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.calendar_upgrade_apply)
        {
            // Analytics use the base product's info config while naming the upgrade SKU as the
            // chosen option.
            final ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(PRODUCT_SKU);
            if (productInfoConfig != null)
            {
                AnalyticsEventHelper.onUpsellSelected(productInfoConfig, UPGRADE_SKU, null);
                AnalyticsEventHelper.onUpsellAdded(productInfoConfig, UPGRADE_SKU, null);
            }
            setResult(RESULT_OK);
        }
        // Cancel, or any click other than apply, closes without setting a result here.
        finish();
    }
}
