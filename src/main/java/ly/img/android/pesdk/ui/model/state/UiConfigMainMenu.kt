/*
 * Holds the editor's main-menu settings: the ordered tool list, the quick-option buttons, an
 * optional initial tool, and flags for single-tool use and a close confirmation. In onCreate, the
 * video-only quick options are swapped for spacers outside the video product. If no tool list was
 * given, onCreate also builds a default list from the enabled features whose panel classes are
 * present. Both onCreate and setToolList end with setSingleToolId, which publishes the single
 * tool's id to UiStateMenu when single-tool mode applies. The class is Parcelable, so these
 * settings can travel through a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.kotlin_extension.throwIfClassNotPresent
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.FilterToolPanel
import ly.img.android.pesdk.ui.panels.FocusToolPanel
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel
import ly.img.android.pesdk.ui.panels.OverlayToolPanel
import ly.img.android.pesdk.ui.panels.StickerToolPanel
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel
import ly.img.android.pesdk.ui.panels.TextToolPanel
import ly.img.android.pesdk.ui.panels.TransformToolPanel
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * This configuration handles the current main menu state and the acceptable available tools.
 */
@Suppress("UNCHECKED_CAST")
open class UiConfigMainMenu(parcel: Parcel? = null) : ImglySettings(parcel), Parcelable {
  companion object {
    /**
     * The id of the transform tool.
     */
    val TRANSFORM_TOOL_ID = "imgly_tool_transform"

    @JvmField val CREATOR = object : Parcelable.Creator<UiConfigMainMenu> {
      override fun createFromParcel(source: Parcel) = UiConfigMainMenu(source)
      override fun newArray(size: Int): Array<UiConfigMainMenu?> = arrayOfNulls(size)
    }
  }

  /**
   * Private backing value for initialTool. The public property only has a getter, so callers
   * outside this class cannot change it through that property.
   */
  private var initialToolValue: String? by ValueImp(
    null as String?,
    String::class.java as Class<String?>,
    RevertStrategy.NONE,
    true,
    arrayOf(),
    null,
    null,
    null,
    null,
    null
  )

  /**
   * This can be done optional to preselect a specify tool and directly be able to control the
   * configuration of this tool without manually switching to this specific tool after the
   * editor has been loaded.
   */
  val initialTool: String?
    get() = initialToolValue

  /**
   * The Ui builds the tool list based on the available tools in the order of [ToolItem] in the
   * tool list.
   */
  var toolList: DataSourceIdItemList<ToolItem> by ValueImp(
    DataSourceIdItemList<ToolItem>(),
    DataSourceIdItemList::class.java as Class<DataSourceIdItemList<ToolItem>>,
    RevertStrategy.NONE,
    true,
    arrayOf(),
    null,
    null,
    null,
    null,
    null
  )
    /**
     * The setter is private, so outside callers replace tools through setToolList, which also
     * refreshes the single-tool id in UiStateMenu.
     */
    private set

  /**
   * Support using the editor as single tool. This is mainly useful when only needing a
   * specific feature, like e.g. [TRANSFORM_TOOL_ID].
   * The builtin compatible tools are:
   * - [TRANSFORM_TOOL_ID]
   * - Composition
   * - Trim
   * - Filter
   * - Adjustment
   * - Focus
   * - Overlay
   * - Brush
   *
   * If you add a [ToolItem] with another id, then this won't work since the tool might not support
   * a standalone mode or there might be unexpected behavior. For this usage we recommend to copy
   * or simplify the UI/SDK code for your needs.
   */
  var singleToolUse: Boolean by ValueImp(
    true,
    Boolean::class.javaObjectType,
    RevertStrategy.NONE,
    true,
    arrayOf(),
    null,
    null,
    null,
    null,
    null
  )

  /**
   * Decide if we should show an additional dialogue before closing the editor to ask
   * the user to discard all changes they have made.
   */
  var showConfirmCloseDialog: Boolean by ValueImp(
    true,
    Boolean::class.javaObjectType,
    RevertStrategy.NONE,
    true,
    arrayOf(),
    null,
    null,
    null,
    null,
    null
  )

