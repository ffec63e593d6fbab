/*
 * Photo editor variant that supplies a cover-photo adapter, read from the intent extras: a cover
 * count (1 if absent) and a background color (the app default if absent).
 */
package com.altetec.polagram.activity;

import android.os.Bundle;

import com.altetec.polagram.Constant;
import com.altetec.polagram.adapter.EditProductCoverPhotoAdapter;

public class EditProductCoverPhotosActivity extends EditProductPhotosActivity {

    public static final String EXTRA_COVER_COUNT = "ExtraCoverCount";
    public static final String EXTRA_BG_COLOR = "ExtraBgColor";

    @Override
    protected EditProductCoverPhotoAdapter createAdapter(Bundle savedInstanceState) {
        int coverCount = getIntent().getIntExtra(EXTRA_COVER_COUNT, 1);
        int coverBgColor = getIntent().getIntExtra(EXTRA_BG_COLOR, Constant.DEFAULT_BG_COLOR);
        return new EditProductCoverPhotoAdapter(getLayoutInflater(), this, getProductSku(), coverBgColor, coverCount);
    }
}
