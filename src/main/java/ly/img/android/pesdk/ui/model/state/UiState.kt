/*
 * Tracks the current tool panel and looks up its title. Titles and panels live in companion maps
 * shared by every instance and are filled through addTitle and addPanel.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

class UiState : ImglyState() {

  companion object {
    private var titles = ConfigMap(TitleData::class.java)
    private var panels = ConfigMap(PanelData::class.java)

    @JvmStatic
    fun addPanel(panel: PanelData) = panels.add(panel)

    @JvmStatic
    fun addTitle(title: TitleData) = titles.add(title)

    fun getPanelData(id: String): PanelData = panels[id]
  }

  private var toolState: String? = null

  val title: TitleData?
    get() = toolState?.let {
      titles[it]
    }


  /**
   * Until this is called, toolState is null and title returns null.
   */
  fun setToolState(menuState: UiStateMenu) {
    toolState = menuState.currentPanelData.id
  }
}
