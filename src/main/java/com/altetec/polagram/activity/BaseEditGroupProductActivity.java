/*
 * Adds background colour, frame colour and orientation to the product-edit base for group
 * products, and carries them through every lifecycle hook. Each override calls super first, then
 * handles these three fields. The values are saved to and restored from the bundle, and are taken
 * from the main product or the first product on init. An optional frame colour extra overrides the
 * colour for predefined images, and the values are copied into the extra info.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;

import com.altetec.polagram.domain.Product;
import com.altetec.polagram.domain.ProductEditExtraInfo;

import java.util.List;

public abstract class BaseEditGroupProductActivity extends BaseEditProductActivity {
  private static final String LOG_TAG = "EditGroupProduct";

  protected String bgColor;
  protected String frameColor;
  protected Integer orientation;

  public static final String PARAM_FRAME_COLOR = "paramFrameColor";

  @Override
  protected void onSaveProductState(Bundle outState) {
    super.onSaveProductState(outState);
    outState.putString("bgColor", bgColor);
    outState.putString("frameColor", frameColor);
    // Orientation is boxed and written only when set; restore uses containsKey so an absent key
    // comes back as null, not 0.
    if (orientation != null) {
      outState.putInt("orientation", orientation);
    }
  }

  @Override
  protected void onRestoreProductState(Bundle savedInstanceState) {
    super.onRestoreProductState(savedInstanceState);
    bgColor = savedInstanceState.getString("bgColor");
    frameColor = savedInstanceState.getString("frameColor");
    orientation = savedInstanceState.containsKey("orientation") ? savedInstanceState.getInt("orientation") : null;
  }

  @Override
  protected void onInitWithGroupProduct(Product mainProduct, List<Product> products) {
    super.onInitWithGroupProduct(mainProduct, products);
    bgColor = mainProduct.getBgColor();
    frameColor = mainProduct.getFrameColor();
    orientation = mainProduct.getOrientation();
  }

  @Override
  protected void onInitWithProducts(List<Product> products) {
    super.onInitWithProducts(products);
    // The list must not be empty; only the first product supplies the shared values.
    Product p = products.get(0);
    bgColor = p.getBgColor();
    frameColor = p.getFrameColor();
    orientation = p.getOrientation();
  }

  @Override
  protected void onInitWithPredefinedImages() {
    super.onInitWithPredefinedImages();
    if (getIntent().hasExtra(PARAM_FRAME_COLOR)) {
      frameColor = getIntent().getStringExtra(PARAM_FRAME_COLOR);
    }
  }

  @Override
  protected void onFillProductExtraInfo(ProductEditExtraInfo extraInfo) {
    super.onFillProductExtraInfo(extraInfo);
    extraInfo.setBgColor(bgColor);
    extraInfo.setFrameColor(frameColor);
    extraInfo.setOrientation(orientation);
  }

  // 1 = portrait, 2 = landscape
  protected boolean isOrientationPortrait() {
    // Null counts as portrait, so null gives portrait true and landscape false; a value other than
    // 1 or 2 is neither.
    return orientation == null || orientation == 1;
  }

  protected boolean isOrientationLandscape() {
    return orientation != null && orientation == 2;
  }
}