  /**
   * Return true if the editor is in single tool mode
   */
  fun isInSingleToolMode(): Boolean {
    // All three conditions must hold. With singleToolUse true, a list holding only the transform
    // item gives true. Adding the filter item gives false, and so does a list holding only the
    // sticker item, because its id is not in singleToolUseTools.
    return singleToolUse
      && toolList.size == 1
      && toolList.single().id in singleToolUseTools
  }

  /**
   * The builtin tools which support the standalone mode
   */
  private val singleToolUseTools = setOf(
    "imgly_tool_composition",
    "imgly_tool_trim",
    "imgly_tool_transform",
    "imgly_tool_filter",
    "imgly_tool_adjustment",
    "imgly_tool_focus",
    "imgly_tool_overlay",
    "imgly_tool_brush"
  )

  /**
   * The used options in the main menu
   */
  var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
    DataSourceArrayList<OptionItem>().also { list ->
      SpaceItem.fillListSpacedByGroups(list = list, groups = listOf(
        listOf(
          ToggleOption(4, R.string.pesdk_common_remove_bg, ImageSource.create(R.drawable.imgly_icon_bgremoval)),
          ToggleOption(3, R.string.pesdk_editor_title_name, ImageSource.create(R.drawable.imgly_icon_mute_unmute))
        ),
        listOf(
          ToggleOption(2, R.string.pesdk_editor_title_name, ImageSource.create(R.drawable.imgly_icon_play_pause_option))
        ),
        listOf(
          HistoryOption(0, R.drawable.imgly_icon_undo, false),
          HistoryOption(1, R.drawable.imgly_icon_redo, false)
        )
      ))
    },
    DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf(),
    null,
    null,
    null,
    null,
    null
  )
    /**
     * The setter is private; onCreate edits this list in place instead.
     */
    private set


  // -- State Handling ----------------------------------------------------------------------------

  override fun onCreate() {
    super.onCreate()

    // The mute/unmute (3) and play/pause (2) toggles are only available in the video editor
    if (product != IMGLYProduct.VESDK) {
      // Items are replaced with SpaceItem rather than removed. This keeps the list's size fixed,
      // so the indices from forEachIndexed stay valid while the loop writes back into the same
      // list.
      quickOptionsList.forEachIndexed { index, optionItem ->
        if (optionItem.id == 3 || optionItem.id == 2) {
          quickOptionsList[index] = SpaceItem()
        }
      }
    }

    // Defaults are built only when the list is still empty, so a tool list supplied beforehand,
    // for example one restored from a Parcel, is kept as is. Items are appended in the order of
    // these checks, which becomes the menu order: video tools first, then the shared tools.
    if (toolList.size == 0) {
      if (product == IMGLYProduct.VESDK) {
        // --- Video ---
        var needUiVideoTools = true

        // needUiVideoTools is cleared only once the composition item has actually been added. With
        // COMPOSITION and TRIM both enabled and both panel classes present, only composition
        // appears. If the composition panel class is missing, trim is added instead.
        if (hasFeature(Feature.COMPOSITION)) {
          try {
            // If the panel class is absent, this throws NoClassDefFoundError, the empty catch
            // swallows it, and the tool is simply left out. The same pattern repeats for every
            // tool below.
            throwIfClassNotPresent(VideoCompositionToolPanel::class)
            toolList.add(
              ToolItem(
                "imgly_tool_composition",
                ly.img.android.pesdk.ui.video_composition.R.string.vesdk_video_composition_title_name,
                ImageSource.create(R.drawable.imgly_icon_tool_video_composition)
              )
            )
            needUiVideoTools = false
          } catch (e: NoClassDefFoundError) {
          }
        }
        // This block must stay after the composition block because it reads needUiVideoTools;
        // moving it earlier would let trim be added alongside composition.
        if (hasFeature(Feature.TRIM) && needUiVideoTools) {
          try {
            throwIfClassNotPresent(VideoTrimToolPanel::class)
            toolList.add(
              ToolItem(
                "imgly_tool_trim",
                ly.img.android.pesdk.ui.video_trim.R.string.vesdk_video_trim_title_name,
                ImageSource.create(R.drawable.imgly_icon_tool_trim)
              )
            )
          } catch (e: NoClassDefFoundError) {
          }
        }
        // Audio does not depend on the composition/trim choice and is added whenever its feature
        // and panel class are present.
        if (hasFeature(Feature.AUDIO)) {
          try {
            throwIfClassNotPresent(AudioOverlayOptionsToolPanel::class)
            toolList.add(
              ToolItem(
                "imgly_tool_audio_overlay_options",
                ly.img.android.pesdk.ui.audio_composition.R.string.vesdk_audio_composition_title_name,
                ImageSource.create(R.drawable.imgly_icon_tool_audio)
              )
            )
          } catch (e: NoClassDefFoundError) {
          }
        }
      }

      // --- Photo/Video ---
      if (hasFeature(Feature.TRANSFORM)) {
        // From here on the checks run for both products. Only ids listed in singleToolUseTools can
        // put the editor into single-tool mode.
        try {
          throwIfClassNotPresent(TransformToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_transform",
              ly.img.android.pesdk.ui.transform.R.string.pesdk_transform_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_transform)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }

      }
      if (hasFeature(Feature.FILTER)) {
        try {
          throwIfClassNotPresent(FilterToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_filter",
              ly.img.android.pesdk.ui.filter.R.string.pesdk_filter_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_filters)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.ADJUSTMENTS)) {
        try {
          throwIfClassNotPresent(AdjustmentToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_adjustment",
              ly.img.android.pesdk.ui.adjustment.R.string.pesdk_adjustments_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_adjust)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.FOCUS)) {
        try {
          throwIfClassNotPresent(FocusToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_focus",
              ly.img.android.pesdk.ui.focus.R.string.pesdk_focus_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_focus)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.STICKER)) {
        try {
          throwIfClassNotPresent(StickerToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_sticker_selection",
              ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_sticker)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.TEXT)) {
        try {
          throwIfClassNotPresent(TextToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_text",
              ly.img.android.pesdk.ui.text.R.string.pesdk_text_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_text)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.TEXT_DESIGN)) {
        try {
          throwIfClassNotPresent(TextDesignToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_text_design",
              ly.img.android.pesdk.ui.text_design.R.string.pesdk_textDesign_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_text_design)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.OVERLAY)) {
        try {
          throwIfClassNotPresent(OverlayToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_overlay",
              ly.img.android.pesdk.ui.overlay.R.string.pesdk_overlay_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_overlay)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.FRAME)) {
        try {
          throwIfClassNotPresent(FrameOptionToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_frame",
              ly.img.android.pesdk.ui.frame.R.string.pesdk_frame_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_frame)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
      if (hasFeature(Feature.BRUSH)) {
        try {
          throwIfClassNotPresent(BrushToolPanel::class)
          toolList.add(
            ToolItem(
              "imgly_tool_brush",
              ly.img.android.pesdk.ui.brush.R.string.pesdk_brush_title_name,
              ImageSource.create(R.drawable.imgly_icon_tool_brush)
            )
          )
        } catch (e: NoClassDefFoundError) {
        }
      }
    }

    // Runs whether or not defaults were built, so UiStateMenu reflects the final list.
    setSingleToolId()
  }

  /**
   * Overrides the current tool list
   */
  fun setToolList(toolList: List<ToolItem>) {
    // The new items go through the existing list's set call instead of reassigning the property,
    // whose setter is private. setSingleToolId then recomputes single-tool mode for the new list.
    this.toolList.set(toolList)
    setSingleToolId()
  }

  /**
   * Always reports that no value differs from its default, whatever the properties hold.
   */
  override fun hasNonDefaults(): Boolean {
    return false
  }

  private fun setSingleToolId() {
    // Writes the only tool's id when single-tool mode applies and null otherwise, so switching to
    // a multi-tool list clears an earlier id.
    getStateModel(UiStateMenu::class).singleToolId = if (isInSingleToolMode()) toolList.single().id else null
    // initialTool stays stored, but a warning is logged saying it is ignored while single-tool
    // mode applies.
    if (isInSingleToolMode() && initialToolValue != null) Log.w("IMG.LY", "Initial tool is ignored while in single tool mode")
  }
}
