/*
 * Adds drawer-based editing tools to a grid product editor: gallery, layout choice, frame and
 * background colour, and photo deletion. Toolbar entries appear only when the view model allows
 * them, and each one opens a tagged drawer fragment. That fragment reports back through the
 * listener interfaces this class implements, and those callbacks change the product via
 * viewModel.editProduct. A back-stack listener hides the edit toolbar while any drawer is shown
 * and sets delete mode when the delete drawer is on top. After recreation, fragments are found
 * again by tag, and their listeners and the delete flag are restored.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.navigation.NavigationBarView
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.model.ImageSource
import com.dalsadex.fragment.DeleteProductPhotosFragment
import com.dalsadex.fragment.DeleteProductPhotosFragment.DeleteProductPhotosListener
import com.dalsadex.fragment.EditProductGalleryFragment
import com.dalsadex.fragment.EditProductGalleryFragment.EditProductGalleryListener
import com.dalsadex.fragment.EditProductSelectLayoutFragment
import com.dalsadex.fragment.EditProductSelectLayoutFragment.ProductLayoutListener
import com.dalsadex.fragment.EditWallDecoDeletePhotosFragment
import com.dalsadex.fragment.SelectProductColorFragment
import com.dalsadex.fragment.SelectProductColorFragment.ProductColorListener
import com.dalsadex.fragment.SelectProductColorFragment.ProductColorType
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.util.getLayoutPreviewPagesId
import javax.inject.Inject

abstract class BaseEditGridCreatorProductActivity : BaseEditGridLayoutProductActivity(),
                                                    ProductLayoutListener,
                                                    ProductColorListener,
                                                    EditProductGalleryListener,
                                                    DeleteProductPhotosListener {

  @Inject
  lateinit var errorTracker: ErrorTracker

  override fun onInitProductEditInfo() {
    super.onInitProductEditInfo()

    // Runs the back-stack check once after setup, so toolbar visibility and delete mode match the
    // drawer state before any stack change happens.
    onFragmentBackStackChanged()
  }

  override fun onInitActionsToolbar(actionsToolbar: NavigationBarView) {
    super.onInitActionsToolbar(actionsToolbar)

    if (viewModel.isGalleryDrawerEnabled) {
      // The third argument is the menu order. Delete (6), colour (5) and layout (3) are ordered
      // explicitly, while gallery uses Menu.NONE.
      actionsToolbar.menu
          .add(Menu.NONE, R.id.menu_edit_action_gallery, Menu.NONE, R.string.gallery)
          .setIcon(R.drawable.ic_gallery_selector)
      actionsToolbar.menu
          .add(Menu.NONE, R.id.menu_edit_action_delete, 6, R.string.remove_item_edition)
          .setIcon(R.drawable.ic_delete_selector)
    }

    // A layout choice only makes sense with at least two previews; openSelectLayoutDrawer applies
    // the same limit.
    if (viewModel.layoutPreviews.size > 1) {
      actionsToolbar.menu
          .add(Menu.NONE, R.id.menu_edit_action_layout, 3, R.string.disposition)
          .setIcon(R.drawable.ic_layout_selector)
    }

    if (viewModel.isFrameAvailable || viewModel.isBackgroundAvailable)
      actionsToolbar.menu
          .add(Menu.NONE, R.id.menu_edit_action_color, 5, R.string.color)
          .setIcon(R.drawable.ic_color_selector)
  }

  override fun onActionItemSelected(menuItem: MenuItem): Boolean {
    when (menuItem.itemId) {
      R.id.menu_edit_action_gallery -> openGalleryDrawer()
      R.id.menu_edit_action_layout -> openSelectLayoutDrawer(EditProductSelectLayoutFragment())
      R.id.menu_edit_action_color -> openSelectColorDrawer()
      R.id.menu_edit_action_delete -> openDeletePhotoDrawer()
      else -> return super.onActionItemSelected(menuItem)
    }
    // Any of the four drawer items counts as handled; other ids fall through to the parent class.
    return true
  }

  override fun startDrag(fileName: String, data: Any) {
    super.startDrag(fileName, data)

    // Switches an open gallery drawer into drag mode so it reacts while a photo is dragged onto
    // the grid.
    getGalleryFragment()
        ?.setDragActionMode(true)
  }

  override fun onGalleryHelpClick() {}

  //region Edit listener

  override fun onItemClick(itemEdit: ProductEditItem) {
    // Tapping an empty slot opens the gallery aimed at that slot, so the next picked image fills
    // it. Filled slots keep the parent's behaviour.
    if (itemEdit.imageSource == null) {
      openGalleryDrawer(itemEdit.editId)
    } else {
      super.onItemClick(itemEdit)
    }
  }

  //endregion

  //region Select color listener

  override fun onSelectColor(type: ProductColorType, colorId: String, selected: Boolean) {
    when (type) {

      ProductColorType.FRAME -> viewModel.editProduct {
        frameColor = colorId
      }

      ProductColorType.BACKGROUND -> viewModel.editProduct {
        bgColor = colorId
      }
    }
  }

  //endregion

  //region Select layout listener

  override fun onSelectProductLayout(layout: LayoutPreview) {
    // Only the first page of the chosen preview is applied; a preview without pages is ignored.
    val layoutPage = layout.pages.firstOrNull() ?: return

    viewModel.editProduct {
      this.layout = layoutPage
      // The toolbar is rebuilt after the layout changes, because which menu items appear depends
      // on view-model state.
      initActionsToolbar()
    }
  }

  //endregion

  //region Gallery listener

  override fun onSelectGalleryImage(previewData: ImageSource, items: Long) {
    // A null result means the id matches no edit item, so the selection is dropped.
    val editItem = viewModel.requireEditItem(items) ?: return
    viewModel.editProduct {
      setItemPhoto(editItem, previewData)
    }
  }

  override fun onDragGalleryImage(previewData: ImageSource): Boolean {
    startDrag(previewData.filePath, previewData)
    return true
  }

  override fun onAddGalleryPhotos() {
    addPhotos()
  }

  override fun onClearAllPhotos() {
    viewModel.editProduct {
      clearItemsPhotos()
    }
    // Popping the back stack closes the drawer once all photos have been cleared.
    supportFragmentManager.popBackStack()
  }

  //endregion

  //region Private methods

  private fun onFragmentBackStackChanged() {
    val currentFragment = currentDrawerInterface
    // INVISIBLE rather than GONE keeps the toolbar's space in the layout while a drawer covers it.
    viewBinding.editGridLayoutToolbar.visibility =
      if (currentFragment != null) View.INVISIBLE else View.VISIBLE

    isDeleteMode = currentFragment is DeleteProductPhotosFragment
  }

  open fun openGalleryDrawer(modifyEditItemId: Long? = null) {
    // When a gallery drawer is already open, it is retargeted to the new slot instead of stacking
    // a second gallery fragment.
    if (modifyEditItemId != null) {
      val galleryItemId = getGalleryFragment()
      if (galleryItemId != null) {
        galleryItemId.setModifyEditItemId(modifyEditItemId)
        return
      }
    }

    val fragment = EditProductGalleryFragment.createInstance(
        viewModel.variantSku,
        modifyEditItemId,
        true)
    fragment.listener = this

    openDrawerFragment(fragment, FRAGMENT_TAG_GALLERY)
  }

  open fun openSelectLayoutDrawer(fragment: EditProductSelectLayoutFragment) {
    val layoutPages = viewModel.layoutPreviews
    if (layoutPages.size < 2) return

    // Each layout page is wrapped in its own single-page preview. The current layout's page ids
    // are passed separately, presumably so the drawer can mark the active layout.
    val previewsPages = layoutPages.map { LayoutPreview.createInstance(false, arrayOf(it)) }
    val editPages = getLayoutPreviewPagesId(arrayOf(viewModel.layoutPreview))
    fragment.listener = this
    fragment.setLayoutsPreviews(editPages, previewsPages)
    openDrawerFragment(fragment, FRAGMENT_TAG_SELECT_LAYOUT)
  }

  open fun openSelectColorDrawer() {
    val builder = SelectProductColorFragment.Builder(viewModel.config)
    if (viewModel.isBackgroundAvailable)
      // A background colour of null falls back to white when the colour drawer opens.
      builder.setShowBackground(viewModel.bgColor ?: "#ffffff")

    if (viewModel.isFrameAvailable)
      builder.setShowFrame(viewModel.frameColor ?: "wood-black")

    val selectColorFragment = builder.build(this)
    openDrawerFragment(selectColorFragment, FRAGMENT_TAG_SELECT_COLOR)
  }

  open fun openDeletePhotoDrawer() {
    val deleteProductPhotosFragment = EditWallDecoDeletePhotosFragment()
    deleteProductPhotosFragment.listener = this

    openDrawerFragment(deleteProductPhotosFragment, FRAGMENT_TAG_DELETE_PHOTO)
  }

  private fun getGalleryFragment(): EditProductGalleryFragment? {
    return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_GALLERY) as? EditProductGalleryFragment
  }

  private fun getSelectLayoutFragment(): EditProductSelectLayoutFragment? {
    return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_LAYOUT) as? EditProductSelectLayoutFragment
  }

  private fun getSelectColorFragment(): SelectProductColorFragment? {
    return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_COLOR) as? SelectProductColorFragment
  }

  private fun getDeletePhotosFragment(): DeleteProductPhotosFragment? {
    return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_DELETE_PHOTO) as? DeleteProductPhotosFragment
  }

  //endregion

  companion object {
    /**
     * These tags let drawers be found again after recreation and tell the fragment lookups apart.
     */
    private const val FRAGMENT_TAG_GALLERY = "Gallery"
    private const val FRAGMENT_TAG_SELECT_LAYOUT = "SelectLayout"
    private const val FRAGMENT_TAG_SELECT_COLOR = "SelectColor"
    private const val FRAGMENT_TAG_DELETE_PHOTO = "DeletePhoto"
  }

  //region Activity

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Toolbar visibility and delete mode are updated on every drawer push or pop through this
    // listener.
    supportFragmentManager.addOnBackStackChangedListener(::onFragmentBackStackChanged)

    // Fragments restored by the framework lose their listener references, so each drawer that
    // still exists is reconnected to this activity.
    getGalleryFragment()
        ?.setListener(this)
    getSelectLayoutFragment()
        ?.setListener(this)
    getSelectColorFragment()
        ?.setListener(this)
    getDeletePhotosFragment()
        ?.setListener(this)

    isDeleteMode = (getDeletePhotosFragment() != null)
  }

  //endregion

}
