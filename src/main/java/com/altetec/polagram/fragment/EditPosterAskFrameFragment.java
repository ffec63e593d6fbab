/*
 * Overlay panel that asks whether a poster's frame should be black or natural wood, and shows the
 * frame price in its hint. The hosting EditPosterActivity holds the choice as a preview colour:
 * selecting a button stores it there, apply commits it, and cancel discards it. Apply and cancel
 * both close the panel by popping the back stack. The panel works only inside EditPosterActivity,
 * because every handler casts its activity to that type.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.EditPosterActivity;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.BlockEventsTouchListener;

public class EditPosterAskFrameFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_poster_ask_frame, container, false);
        v.setOnTouchListener(new BlockEventsTouchListener());

        // The price is looked up for the fixed key "framed_poster_50x70". The formatted price is
        // inserted into the hint string, which is then parsed as HTML.
        final Double framePrice = PricesService.INSTANCE.getFramePrice("framed_poster_50x70");
        TextView hintView = v.findViewById(R.id.edit_poster_ask_frame_hint);
        hintView.setText(
                Html.fromHtml(getString(R.string.edit_poster_frame_hint_title, ViewHelper.getDisplayPrice(framePrice))));

        v.findViewById(R.id.edit_poster_ask_frame_black).setOnClickListener(this::onSelectBlackFrameClick);
        v.findViewById(R.id.edit_poster_ask_frame_nature).setOnClickListener(this::onSelectNatureFrameClick);
        v.findViewById(R.id.edit_poster_ask_frame_apply).setOnClickListener(this::onApplySelectedFrameClick);
        v.findViewById(R.id.edit_poster_ask_frame_cancel).setOnClickListener(this::onCancelSelectedFrameClick);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so getView already works for updateFrameView.
        // A colour the activity already holds is restored; otherwise black is selected and stored
        // as the default.
        String frameColor = getPosterActivity().getPreviewFrameColor();
        if (frameColor != null) {
            updateFrameView(frameColor);
        } else {
            // Passing null is fine because the handler never uses its View parameter.
            onSelectBlackFrameClick(null);
        }
    }

    private EditPosterActivity getPosterActivity() {
        return (EditPosterActivity) getActivity();
    }

    /**
     * Each select handler first updates the buttons and then records the colour only as a preview
     * in the activity; nothing is committed until apply.
     */
    private void onSelectBlackFrameClick(View v) {
        final String frameColor = "wood-black";
        updateFrameView(frameColor);

        getPosterActivity().setPreviewFrameColor(frameColor);
    }

    private void onSelectNatureFrameClick(View v) {
        final String frameColor = "wood-nature";
        updateFrameView(frameColor);

        getPosterActivity().setPreviewFrameColor(frameColor);
    }

    private void onCancelSelectedFrameClick(View v) {
        getPosterActivity().discardPreviewFrameColor();
        // The panel closes by popping the back stack once the preview has been dropped.
        getFragmentManager().popBackStack();
    }

    private void onApplySelectedFrameClick(View v) {
        getPosterActivity().applyPreviewFrameColor();
        getFragmentManager().popBackStack();
    }

    private void updateFrameView(String frameColor) {
        // Any colour other than "wood-black" selects the nature pair, so exactly one pair of
        // button and label is selected at a time.
        boolean isBlack = frameColor.equals("wood-black");

        View v = getView();
        v.findViewById(R.id.edit_poster_ask_frame_black).setSelected(isBlack);
        v.findViewById(R.id.edit_poster_ask_frame_black_label).setSelected(isBlack);
        v.findViewById(R.id.edit_poster_ask_frame_nature).setSelected(!isBlack);
        v.findViewById(R.id.edit_poster_ask_frame_nature_label).setSelected(!isBlack);
    }
}
