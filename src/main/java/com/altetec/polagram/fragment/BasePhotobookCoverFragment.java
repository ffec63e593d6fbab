/*
 * Adds a background colour, a title and a title font on top of BaseCoverFragment's item layout for
 * photobook covers. Font, colour and title come from the arguments on first creation and from
 * saved state after recreation. Each setter stores the field and, when the view exists, updates
 * the matching views at once. Otherwise onCreateItemsView applies the stored values when the view
 * is built. Cover width is a fraction of the screen width, and height is scaled for book_28x21.
 * Title size is derived from that width and the font's size ratio, then shrunk to fit the space
 * between the title's side paddings.
 */
package com.altetec.polagram.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.util.ImageUtil;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.FontTextView;

import org.apache.commons.lang3.StringUtils;

public abstract class BasePhotobookCoverFragment extends BaseCoverFragment {
    private static final float TITLE_PADDING_BOTTOM_RATE = 0.08F;
    /**
     * Base title size as a fraction of the cover width in dp, before the font ratio and density
     * are applied.
     */
    private static final float TITLE_SIZE_RATE = 0.04F;

    protected int font;
    protected String bgColor;
    protected String title;

    /**
     * Title size in pixels, including the current font's ratio. It is set in onCreateItemsView;
     * setFont rescales it from there.
     */
    private float titleSize;

    /**
     * Adds columns and rows under their own keys, plus the font index, colour string and title;
     * the colour must be a string Color.parseColor accepts.
     */
    protected static Bundle createArguments(String productSku, int columns, int rows, int fontIndex, String bgColor, String title) {
        Bundle args = BaseCoverFragment.createArguments(productSku, columns, rows);
        args.putInt("columns", columns);
        args.putInt("rows", rows);
        args.putInt("font", fontIndex);
        args.putString("bgColor", bgColor);
        args.putString("title", title);
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("font", font);
        outState.putString("bgColor", bgColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            font = savedInstanceState.getInt("font");
            bgColor = savedInstanceState.getString("bgColor");
            title = savedInstanceState.getString("title");
        } else {
            font = getArguments().getInt("font");
            bgColor = getArguments().getString("bgColor");
            title = getArguments().getString("title");
        }
    }

    @Override
    protected String getCoverSku() {
        // getProductSku must be non-null here, since equals is called on it.
        return getCoverImagesCount() == 1 && getProductSku().equals("book_28x21")
                ? "cover_landscape"
                : "cover";
    }

    @Override
    protected Size getCoverSize() {
        // Example: a 1080 px wide screen gives width round(1080 × 0.65) = 702; for book_28x21 the
        // height is round(702 × 0.75) = 527 (526.5 rounds up), and other SKUs give 702 × 702.
        int width = Math.round(getResources().getDisplayMetrics().widthPixels * getCoverWidthRate());
        return new Size(width, Math.round(width * getCoverHeightRate()));
    }

    protected float getCoverHeightRate() {
        return getProductSku().equals("book_28x21") ? 0.75F : 1F;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, boolean fullCoverView) {
        View itemView = inflater.inflate(R.layout.photobook_cover_item, parent, false);
        // The full cover view drops the layout's padding, so items fill the whole item view.
        if (fullCoverView) {
            itemView.setPadding(0, 0, 0, 0);
        }
        return itemView;
    }

    @Override
    protected void onCreateItemsView(LayoutInflater inflater, View view, Size size) {
        super.onCreateItemsView(inflater, view, size);

        // Color.parseColor throws on a string it can't parse, so a bad bgColor fails here when the
        // items are laid out.
        view.findViewById(R.id.cover_content).setBackgroundColor(Color.parseColor(bgColor));

        boolean fullCoverView = isFullCoverView();
        float density = getResources().getDisplayMetrics().density;
        // Example: width 702 px at density 3 gives 234 dp × 0.04 = 9.36, divided by 0.6923 is
        // about 13.52, then × ratio 1 × 3 is about 40.56 px. The full cover view divides by 0.6
        // instead, giving 15.6 before scaling.
        titleSize = size.getWidth() / density * TITLE_SIZE_RATE / (fullCoverView ? 0.6F : 0.6923F);
        titleSize = titleSize * App.getFontSizeRatio(font) * density;

        FontTextView titleView = view.findViewById(R.id.photobook_cover_title);

        // Only the non-full view gets inset padding, and the title takes the items' side padding
        // so its fit width matches. For width 702 the items get 105, 81, 91 and 115 px, and the
        // title gets a bottom padding of 56 px.
        if (!fullCoverView) {
            LinearLayout itemsContainer = view.findViewById(R.id.cover_items);

            // Padding rates relative to the cover width:
            // .1501F = left rate
            // .1156F = top rate
            // .1291F = right rate
            // .1636F = bottom rate
            itemsContainer.setPadding(
                    Math.round(size.getWidth() * .1501F),
                    Math.round(size.getWidth() * .1156F),
                    Math.round(size.getWidth() * .1291F),
                    Math.round(size.getWidth() * .1636F));

            // The magic number is the bottom padding rate of the title.
            titleView.setPadding(
                    itemsContainer.getPaddingLeft(),
                    0,
                    itemsContainer.getPaddingRight(),
                    Math.round(size.getWidth() * TITLE_PADDING_BOTTOM_RATE));
        }

        titleView.setFont(font);
        // The full cover view always picks the text colour for black, whatever bgColor is.
        titleView.setTextColor(ImageUtil.getTextColorForBackground(fullCoverView ? "#000000" : bgColor));

        // Runs last, so the fit uses the title view's final padding and typeface set just above.
        setTitle(titleView, title);
    }

    protected float getCoverWidthRate() {
        return 0.65F;
    }

    /**
     * The old ratio is read before the field changes. Without a view only the index is stored, and
     * onCreateItemsView rebuilds titleSize later. Example: 40 px at ratio 1.0 switched to a ratio
     * of 1.2 gives 48 px.
     */
    public void setFont(int font) {
        float oldRatio = App.getFontSizeRatio(this.font);
        this.font = font;
        if (getView() != null) {
            FontTextView titleView = getView().findViewById(R.id.photobook_cover_title);
            titleView.setFont(font);
            titleSize = titleSize / oldRatio * App.getFontSizeRatio(font);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    public void setBackgroundColor(String bgColor) {
        this.bgColor = bgColor;
        // Without a view only the field changes; onCreateItemsView applies the colour when the
        // view is built.
        if (getView() != null) {
            getView().findViewById(R.id.cover_content).setBackgroundColor(Color.parseColor(bgColor));
            ((TextView) getView().findViewById(R.id.photobook_cover_title)).setTextColor(
                    ImageUtil.getTextColorForBackground(isFullCoverView() ? "#000000" : bgColor));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (getView() != null) {
            setTitle((TextView) getView().findViewById(R.id.photobook_cover_title), title);
        }
    }

    private void setTitle(TextView view, String title) {
        // StringUtils.isEmpty treats both null and "" as empty. An empty title hides the view and
        // leaves its text size unchanged.
        boolean empty = StringUtils.isEmpty(title);

        if (!empty) {
            // Fits the title into the cover width minus the view's side padding, starting from
            // titleSize truncated to int. For example, width 702 with padding 105 and 91 leaves
            // 506 px.
            float fitSize = ViewHelper.calculateFitTextSize(
                    view.getTypeface(),
                    (int) titleSize,
                    title,
                    getCoverSize().getWidth() - view.getPaddingLeft() - view.getPaddingRight());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize);
        }

        view.setText(title);
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
