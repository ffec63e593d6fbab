/*
 * Sends photo editor events to Segment analytics, tagged with the product's tracking category and
 * code. Each tool-related method turns the editor's current tool into a screen name through
 * getEventName and builds fresh properties with getProps for the event. The tracker is Parcelable,
 * so productSku is written after the superclass state and read back in the same order.
 */
package com.dalsadex.tracking

import android.os.Parcel
import android.os.Parcelable
import com.dalsadex.App
import com.dalsadex.util.Logger
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import ly.img.android.pesdk.backend.model.state.manager.EventTracker
import ly.img.android.pesdk.ui.model.state.UiStateMenu

class PesdkCustomEventTracker : EventTracker {

    private val productSku: String

    constructor(productSku: String) {
        this.productSku = productSku
    }

    constructor(parcel: Parcel) : super(parcel) {
        // This read must come after super(parcel) to match the order in writeToParcel; a null
        // string becomes the text "null" through toString.
        productSku = parcel.readString().toString()
    }

    override fun clone(): Any {
        return super.clone()
    }

    fun enterToolView(menuState: UiStateMenu) {
        Logger.debug("PesdkCustomEventTracker", "enterToolView: ${menuState.currentTool}")
        // Entering a tool sends the screen name itself as the event name.
        Analytics.with(App.instance).track(getEventName(menuState), getProps(productSku))
    }

    fun acceptChanges(menuState: UiStateMenu) {
        Logger.debug("PesdkCustomEventTracker", "accept changes: ${menuState.currentTool}")
        val props = getProps(productSku)
        // Accept and discard use fixed event names and carry the screen name as a property
        // instead.
        props.put("screen", getEventName(menuState))
        Analytics.with(App.instance).track("pesdk_apply_changes", props)
    }

    fun discardChanges(menuState: UiStateMenu) {
        Logger.debug("PesdkCustomEventTracker", "discard changes: ${menuState.currentTool}")
        val props = getProps(productSku)
        props.put("screen", getEventName(menuState))
        Analytics.with(App.instance).track("pesdk_discard_changes", props)
    }

    fun save(menuState: UiStateMenu) {
        Logger.debug("PesdkCustomEventTracker", "save: ${menuState.currentTool}")
        Analytics.with(App.instance).track("pesdk_save", getProps(productSku))
    }

    private fun getEventName(menu: UiStateMenu): String {
        // The current tool's string form is compared against the panel class names below. Any
        // other value is sent unchanged as the event name, so an unlisted panel produces an event
        // named by its own string.
        return when(menu.currentTool.toString()) {
            TRANSFORM_TOOL_PANEL -> "pesdk_screen_transform"
            FOCUS_TOOL_PANEL -> "pesdk_screen_focus"
            TEXT_TOOL_PANEL -> "pesdk_screen_textadd"
            BRUSH_TOOL_PANEL -> "pesdk_screen_brush"
            ADJUSTMENT_TOOL_PANEL -> "pesdk_screen_adjust"
            FILTER_TOOL_PANEL -> "pesdk_screen_filter"
            STICKER_TOOL_PANEL -> "pesdk_screen_stickeradd"
            OVERLAY_TOOL_PANEL -> "pesdk_screen_overlay"
            MAIN_MENU_TOOL_PANEL -> "pesdk_screen_editor"
            FRAME_TOOL_PANEL -> "pesdk_screen_frame"
            else -> menu.currentTool.toString()
        }
    }

    private fun getProps(sku: String): Properties {
        // A new Properties object is built on each call, so the screen key added by accept or
        // discard does not leak into other events. With no variant config for the sku, the
        // properties are empty.
        val variantConfig = App.instance.productConfigService.getVariantConfig(sku)
        return Properties().apply {
            if(variantConfig != null) {
                putValue("Product Category", variantConfig.trackingCategoryName)
                putValue("Product Code", variantConfig.trackingName)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass state is written first because the parcel constructor reads it first
        // through super(parcel).
        super.writeToParcel(parcel, flags)
        parcel.writeString(productSku)
    }

    /**
     * Android locates a Parcelable's creator through the static CREATOR field, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<PesdkCustomEventTracker> {

        private const val TRANSFORM_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.TransformToolPanel"
        private const val FOCUS_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.FocusToolPanel"
        private const val TEXT_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.TextToolPanel"
        private const val BRUSH_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.BrushToolPanel"
        private const val ADJUSTMENT_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.AdjustmentToolPanel"
        private const val FILTER_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.FilterToolPanel"
        private const val STICKER_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.StickerToolPanel"
        private const val OVERLAY_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.OverlayToolPanel"
        private const val MAIN_MENU_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.MenuToolPanel"
        private const val FRAME_TOOL_PANEL = "ly.img.android.pesdk.ui.panels.FrameToolPanel"

        private const val LOG_TAG = "PesdkCustomEventTracker"

        override fun createFromParcel(parcel: Parcel): PesdkCustomEventTracker {
            return PesdkCustomEventTracker(parcel)
        }

        override fun newArray(size: Int): Array<PesdkCustomEventTracker?> {
            return arrayOfNulls(size)
        }
    }
}
