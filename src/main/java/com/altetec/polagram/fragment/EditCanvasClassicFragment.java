/*
 * Edit screen for a single-photo canvas. It sizes a square preview and shows the product's picture
 * in it, and it sends taps to the base edit fragment's crop or effects action for the first image.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.service.ImageService;

public class EditCanvasClassicFragment extends BaseEditPhotoFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_canvas_classic, container, false);

        // The square's side is 75% of the screen width, rounded down; for example, a screen 1080
        // px wide gives 810 px for both width and height.
        int photoWidth = (int) Math.floor(getResources().getDisplayMetrics().widthPixels * 0.75);
        ViewGroup.LayoutParams picParams = v.findViewById(R.id.edit_canvas_pic_content).getLayoutParams();
        picParams.height = photoWidth;
        picParams.width = photoWidth;

        // Tapping the picture area does the same as the crop button.
        v.findViewById(R.id.edit_canvas_pic_content).setOnClickListener(this);
        v.findViewById(R.id.edit_canvas_crop).setOnClickListener(this);
        v.findViewById(R.id.edit_canvas_effects).setOnClickListener(this);

        return v;
    }

    @Override
    public void updateItemsView(ProductEditInfo info) {
        // The view is looked up on each call, so this must run only while the fragment's view
        // exists; only item 0 is shown because the layout holds one picture.
        ImageView picView = getView().findViewById(R.id.edit_canvas_pic);
        ImageService.INSTANCE.displayImage(info.getItem(0).getPathUri(), picView);
    }

    @Override
    public void updateItemView(ProductEditInfo info, ProductEditItem item) {
        ImageView picView = getView().findViewById(R.id.edit_canvas_pic);
        // The updated item is drawn without checking its position, because the layout has only one
        // picture slot.
        ImageService.INSTANCE.displayImage(item.getPathUri(), picView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_canvas_pic_content:
            case R.id.edit_canvas_crop:
                // The arguments false and null are passed as they stand to the base crop helper.
                cropFirstImage(false, null);
                break;
            case R.id.edit_canvas_effects:
                addEffectsToFirstImage();
                break;
        }
    }
}
