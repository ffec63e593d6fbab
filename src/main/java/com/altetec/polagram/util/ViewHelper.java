package com.altetec.polagram.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altetec.polagram.App;
import com.altetec.polagram.Constant;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.CardType;
import com.altetec.polagram.domain.ProductBackgroundItemConfig;
import com.altetec.polagram.fragment.NavigateBackInterceptor;
import com.altetec.polagram.image.BackgroundViewAware;
import com.altetec.polagram.service.ImageConfigService;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.service.PricesService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

public class ViewHelper {

    public static int getPaymentMethodLargeIcon(String cardType) {
        return getPaymentMethodIcon(cardType, true);
    }

    public static int getPaymentMethodIcon(String cardType) {
        return getPaymentMethodIcon(cardType, false);
    }

    private static int getPaymentMethodIcon(String cardTypeName, boolean largeIcon) {
        CardType type = getCardType(cardTypeName);

        switch (type) {
            case VISA:
                return R.drawable.visa;
            case MASTERCARD:
                return R.drawable.mastercard;
            case AMERICAN_EXPRESS:
                return R.drawable.amex;
            case MAESTRO:
                return R.drawable.maestro;
            case DINNERS_CLUB:
                return R.drawable.dinersclub;
            case DISCOVER:
                return R.drawable.discover;
            case JCB:
                return R.drawable.jcb;
        }

        return R.drawable.ic_navigation_cards;
    }

    public static CardType getCardType(String cardTypeName) {
        cardTypeName = cardTypeName.toLowerCase();

        if (cardTypeName.contains("visa")) {
            return CardType.VISA;
        } else if (cardTypeName.equals("mc") || cardTypeName.contains("mastercard")) {
            return CardType.MASTERCARD;
        } else if (cardTypeName.contains("amex") || cardTypeName.equals("american express")) {
            return CardType.AMERICAN_EXPRESS;
        } else if (cardTypeName.contains("maestro")) {
            return CardType.MAESTRO;
        } else if (cardTypeName.contains("diners club international")) {
            return CardType.DINNERS_CLUB;
        } else if (cardTypeName.contains("discover")) {
            return CardType.DISCOVER;
        } else if (cardTypeName.contains("jcb")) {
            return CardType.JCB;
        }

        return CardType.OTHER;
    }

