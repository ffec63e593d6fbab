/*
 * Shows a popup strip of font choices anchored to a screen point, reusing the color picker's
 * layout and its below-or-above placement. createInstance stores the font ids, the selected font,
 * the anchor and pointer settings, and a caller id with params. onCreateView adds one item per
 * font, marks the selected one and positions the content. Clicking an item re-marks the selection
 * and posts a SelectFontEvent with the caller's id, params and the font id. A touch elsewhere on
 * the root pops the back stack.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.altetec.polagram.R;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.SelectFontEvent;
import com.altetec.polagram.widget.FontTextView;

public class PrintSelectFontFragment extends BaseFragment {

    public static PrintSelectFontFragment createInstance(int id, Bundle args, int[] fonts, int selectedFont, int editTextX, int editTextY, int pointViewHeight, int pointViewOffset, boolean showPointer) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putBundle("params", args);
        arguments.putIntArray("fonts", fonts);
        arguments.putInt("selectedFont", selectedFont);
        arguments.putInt("posX", editTextX);
        arguments.putInt("posY", editTextY);
        arguments.putInt("pointViewHeight", pointViewHeight);
        arguments.putInt("offset", pointViewOffset);
        arguments.putBoolean("showPointer", showPointer);

        PrintSelectFontFragment fragment = new PrintSelectFontFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.print_select_color, container, false);

        // Touches that reach the root outside the items close the popup by popping the back stack.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                return true;
            }
        });

        LinearLayout linearLayout = view.findViewById(R.id.print_select_color_list);

        //Make font section
        int[] fonts = getArguments().getIntArray("fonts");
        // Each font item gets an equal share of the screen width and the full strip height, so
        // 1080 px over 3 fonts gives 360 px per item.
        int elementWidth = (int)Math.floor((float)getResources().getDisplayMetrics().widthPixels / (float)fonts.length);
        for (int font : fonts) {
            View fontItemView = inflater.inflate(R.layout.select_font_item, linearLayout, false);
            FontTextView fontItemPic = fontItemView.findViewById(R.id.select_font_item);
            fontItemPic.setFont(font);
            // The font id stored in the tag is read back and cast by fontClickListener.
            fontItemView.setTag(font);
            fontItemView.setOnClickListener(fontClickListener);

            linearLayout.addView(fontItemView, elementWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Marks the initial selection without posting any event.
        updateFontViews(view, getArguments().getInt("selectedFont"));

        view.measure(0, 0);

        View contentSpace = view.findViewById(R.id.print_select_color_content);

        int pointViewOffset = getArguments().getInt("offset");
        int yPos = getArguments().getInt("posY");
        int xPos = getArguments().getInt("posX") - getResources().getDrawable(R.drawable.ic_spinner_top).getIntrinsicWidth() / 2;

        View topView = view.findViewById(R.id.print_select_color_spinner_top);
        View bottomView = view.findViewById(R.id.print_select_color_spinner_bottom);

        int screenYTop = yPos + pointViewOffset;
        int screenYBottom = contentSpace.getMeasuredHeight() + screenYTop;

        // Uses the same placement as the color picker. The content goes below the anchor when its
        // bottom fits in the container height. Otherwise it goes above the anchor by the pointer
        // height, offset and content height, with the arrow on the matching side.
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

    /**
     * Assigned at construction, so it already exists when onCreateView attaches it to each item.
     */
    private View.OnClickListener fontClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int font = (int) v.getTag();
            updateFontViews(PrintSelectFontFragment.this.getView(), font);
            int id = getArguments().getInt("id");
            Bundle args = getArguments().getBundle("params");
            EventBus.getInstance().post(new SelectFontEvent(getActivity(), id, args, font));
        }
    };

    /**
     * Matches children to fonts by index, which holds because onCreateView adds one child per font
     * in array order. Selection is set on the item view itself.
     */
    private void updateFontViews(View view, int selectedFont) {
        int[] fonts = getArguments().getIntArray("fonts");
        LinearLayout linearLayout = view.findViewById(R.id.print_select_color_list);
        for (int ix = 0; ix < linearLayout.getChildCount(); ix++) {
            View child = linearLayout.getChildAt(ix);
            child.setSelected(fonts[ix] == selectedFont);
        }
    }
}
