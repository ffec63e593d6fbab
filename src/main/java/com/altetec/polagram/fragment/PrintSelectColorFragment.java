/*
 * Builds a popup strip of product background choices anchored to a point on screen and reports the
 * user's pick. createInstance stores the anchor position, pointer settings, product SKU, current
 * color, and a caller id with caller params. onCreateView reads the product's backgrounds from
 * ProductInfoConfigService and adds one square item for each background whose preview icon could
 * be set. It then places the content below or above the anchor. A click on an item updates the
 * selection marks and posts a SelectColorEvent with the caller's id, params and the background
 * code, while a touch on the rest of the root pops the back stack.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.SelectColorEvent;
import com.altetec.polagram.service.ProductInfoConfigService;
import com.altetec.polagram.util.Logger;
import com.altetec.polagram.util.ViewHelper;

import java.util.ArrayList;

public class PrintSelectColorFragment extends BaseFragment {

    private static final String LOG_TAG = "PrintColor";

    public static PrintSelectColorFragment createInstance(int id, Bundle args, String productSku, String color, int editTextX, int editTextY, int pointViewHeight, int pointViewOffset, boolean showPointer) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putBundle("params", args);
        arguments.putString("productSku", productSku);
        arguments.putString("selectedColor", color);
        arguments.putInt("posX", editTextX);
        arguments.putInt("posY", editTextY);
        arguments.putInt("pointViewHeight", pointViewHeight);
        arguments.putInt("offset", pointViewOffset);
        arguments.putBoolean("showPointer", showPointer);

        PrintSelectColorFragment fragment = new PrintSelectColorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.print_select_color, container, false);

        // Touches not consumed by a child reach the root, which closes the popup by popping the
        // back stack and consumes the event.
        view.setOnTouchListener((v, event) -> {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
            return true;
        });

        final String productSku = getArguments().getString("productSku");
        final String selectedColor = getArguments().getString("selectedColor");

        final ProductInfoConfig productInfoConfig = ProductInfoConfigService.INSTANCE.getConfig(productSku);

        //Make background section
        if (productInfoConfig == null || productInfoConfig.getBackgrounds() == null || productInfoConfig.getBackgrounds().size() <= 0) {
            Logger.warn(LOG_TAG, "Missing background configuration for the product: " + productSku);
        } else {
            LinearLayout linearLayout = view.findViewById(R.id.print_select_color_list);

            ArrayList<View> ready4Show = new ArrayList<>();

            // Go through background items
            for (ProductBackgroundItemConfig background : productInfoConfig.getBackgrounds()) {
                // Add the view
                View backgroundItemView = inflater.inflate(R.layout.select_color_item, linearLayout, false);
                // The background code stored in the tag is what onColorItemClick compares and
                // posts.
                backgroundItemView.setTag(background.getCode());
                backgroundItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onColorItemClick(v);
                    }
                });

                // Look up for image view
                View backgroundItemImage = backgroundItemView.findViewById(R.id.select_color_item_pic);

                // Update the selection state
                View selectedBackground = backgroundItemView.findViewById(R.id.select_color_item_state);
                selectedBackground.setSelected(background.getCode().equals(selectedColor));

                //set preview image
                if(ViewHelper.setProductBackgroundSelectionIcon(backgroundItemImage, background)){
                    ready4Show.add(backgroundItemView);
                }
            }
            // Splits the screen width evenly among the kept items, so 1080 px over 4 items gives
            // 270 px squares. If no item is kept, the loop adds nothing and the width is never
            // used.
            int elementWidth = (int)Math.floor((float)getResources().getDisplayMetrics().widthPixels / (float)ready4Show.size());
            for (View bgItem:ready4Show){
                linearLayout.addView(bgItem, elementWidth, elementWidth);
            }
        }


        // Measures with unspecified size so the content height is known before layout, for the
        // placement below.
        view.measure(0, 0);

        View contentSpace = view.findViewById(R.id.print_select_color_content);

        int pointViewOffset = getArguments().getInt("offset");
        int yPos = getArguments().getInt("posY");
        // Shifts left by half the pointer drawable's width so the arrow centers on the anchor. For
        // example, posX 200 with a 40 px arrow gives a 180 px margin.
        int xPos = getArguments().getInt("posX") - getResources().getDrawable(R.drawable.ic_spinner_top).getIntrinsicWidth() / 2;

        View topView = view.findViewById(R.id.print_select_color_spinner_top);
        View bottomView = view.findViewById(R.id.print_select_color_spinner_bottom);

        int screenYTop = yPos + pointViewOffset;
        int screenYBottom = contentSpace.getMeasuredHeight() + screenYTop;

        // Places the content below the anchor when it fits in the container, and otherwise moves
        // it above. Example: posY 400, offset 20 and content height 300 give a bottom of 720. In a
        // 600 px container the content goes above, at 400 - (50 + 20 + 300) = 30 for a pointer
        // height of 50.
        if (screenYBottom < container.getHeight()) {
            ((ViewGroup.MarginLayoutParams) topView.getLayoutParams()).setMargins(xPos, 0, 0, 0);
            topView.setVisibility(getArguments().getBoolean("showPointer") ? View.VISIBLE : View.GONE);
        } else {
            screenYTop = yPos - (getArguments().getInt("pointViewHeight") + pointViewOffset + contentSpace.getMeasuredHeight());
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(getArguments().getBoolean("showPointer") ? View.VISIBLE : View.GONE);
            ((ViewGroup.MarginLayoutParams) bottomView.getLayoutParams()).setMargins(xPos, 0, 0, 0);
        }
        ((ViewGroup.MarginLayoutParams) contentSpace.getLayoutParams()).setMargins(0, screenYTop, 0, 0);

        return view;
    }

    private void onColorItemClick(View v) {
        String backgroundCode = (String) v.getTag();
        LinearLayout linearLayout = getView().findViewById(R.id.print_select_color_list);
        for (int ix = 0; ix < linearLayout.getChildCount(); ix++) {
            View child = linearLayout.getChildAt(ix);
            // Marks only the child whose tag equals the clicked code and clears all the others.
            child.findViewById(R.id.select_color_item_state).setSelected(backgroundCode.equals(child.getTag()));
        }

        int id = getArguments().getInt("id");
        Bundle args = getArguments().getBundle("params");
        EventBus.getInstance().post(new SelectColorEvent(getActivity(), id, args, backgroundCode));
    }
}
