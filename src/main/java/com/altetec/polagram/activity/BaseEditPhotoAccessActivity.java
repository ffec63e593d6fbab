/*
 * Links an image-access activity to a ProductEditInfo from ProductEditService. The id is taken
 * from the intent extra, then from saved state; if neither has one, a new edit info is created.
 * The onCloseProductEdit hook runs at most once, when the activity really ends, through finish or
 * through onDestroy while finishing. It is skipped if state has been saved since the last create
 * or resume. Whether gallery permission is needed is decided by ProductHelper from the current
 * edit info.
 */
package com.altetec.polagram.activity;

import android.os.Bundle;

import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.service.ProductEditService;
import com.altetec.polagram.util.ProductHelper;

public abstract class BaseEditPhotoAccessActivity extends BaseImageAccessActivity {
  public static final String EXTRA_PRODUCT_EDIT_ID = "product_edit_id";
  private static final String STATE_PRODUCT_EDIT_ID = "ProductEditId";

  private ProductEditInfo productEditInfo;
  /**
   * Set in onSaveInstanceState and cleared in onCreate and onResume; while true, the close hook is
   * skipped.
   */
  private boolean stateSaved = false;
  private boolean productEditClosed = false;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    stateSaved = true;
    if (productEditInfo != null) {
      outState.putLong(STATE_PRODUCT_EDIT_ID, productEditInfo.getId());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    stateSaved = false;
    Long productEditId = null;
    if (getIntent().hasExtra(EXTRA_PRODUCT_EDIT_ID)) {
      // The intent extra takes priority over saved state; the 0 default is never used because
      // hasExtra was checked.
      productEditId = getIntent().getLongExtra(EXTRA_PRODUCT_EDIT_ID, 0);
    } else if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PRODUCT_EDIT_ID)) {
      productEditId = savedInstanceState.getLong(STATE_PRODUCT_EDIT_ID);
    }
    if (productEditId != null) {
      productEditInfo = ProductEditService.INSTANCE.getEditInfo(productEditId);
    } else {
      productEditInfo = ProductEditService.INSTANCE.createEditInfo();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    stateSaved = false;
  }

  @Override
  public void finish() {
    if (!stateSaved && !productEditClosed) {
      // The flag is set before the hook so that finish followed by onDestroy does not run it
      // twice.
      productEditClosed = true;
      onCloseProductEdit();
    }
    super.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // isFinishing excludes destruction for recreation, such as a configuration change.
    if (!stateSaved && !productEditClosed && isFinishing()) {
      productEditClosed = true;
      onCloseProductEdit();
    }
  }

  protected void onCloseProductEdit() {
  }

  public ProductEditInfo getProductEditInfo() {
    return productEditInfo;
  }

  @Override
  protected boolean shouldRequestGalleryPermission() {
    return ProductHelper.requireGalleryPermission(productEditInfo);
  }
}