    public static boolean interceptNavigateBackPress(FragmentManager fm) {
        if (fm.getBackStackEntryCount() != 0) {
            return false;
        }

        List<Fragment> fragments = fm.getFragments();

        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof NavigateBackInterceptor &&
                    ((NavigateBackInterceptor) fragment).onBackPressed()) {
                return true;
            }
        }

        return false;
    }

    public static void setViewsVisibility(View parentView, int visibility, int... idResources) {
        for (int id : idResources) {
            parentView.findViewById(id).setVisibility(visibility);
        }
    }

    /**
     * Returns false, leaving the current background untouched, when the pattern image is not
     * available or the type is unknown; true once an image load has been started or a color
     * applied.
     */
    public static boolean setProductBackgroundSelectionIcon(View hasBackgroundView, ProductBackgroundItemConfig backgroundConfig) {
        switch (backgroundConfig.getType()) {
            case "pattern":
                if (!ImageConfigService.getInstance().hasImage(backgroundConfig.getSelectionKey())) {
                    return false;
                }

                String imageUri = ImageConfigService.getInstance().getImageUri(backgroundConfig.getSelectionKey());
                BackgroundViewAware imageAware = new BackgroundViewAware(hasBackgroundView);
                // 300x300 is only the fallback size used when the view cannot report its own size
                // yet.
                ImageSize resizeToImageSize = ImageSizeUtils.defineTargetSizeForView(imageAware, new ImageSize(300, 300));

                ImageLoader.getInstance().displayImage(imageUri, imageAware, null, resizeToImageSize, null, null);
                break;

            case "color":
                ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                // If the color isn't set, the shape uses black as the default.
                drawable.getPaint().setColor(Color.parseColor(backgroundConfig.getCode()));
                // If the color is specified as a positive hex value, here is the format:
                // * #AARRGGBB (AA=alpha, RR=red, GG=green, BB=blue)
                hasBackgroundView.setBackground(drawable);

                break;

            default:
                Logger.warn("ProductBackground", "Unknown background color type: " + backgroundConfig.getType());
                return false;
        }

        return true;
    }

    /**
     * This helper method sets the preview image or color of a book background
     * on the user interface.
     *
     * @ToDo: should be refactored together with the selector helper method
     *
     * @param targetView is the target view that will receive the background configuration information.
     * @param sku where the pattern or color is to be configured.
     * @param currentBg value that is used to configure the background on the selected product.
     */
    public static void setProductPreviewBackground(View targetView, String sku, String currentBg) {
        // When no background config matches, currentBg itself is treated as a raw color code.
        ProductBackgroundItemConfig backgroundConfig = ProductEditHelper.getProductBackgroundConfigByCode(sku, currentBg);

        if (backgroundConfig != null) {
            setProductPreviewBackground(targetView, backgroundConfig);
        } else {
            setProductPreviewColorBackground(targetView, currentBg, Constant.DEFAULT_BG_COLOR);
        }
    }

    /**
     * This helper method sets the preview image or color of a book background
     * on the user interface.
     *
     * @ToDo: should be refactored together with the selector helper method
     *
     * @param targetView is the target view that will receive the background configuration information.
     * @param backgroundConfig containing pattern or color configuration information.
     */
    public static boolean setProductPreviewBackground(View targetView, ProductBackgroundItemConfig backgroundConfig) {
        switch(backgroundConfig.getType()) {
            case "pattern":
                if (!ImageConfigService.getInstance().hasImage(backgroundConfig.getPreviewKey())) {
                    // Resets to the default color so a previous pattern or color does not stay
                    // visible.
                    targetView.setBackgroundColor(Constant.DEFAULT_BG_COLOR);
                    return false;
                }

                String imageUri = ImageConfigService.getInstance().getImageUri(backgroundConfig.getPreviewKey());
                ImageService.INSTANCE.displayImage(imageUri, new BackgroundViewAware(targetView));
                break;

            case "color":
                setProductPreviewColorBackground(targetView, backgroundConfig.getCode(), Constant.DEFAULT_BG_COLOR);
                break;

            default:
                Logger.warn("ProductBackground", "Unknown background color type: " + backgroundConfig.getType());
                return false;
        }

        return true;
    }

    /**
     * Sets a (hex) color value to the preview view.
     *
     * @param targetView is the view that will receive and process the background color configuration information.
     * @param backgroundColorCode represents the color code that should be processed as background color.
     * @param defaultBgColorCode is the default background color code if no background color code could be identified.
     */
    public static void setProductPreviewColorBackground(View targetView, String backgroundColorCode, int defaultBgColorCode) {
        // Only codes starting with "#" are parsed; anything else, such as a pattern code, gets the
        // default color. A malformed "#" code still makes Color.parseColor throw.
        targetView.setBackgroundColor(backgroundColorCode.startsWith("#") ? Color.parseColor(backgroundColorCode) : defaultBgColorCode);
    }

    public static String getDisplayPrice(Double price) {
        return getDisplayPrice(PricesService.INSTANCE.getCurrency(), price);
    }

    /**
     * @param priceInDollars price in the given currency
     * @deprecated use {@link #getDisplayPrice(Double)}
     */
    @Deprecated
    public static String getDisplayPrice(String currencyCode, Double priceInDollars) {
        // A missing price shows as "?" rather than failing.
        if (priceInDollars == null) {
            return "?";
        }

        try {
            NumberFormat currencyNumberFormat = NumberFormat.getCurrencyInstance(App.getLocale());
            currencyNumberFormat.setCurrency(Currency.getInstance(currencyCode));
            String price = currencyNumberFormat.format(priceInDollars);

            //skip zeros at the end of fraction part
            if (Math.floor(priceInDollars) < priceInDollars) {
                return price.replaceFirst("([,.]\\d+?)00+\\b", "$1");
            } else {
                return price.replaceFirst("[,.]00+\\b", "");
            }
        } catch (Exception e) {
            // Any failure, such as an unknown currency code, falls back to the raw double followed
            // by the code, e.g. 12.5 gives "12.5" plus the code.
            return priceInDollars + currencyCode;
        }
    }

    /**
     * @param bookRatio area height/width ratio
     * @param bgOffsets in pixels
     */
    public static Rect getBookFillAreaOffsets(float bookRatio, int bookWidth, int bookHeight, Rect bgOffsets) {
        //area sizes are defined from the book width scaled to 50%
        float bookFillRatio = 0.5f;
        // Example: bookWidth 801 becomes round(400.5) = 401.
        int newWidth = Math.round(bookWidth * bookFillRatio);
        return ViewHelper.getFillAreaOffsets(bookRatio, newWidth, bookHeight, bgOffsets);
    }

    /**
     * @param areaRatio area height/width ratio
     * @param areaWidth container width
     * @param areaHeight container height
     * @param bgOffsets background area bounds
     * @return offsets that contain required ratio of area
     */
    public static Rect getFillAreaOffsets(float areaRatio, int areaWidth, int areaHeight, Rect bgOffsets) {
        //width of background
        areaWidth -= bgOffsets.left + bgOffsets.right;
        //height of background
        areaHeight -= bgOffsets.top + bgOffsets.bottom;

        // The result holds insets from each edge, not coordinates; bgOffsets is copied and left
        // unchanged.
        Rect offsets = new Rect(bgOffsets);
        //height the background would need with declared ratio
        int containerWidth = Math.round(areaWidth * areaRatio);

        // areaRatio is height/width, so containerWidth holds a height here. Example: a 400x300
        // area with ratio 1.0 needs height 400 > 300, so the width shrinks to 300 and right grows
        // by 100. With ratio 0.5 the height is 200 < 300, so bottom grows by 100.
        if (containerWidth > areaHeight) {
            //width that fits the area height with declared ratio
            containerWidth = Math.round(areaHeight / areaRatio);
            //move the horizontal gap to the right area
            offsets.right += areaWidth - containerWidth;
        } else if (containerWidth < areaHeight) {
            //move the vertical gap to the bottom area
            offsets.bottom += areaHeight - containerWidth;
        }

        return offsets;
    }

    /**
     * Measure largest text size that can be fit to target width
     */
    public static int calculateFitTextSize(TextView view, int targetWidth) {
        // getTextSize() is in pixels and is truncated to int, so the result is in whole pixels.
        return calculateFitTextSize(view.getTypeface(), (int) view.getTextSize(), view.getText().toString(), targetWidth);
    }

    /**
     * Measure largest text size that can be fit to target width
     */
    public static int calculateFitTextSize(Typeface typeface, int maxTextSize, String text, int targetWidth) {
        Paint textPaint = new Paint();
        textPaint.setTypeface(typeface);

        int textSize = maxTextSize;

        float realWidth;

        // The size is applied before the decrement, so the loop keeps going while the size just
        // measured is too wide. Example: max 20, text fits at 18: it tries 20, 19, 18 and returns
        // 18. The result never goes below 2 unless maxTextSize is already smaller, and the text
        // may still be too wide at 2.
        do {
            textPaint.setTextSize(textSize--);
            realWidth = textPaint.measureText(text);

        } while (textSize > 1 && realWidth > targetWidth);

        // Read back from the paint because textSize has already been decremented past the measured
        // size.
        return (int) textPaint.getTextSize();
    }

    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // Nothing focused means there is no window token to use, so this does nothing.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getResIdFromAttribute(final Context context, final int attr) {
        final TypedValue typedvalueattr = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedvalueattr, true);
        // Stays 0 when the attribute does not resolve to a resource.
        return typedvalueattr.resourceId;
    }

    /**
     * Returns anchor view position on containerView
     */
    public static int[] getViewAnchorPosition(View containerView, View anchorView) {
        int[] containerPosition = new int[2];
        containerView.getLocationInWindow(containerPosition);
        int[] anchorPosition = new int[2];
        anchorView.getLocationInWindow(anchorPosition);

        // Horizontal center and bottom edge of the anchor. Both views are measured in window
        // coordinates, so they must share a window.
        int centerX = Math.round(anchorPosition[0] - containerPosition[0] + anchorView.getWidth() * 0.5f);
        int centerY = Math.round(anchorPosition[1] - containerPosition[1] + anchorView.getHeight());

        return new int[]{centerX, centerY};
    }

    /**
     * Apply ripple drawable to button view.
     */
    public static void initButtonView(View view, Context context, AttributeSet attrs) {
        // Without XML attributes the view keeps its background unchanged.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontButton, 0, 0);

        try {
            initButtonView(view, context, a);

        } finally {
            a.recycle();
        }
    }

    /**
     * Indices 0-5 are positions in the FontButton styleable array, so the array must follow that
     * attribute order.
     */
    public static void initButtonView(View view, Context context, TypedArray array) throws RuntimeException {

        Drawable drawable = view.getBackground();

        if (drawable != null) {

            Drawable roundRippleDrawable = buildRoundStateDrawable(array, drawable);

            // A new round drawable was built, so it goes into a state list, which only happens
            // when a disabled drawable is declared.
            if (drawable != roundRippleDrawable) {
                drawable = buildStateListDrawable(array, null, roundRippleDrawable);
            }
        }

        // An existing ripple is only recolored when a color is set explicitly. mutate() keeps the
        // change from reaching other drawables that share its state.
        if (drawable instanceof RippleDrawable) {

            // index 2: ripple color
            if (array.hasValue(2)) {
                drawable = drawable.mutate();
                int rippleColor = getRippleColorProperty(context, array);
                ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(rippleColor));
            }

        } else {

            int rippleColor = getRippleColorProperty(context, array);

            Drawable contentDrawable = null;

            // index 5: ripple mask drawable
            if (array.hasValue(5)) {
                contentDrawable = array.getDrawable(5);
            }

            // A null content drawable is allowed; the ripple then draws only its effect.
            drawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, contentDrawable);
        }

        // index 1: background inset
        if (array.hasValue(1)) {
            int padding = array.getDimensionPixelSize(1, 0);
            // Applied last so the inset wraps the ripple and state list together.
            drawable = new InsetDrawable(drawable, padding);
        }

        view.setBackground(drawable);
    }

    private static int getRippleColorProperty(Context context, TypedArray array) {
        int rippleColor = Color.WHITE;

        // Precedence is the explicit attribute, then the theme's colorAccent, then white.
        if (array.hasValue(2)) {
            rippleColor = array.getColor(2, Color.WHITE);

        } else {
            TypedValue typedColor = new TypedValue();
            Resources.Theme theme = context.getTheme();

            if (theme.resolveAttribute(R.attr.colorAccent, typedColor, true)) {
                rippleColor = typedColor.data;
            }
        }

        return rippleColor;
    }

    private static Drawable buildStateListDrawable(TypedArray array, Drawable customActiveDrawable, Drawable defaultActiveDrawable) {
        StateListDrawable drawable = new StateListDrawable();

        // index 3: disabled state drawable
        if (array.hasValue(3)) {
            Drawable disableDrawable = array.getDrawable(3);
            Drawable disableRoundDrawable = buildRoundStateDrawable(array, disableDrawable);
            // The first matching state wins, so the disabled entry comes first and the empty
            // catch-all set must stay last.
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disableRoundDrawable);

        } else if (customActiveDrawable == null) {
            // With no disabled drawable and no custom active drawable, no state list is needed.
            return defaultActiveDrawable;
        }

        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, customActiveDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, customActiveDrawable);
        drawable.addState(new int[]{}, defaultActiveDrawable);

        return drawable;
    }

    private static Drawable buildRoundStateDrawable(TypedArray array, Drawable formDrawable) {
        // index 0: corner radius, enables the round style
        if (array.hasValue(0)) {
            // A corner radius requires the drawable to be a plain ColorDrawable; any other type
            // makes this cast throw ClassCastException.
            int color = ((ColorDrawable) formDrawable).getColor();
            formDrawable = createRoundDrawable(array, color);
        }

        return formDrawable;
    }

    private static Drawable createRoundDrawable(TypedArray array, int color) {
        // Radius is in pixels; it is 0 if the attribute cannot be read.
        int radius = array.getDimensionPixelSize(0, 0);

        PaintDrawable drawable = new PaintDrawable(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

}
