/*
 * Reports photo editor tool usage to Segment analytics, tagged with the product's tracking
 * category and code. Each hook logs the current tool, maps its panel class name to a screen event
 * name and tracks an event; apply and discard events carry that screen name as a property. The
 * product SKU is the only state of its own, and it is written to and read from a Parcel along with
 * the superclass state.
 */
package com.altetec.polagram.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.altetec.polagram.App;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.util.Logger;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import ly.img.android.pesdk.backend.model.state.manager.EventTracker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * This is a custom implementation of the PESDK EventTracker.
 * <p>
 * Our implementation will track the usage of the different Tools.
 */
public class PesdkCustomEventTracker extends EventTracker {

    private final String LOG_TAG = "PesdkCustomEventTracker";

    /**
     * The panel names are final fields initialised from literals, which makes them constant
     * variables, so they can serve as switch case labels in getEventName.
     */
    private final String mainMenuToolPanel = "ly.img.android.pesdk.ui.panels.MenuToolPanel";
    private final String transformToolPanel = "ly.img.android.pesdk.ui.panels.TransformToolPanel";
    private final String filterToolPanel = "ly.img.android.pesdk.ui.panels.FilterToolPanel";
    private final String adjustmentToolPanel = "ly.img.android.pesdk.ui.panels.AdjustmentToolPanel";
    private final String focusToolPanel = "ly.img.android.pesdk.ui.panels.FocusToolPanel";
    private final String stickerToolPanel = "ly.img.android.pesdk.ui.panels.StickerToolPanel";
    private final String textToolPanel = "ly.img.android.pesdk.ui.panels.TextToolPanel";
    private final String overlayToolPanel = "ly.img.android.pesdk.ui.panels.OverlayToolPanel";
    private final String frameToolPanel = "ly.img.android.pesdk.ui.panels.FrameToolPanel";
    private final String brushToolPanel = "ly.img.android.pesdk.ui.panels.BrushToolPanel";

    /**
     * Used on every event to look up tracking names in ProductInfoConfigService.
     */
    private final String productSku;

    /* Parcelable interface */
    protected PesdkCustomEventTracker(Parcel in) {
        // The superclass reads its state first; productSku must then be read at the same position
        // where writeToParcel writes it.
        super(in);
        productSku = in.readString();
    }

    public PesdkCustomEventTracker(String productSku) {
        this.productSku = productSku;
    }

    /**
     * The mapped screen name itself becomes the event name; for example, the filter panel gives
     * "pesdk_screen_filter".
     */
    protected void enterToolView(UiStateMenu stateHandler) {
        Logger.debug(LOG_TAG, "enterToolView: " + stateHandler.getCurrentTool().toString());
        Analytics.with(App.getInstance()).track(getEventName(stateHandler), getProps(productSku));
    }

    /**
     * Uses one fixed event name and puts the screen in the "screen" property, so apply events from
     * every tool share one event.
     */
    protected void acceptChanges(UiStateMenu stateHandler) {
        Logger.debug(LOG_TAG, "accept changes: " + stateHandler.getCurrentTool().toString());
        Properties props = getProps(productSku);
        props.put("screen", getEventName(stateHandler));

        Analytics.with(App.getInstance()).track("pesdk_apply_changes", props);
    }

    protected void discardChanges(UiStateMenu stateHandler) {
        Logger.debug(LOG_TAG, "discard changes: " + stateHandler.getCurrentTool().toString());
        Properties props = getProps(productSku);
        props.put("screen", getEventName(stateHandler));

        Analytics.with(App.getInstance()).track("pesdk_discard_changes", props);
    }

    /**
     * The save event carries only the product properties, with no screen.
     */
    protected void save(UiStateMenu stateHandler) {
        Logger.debug(LOG_TAG, "save: " + stateHandler.getCurrentTool().toString());
        Analytics.with(App.getInstance()).track("pesdk_save", getProps(productSku));
    }

    /**
     * Panels not listed fall back to the tool's own string, so other tools are still tracked under
     * that raw name.
     */
    private String getEventName(UiStateMenu uiStateMenu) {
        switch (uiStateMenu.getCurrentTool().toString()) {
            case brushToolPanel:
                return "pesdk_screen_brush";
            case mainMenuToolPanel:
                return "pesdk_screen_editor";
            case transformToolPanel:
                return "pesdk_screen_transform";
            case filterToolPanel:
                return "pesdk_screen_filter";
            case adjustmentToolPanel:
                return "pesdk_screen_adjust";
            case focusToolPanel:
                return "pesdk_screen_focus";
            case stickerToolPanel:
                return "pesdk_screen_stickeradd";
            case textToolPanel:
                return "pesdk_screen_textadd";
            case overlayToolPanel:
                return "pesdk_screen_overlay";
            case frameToolPanel:
                return "pesdk_screen_frame";
            default:
                return uiStateMenu.getCurrentTool().toString();
        }
    }

    /**
     * An unknown SKU or missing config yields empty properties, and the event is then sent without
     * product fields.
     */
    private Properties getProps(String sku) {
        ProductInfoConfig pic = ProductInfoConfigService.INSTANCE.getConfig(sku);

        Properties result = new Properties();

        if (pic != null) {
            result.putValue("Product Category", pic.getTrackingCategoryName());
            result.putValue("Product Code", pic.getTrackingName());
        }

        return result;
    }

    /* Parcelable interface */
    public static final Parcelable.Creator<PesdkCustomEventTracker> CREATOR =
            new Parcelable.Creator<PesdkCustomEventTracker>() {
                @Override
                public PesdkCustomEventTracker createFromParcel(Parcel source) {
                    // Rebuilds the tracker through the Parcel constructor, which reads productSku
                    // after the superclass state.
                    return new PesdkCustomEventTracker(source);
                }

                @Override
                public PesdkCustomEventTracker[] newArray(int size) {
                    return new PesdkCustomEventTracker[size];
                }
            };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass data, matching the read order in the Parcel constructor.
        dest.writeString(productSku);
    }
}
