/*
 * Runs one product edit session and autosaves it. onInit reads the Bundle extras, builds the
 * config, loads or creates productEditInfo, and fills its items. Later edits either go through
 * editProduct, which collects changes in a ProductEditContext, or through the direct item methods.
 * In both cases observers are notified through the LiveData fields and a save is scheduled. Saves
 * are debounced as one main-looper Handler message whose arg1 packs the save options; the handler
 * calls productService.saveProducts and publishes the result in saveProductLiveData. config and
 * productEditInfo are lateinit and set only by onInit, so nearly every other member needs a
 * successful onInit first.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.IntDef
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalsadex.App
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.data.domain.PhotoEditAction
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.data.domain.ProductEditInfo
import com.dalsadex.data.domain.ProductEditItem
import com.dalsadex.data.domain.ProductEditUpsell
import com.dalsadex.data.domain.ProductEditValidation
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.model.ImageSource
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku
import com.dalsadex.exception.OperationCanceledException
import com.dalsadex.getOptionalLong
import com.dalsadex.getParcelableMap
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.livedata.SingleIterationLiveData
import com.dalsadex.lifecycle.result.LiveDataExecuteResult
import com.dalsadex.lifecycle.result.LiveDataExecuteResult.Companion.createErrorInstance
import com.dalsadex.lifecycle.result.LiveDataExecuteResult.Companion.createFinishInstance
import com.dalsadex.service.CartService
import com.dalsadex.service.ProductEditService
import com.dalsadex.service.ProductService
import com.dalsadex.service.PropertiesService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.FileUtils
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductInfoList
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.getProductBunch
import com.dalsadex.util.isMediaPermissionsGranted
import com.dalsadex.util.validateProduct
import com.dalsadex.validation.validator.MessageSource
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Open so subclasses can replace the hooks: productTitle, productSubTitle, productUpsell,
 * validateProductOptionally, createProductEditConfig, onFillProductEditInfo,
 * onProductEditInfoReady, onUpdateEditItemPhoto, onProductSave, onProductUpdated and the layout
 * and swap methods.
 */
open class EditProductViewModel : ViewModel() {
  /**
   * The injected services are filled by App.inject in the init block, so they are ready before any
   * member uses them.
   */
  @Inject
  lateinit var productService: ProductService
  
  @Inject
  lateinit var propertiesService: PropertiesService
  
  @Inject
  lateinit var cartService: CartService
  
  @Inject
  lateinit var productEditService: ProductEditService
  
  @Inject
  lateinit var errorTracker: ErrorTracker
  
  /**
   * Read from the "OriginalProductConfig" extra and may be null; only updateProductSkuByLayout
   * reads it, to find the variant whose upsell targets a new layout sku.
   */
  private var originalProductConfig: ProductConfig? = null
  
  /**
   * Set in onInit and replaced in applyUpsell. The getters below read through it on every call, so
   * after an upsell they report the new product and variant.
   */
  lateinit var config: ProductEditConfig
    private set
  
  val layoutsConfig: LayoutsConfig
    get() = config.layoutsConfig
  
  val productConfig: ProductConfig
    get() = config.productConfig
  
  val productVariantConfig: ProductVariantConfig
    get() = config.variantConfig
  
  val variantSku: String
    get() = productVariantConfig.sku
  
  /**
   * Set in onInitProductEdit, either loaded by ProductEditId or newly created; reading it before
   * onInit throws.
   */
  lateinit var productEditInfo : ProductEditInfo
    private set
  
  /**
   * Taken from the "ProductExternalEdit" extra. When true, finishProductEdit returns FINISHED
   * without saving, and items come from the predefined path.
   */
  var isExternalEditInfo = false
    private set
    
  open val productTitle: String?
    get() = ProductViewHelper.getDisplayProductName(config, bgColor)
  
  open val productSubTitle: String?
    get() = null
  
  /**
   * Taken from the "ProjectEnabled" extra before the init chain runs, because the file checks and
   * isSaveAsProject read it.
   */
  var isProjectMode = false
    private set
  
  val bgColor: String?
    get() = productEditInfo.extraInfo.bgColor
  
  val frameColor: String?
    get() = productEditInfo.extraInfo.frameColor
  
  var isShowUpsell = true

  /**
   * Only the first upsell of the current variant is offered; there is none when the variant has no
   * upsells.
   */
  open val productUpsell: ProductEditUpsell?
    get() = productVariantConfig.upsells?.firstOrNull()?.let { ProductEditUpsell(it) }

  /**
   * Iterates a copy of the items and returns the first whose files fail the check. The result
   * depends on the gallery permission and project mode at the time of the call.
   */
  val firstBrokenEditItem: ProductEditItem?
    get() = productEditInfo.items.toList().firstOrNull {
      !ProductEditHelper.checkProductFiles(isHasGalleryPermission, it, isProjectMode)
    }

  /**
   * A null orientation counts as not landscape.
   */
  val isOrientationLandscape get() = productEditInfo.extraInfo.orientation == Configuration.ORIENTATION_LANDSCAPE
  
  val isProductEligibleToActiveSubscription get() =
    ProductHelper.isSubscriptionPrintEligibleProduct(variantSku) && propertiesService.isUserHaveActiveSubscription
  
  /**
   * Set to true only when items are built from an existing cart product or product bunch.
   */
  var isEditProduct = false
    private set
  /**
   * The property getter already takes the JVM name isEditProduct, so this function needs a
   * different JVM name to compile.
   */
  @JvmName("isEditProductNow")
  fun isEditProduct() = isEditProduct

  /**
   * Starts from the media permission state at onInit and can only turn from false to true, through
   * onGrantGalleryPermission.
   */
  private var isHasGalleryPermission = false

  /**
   * Receives the success value of onInit; isInit checks it for true. It is not set when onInit
   * returns early because of missing configs.
   */
  val initEditInfoLiveData = InstantLiveData<Boolean>()

  /**
   * Set to true by onProductEditInfoReady once initialization has succeeded.
   */
  val readyEditInfoLiveData = InstantLiveData<Boolean>()

  //reports whether any edit item has broken files

  val checkEditInfoFilesLiveData = InstantLiveData<LiveDataState>()

  //notifies observers whenever edit info is updated

  val updateEditInfoLiveData = SingleIterationLiveData<LiveDataExecuteResult<ProductEditInfoUpdate>>()

  /**
   * Tells observers which of orientation, background, frame and layout changed in one edit.
   */
  val updateExtraInfoLiveData = SingleIterationLiveData<ProductExtraInfoUpdate>()

  /**
   * Holds the result of the last save. Once its isCloseEditInfo is true, scheduleSaveProduct
   * ignores further requests.
   */
  val saveProductLiveData = InstantLiveData<ProductsSaveResultState>()
  
  init {
    App.inject(this)
  }
  
  fun isInit() = initEditInfoLiveData.value == true

  /**
   * Runs the action on a fresh context. A thrown exception is logged and kept, not rethrown. With
   * no tracked changes, only the error (if any) is published. Otherwise the subclass hook runs,
   * observers get the partial update together with the error, and an autosave is scheduled. That
   * autosave is skipped when a save message is already pending, so a pending save, including a
   * close or project save, keeps its flags and timing instead of being replaced.
   */
  fun editProduct(action: ProductEditContext.() -> Unit) {
    val context = ProductEditContext()
    var error: Exception? = null
    try {
      action.invoke(context)
    }
    catch (e: Exception) {
      error = e
      errorTracker.logError("Product", e, e.message ?: "")
    }
    //notify data update even if error
    when {
      !context.isHasUpdates() -> {
        error?.let {
          updateEditInfoLiveData.value = createErrorInstance(it)
        }
      }
      else -> {
        onProductUpdated(context)
        notifyEditContextUpdated(context, error)

        //schedule save only when nothing scheduled
        if(!handler.hasMessages(MESSAGE_ID_SAVE_PRODUCT))
          scheduleSaveProduct(closeProductEdit = false, autoSave = true)
      }
    }
  }

  /**
   * First publishes an extra-info update if any of the four visual flags was tracked. Then it
   * publishes an item update, which is either a list of changed items or an empty list meaning the
   * whole product changed.
   */
  private fun notifyEditContextUpdated(context: ProductEditContext, error: Exception? = null) {
    val isOrientationUpdated = context.isContextUpdated(EDIT_REQUEST_ORIENTATION)
    val isBackgroundUpdated = context.isContextUpdated(EDIT_REQUEST_BACKGROUND)
    val isFrameUpdated = context.isContextUpdated(EDIT_REQUEST_FRAME)
    val isLayoutUpdated = context.isContextUpdated(EDIT_REQUEST_LAYOUT)
    if(isOrientationUpdated || isBackgroundUpdated || isFrameUpdated || isLayoutUpdated){
      val update = ProductExtraInfoUpdate(
        isOrientationUpdated = isOrientationUpdated,
        isBackgroundUpdated = isBackgroundUpdated,
        isFrameUpdated = isFrameUpdated,
        isLayoutUpdated = isLayoutUpdated)
      updateExtraInfoLiveData.assignValue(update, context.postponedNotification)
    }

    val isAllItemsUpdated = context.isContextUpdated(EDIT_REQUEST_ALL_ITEMS)
    // EDIT_REQUEST_SKU alone does not count here. onUpdateVariantConfig always adds
    // EDIT_REQUEST_PRODUCT with it, so a sku change is treated as a full product update.
    val isProductPartialUpdated = isAllItemsUpdated || context.isContextUpdated(EDIT_REQUEST_PRODUCT)

    //no passed product updated flags
    if(!isProductPartialUpdated && context.updatedItems.isEmpty()) {
      error?.let {
        updateEditInfoLiveData.assignValue(createErrorInstance(it), context.postponedNotification)
      }
      return
    }

    //limit update notification to edit items that actually affected
    val updated = when {
       !isProductPartialUpdated && context.updatedItems.size < productEditInfo.count -> context.updatedItems.toList()
       else -> emptyList()
    }

    // Even on error, the update is sent with the changes that were made before the exception, so
    // the screen still shows them.
    val liveResult = when(error) {
      null -> createFinishInstance(ProductEditInfoUpdate(updated))
      else -> createErrorInstance(error, ProductEditInfoUpdate(updated))
    }
    updateEditInfoLiveData.assignValue(liveResult, context.postponedNotification)
  }

  /**
   * Shuffling reorders items, so it is reported as an all-items change, and the action is also
   * sent to analytics.
   */
  private fun onShuffleEditItems(context: ProductEditContext) {
    context.trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
    AnalyticsEventHelper.onPhotoEditAction(config.trackingConfig, PhotoEditAction.SHUFFLE)
  }
  
  /**
   * Does nothing if the permission was already recorded. Before init, there is nothing to refresh,
   * because onFillProductEditInfo runs the file check later. After init, an empty update forces a
   * full refresh and the files are checked again.
   */
  fun onGrantGalleryPermission() {
    if (isHasGalleryPermission)
      return

    isHasGalleryPermission = true
    if (isInit()) {
      updateEditInfoLiveData.value = createFinishInstance(ProductEditInfoUpdate())
      checkEditInfoFiles()
    }
  }

  /**
   * Ignored before init. An empty list means a full refresh. Unlike editProduct, this always
   * replaces any pending save with a new delayed autosave.
   */
  fun onProductEditItemsChanged(items: List<ProductEditItem> = emptyList()) {
    if(!isInit())
      return

    updateEditInfoLiveData.value = createFinishInstance(ProductEditInfoUpdate(items))
    scheduleSaveProduct(closeProductEdit = false, autoSave = true)
  }

  fun onProductEditItemChanged(item: ProductEditItem) {
    onProductEditItemsChanged(listOf(item))
  }
  
  /**
   * Schedules the save only while the edit info has never been saved (saveTimestamp not above
   * zero). The save is a delayed project autosave, and the method returns whether it asked for
   * one.
   */
  fun saveProductAtFirstTime(): Boolean {
      if (productEditInfo.saveTimestamp > 0)
          return false
      
      scheduleSaveProduct(true, closeProductEdit = false, autoSave = true)
      return true
  }
  
  /**
   * With autoSave false the message goes out with no delay. saveAsProject is taken from
   * isSaveAsProject at the time of the call.
   */
  fun saveProduct(repetitiveTask: Boolean = false) {
    scheduleSaveProduct(closeProductEdit = false, repetitiveTask = repetitiveTask)
  }
  
  /**
   * Optional checks run only when asked for and when the required checks all pass. Two required
   * failures return just those two; zero required failures append whatever
   * validateProductOptionally returns.
   */
  fun validateProduct(skipOptionalValidation: Boolean): List<ProductEditValidation> {
      val cart = cartService.getCart(variantSku)
      val productBunch = ProductInfoList.createInstance(productEditInfo)
      val validation = validateProduct(layoutsConfig, cart, config, productBunch)
      
      return when {
          skipOptionalValidation || validation.isNotEmpty() -> validation
          else -> validation + validateProductOptionally()
      }
  }

  /**
   * Hook for subclass-specific checks; the default adds none.
   */
  open fun validateProductOptionally(): List<ProductEditOptionalValidation> = emptyList()
  
  /**
   * The order of the branches decides the outcome. External edits finish at once. Project mode
   * saves immediately as a project. An edit already closed by a save just closes the edit info.
   * Otherwise required validation decides: a valid product saves as a normal product; an invalid
   * kiosk print product saves nothing and returns CONFIRM_PROJECT; any other invalid product is
   * saved as a project.
   */
  fun finishProductEdit(): ProductEditFinishResult {
      when {
          isExternalEditInfo -> return ProductEditFinishResult(ProductEditFinishState.FINISHED)
          
          isProjectMode -> {
              scheduleSaveProduct(true)
              return ProductEditFinishResult(ProductEditFinishState.SAVING)
          }
          
          // A previous save already closed this edit info, so scheduling another save would be
          // ignored; the edit info is closed directly instead.
          saveProductLiveData.value?.isCloseEditInfo == true -> {
              productService.closeProductEditInfo(productEditInfo.id)
              return ProductEditFinishResult(ProductEditFinishState.FINISHED)
          }
          
          else -> {
              val validations = validateProduct(true)
              when {
                  validations.isEmpty() -> {
                      scheduleSaveProduct(false, autoSave = true)
                      return ProductEditFinishResult(ProductEditFinishState.SAVING, validations)
                  }
                  ProductHelper.isKioskPrintProduct(variantSku) ->
                      return ProductEditFinishResult(ProductEditFinishState.CONFIRM_PROJECT, validations)

                  else -> {
                      scheduleSaveProduct(true, autoSave = true)
                      return ProductEditFinishResult(ProductEditFinishState.SAVING, validations)
                  }
              }
          }
      }
  }

  /**
   * Publishes an update whose isSourcesUpdated flag is set and no item list, then schedules a
   * delayed autosave.
   */
  open fun onUpdateImageSources() {
    updateEditInfoLiveData.value = createFinishInstance(ProductEditInfoUpdate(isSourcesUpdated = true))
    scheduleSaveProduct(closeProductEdit = false, autoSave = true)
  }

  /**
   * getItemPosition returns -1 when an id is missing, so both items must be found and swapItems
   * must succeed before observers are notified and a save is scheduled.
   */
  open fun swapEditItems(item: ProductEditItem, another: ProductEditItem): Boolean {
    if(item == another)
      return false

    val itemPos = productEditInfo.getItemPosition(item.editId)
    val anotherPos = productEditInfo.getItemPosition(another.editId)
    if(itemPos != -1 && anotherPos != -1 && productEditInfo.swapItems(itemPos, anotherPos)) {
      onProductEditItemsChanged()
      return true
    }

    return false
  }

  fun deleteProduct() {
    val cart = cartService.getCart(variantSku)
    productService.deleteProducts(cart, productEditInfo)
  }

  /**
   * A null result from deleteItem means no item had that id, so nothing is notified or saved.
   */
  fun deleteItemById(editId: Long): Boolean {
    val deleted = productEditInfo.deleteItem(editId)
    if (deleted == null)
      return false

    onProductEditItemsChanged()
    return true
  }

  /**
   * Default behaviour only records the item. An override that neither records it nor calls super
   * can leave the context without updates, and then editProduct neither notifies nor saves.
   */
  open fun onUpdateEditItemPhoto(context: ProductEditContext, item: ProductEditItem) {
    context.trackItemUpdate(item)
  }
  
  /**
   * Debounces saves. Each call removes the pending message before sending a new one, so the last
   * call within the delay wins. Nothing is scheduled once a save has closed the edit info. Kiosk
   * print products only accept saves that close the edit. The default for saveAsProject runs
   * required validation at call time.
   */
  fun scheduleSaveProduct(
          saveAsProject: Boolean = isSaveAsProject(),
          closeProductEdit: Boolean = true,
          autoSave: Boolean = false,
          repetitiveTask: Boolean = false
  ) {
    val closed = saveProductLiveData.value?.isCloseEditInfo == true
    if (closed)
      return
    
    if (!closeProductEdit && ProductHelper.isKioskPrintProduct(variantSku))
      return
    
    //save options are passed to the handler as message flags
    val flags = (if (saveAsProject) SAVE_TASK_PROJECT_FLAG else 0) or
            (if (closeProductEdit) SAVE_TASK_CLOSE_EDIT_FLAG else 0) or
            (if (autoSave) SAVE_TASK_AUTO_FLAG else 0)
    // Only autosaves that keep the edit open are delayed: for example, autoSave true with close
    // false waits 300 ms, or 1000 ms when repetitive. Every other combination saves on the next
    // loop.
    val delay = if(autoSave && !closeProductEdit)
      if(repetitiveTask) SAVE_REPETITIVE_DELAY_MILLISECONDS
      else SAVE_DELAY_MILLISECONDS
    else 0L

    handler.removeMessages(MESSAGE_ID_SAVE_PRODUCT)
    // The options travel in arg1 as bit flags; the handler reads only arg1.
    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ID_SAVE_PRODUCT, flags, 0, saveAsProject), delay)
  }
  
  /**
   * A page without a layout cancels the edit with OperationCanceledException, which editProduct
   * catches and logs. The layout value is then used as the new variant sku.
   */
  open fun updateProductLayout(context: ProductEditContext, layoutPage: LayoutPreviewPage) {
    val layout = layoutPage.layout ?: throw OperationCanceledException()
    updateProductSkuByLayout(context, layout)
  }
  
  /**
   * Prefers the group item's sources. Without them, sources are rebuilt from the current items,
   * but only for product types whose image sources are linked to layouts; otherwise the edit is
   * cancelled.
   */
  fun requireGroupImageSources(): List<ImageSource> {
    val sources = productEditInfo.groupItem?.groupImageSources
    if (sources != null)
      return sources

    if (!ProductHelper.isProductImageSourcesLinked(productConfig.type, layoutsConfig))
      throw OperationCanceledException()

    return ProductEditHelper.createProductEditInfoSourcesFromItems(productEditInfo)
  }
  
  /**
   * Collects the sources before the variant changes, while the items still belong to the old
   * variant. The ProductSku comes from the original config's variant that offers this sku as an
   * upsell target, or stays empty. The limit is read after setVariantSku, so it is the new
   * variant's imagesMaxLimit.
   */
  fun updateProductSkuByLayout(context: ProductEditContext, sku: String) {
    val sources = requireGroupImageSources()
    var productSku = ProductSku()
    
    originalProductConfig?.let { originalConfig ->
        originalConfig.variants.find { variant -> variant.upsells?.any { it.targetVariantSku == sku } == true }?.let { variant ->
            productSku = ProductSku(originalConfig.sku, originalConfig.groupSku, variant.sku)
        }
    }
    
    context.setVariantSku(sku, productSku)
    createProductLayoutItems(context, sources, productVariantConfig.imageSelectionConfig.imagesMaxLimit)
  }
  
  /**
   * Adds analytics and the layout flag to the item rebuild; the layout flag is what feeds
   * updateExtraInfoLiveData.
   */
  fun createProductLayoutItems(context: ProductEditContext, sources: List<ImageSource>, limit: Int) {
    createProductLayoutItems(sources, limit)
    AnalyticsEventHelper.onProductLayoutChange(config.trackingConfig)
    context.trackContextUpdate(EDIT_REQUEST_LAYOUT)
  }
  
  /**
   * Resizes the current variant's items to the layout limit. Missing slots are added with sources
   * at the same index, and surplus items are marked temporary rather than deleted. Example: a
   * limit of 3, one regular item with a photo and one temporary empty item. One item is added with
   * sources[2]. The old temporary item becomes regular at index 2, which is above regularItemCount
   * 1, so it is filled with sources[1].
   */
  fun createProductLayoutItems(sources: List<ImageSource>, limit: Int) {
    //stays set only when every non-temporary item has no photo and the layout has several slots
    var clearPhotos = limit > 1
    //stays set only when every temporary item has no photo
    var fillPhotos = true
    
    var itemCount = 0
    var regularItemCount = 0
    
    for (item in productEditInfo.items) {
      if (item.variantSku != variantSku)
        continue
      
      itemCount += 1
      when {
        item.isTemporary -> {
          if (item.imageSource != null)
            fillPhotos = false
        }
        
        else -> {
          regularItemCount += 1
          if (item.imageSource != null)
            clearPhotos = false
        }
      }
    }
    
    // With no items for this variant, every slot comes from addItem with its own source, so later
    // photo changes are turned off.
    if (itemCount == 0) {
      clearPhotos = false
      fillPhotos = false
    }
    
    // Adds limit minus itemCount items; for example, 2 existing with a limit of 5 adds sources[2],
    // sources[3] and sources[4], and null where the list is shorter.
    for (i in itemCount until limit) {
      productEditInfo.addItem(sources.getOrNull(i))
    }
    
    var index = 0
    for (item in productEditInfo.items) {
      if (item.variantSku != variantSku)
        continue
      
      index += 1
      // Items past the limit become temporary and are skipped; items within it are made regular
      // again, so growing the limit brings them back.
      item.isTemporary = index > limit
      if (item.isTemporary)
        continue
      
      when {
        // Happens when no regular item had a photo and the limit is above one, so every regular
        // slot, including those just added with sources, is emptied.
        clearPhotos -> ProductEditHelper.clearItemPhoto(item)
        
        !fillPhotos -> {
        }
        
        item.imageSource != null -> {
        }
        
        // Empty slots among the first regularItemCount positions were left empty by the user and
        // stay that way; only positions beyond them are filled.
        index <= regularItemCount -> {
        }
        
        else -> {
          sources.getOrNull(index - 1)?.let {
            ProductEditHelper.modifyItemOriginalPhoto(item, it)
          }
        }
      }
    }
  }

  /**
   * Needs group sources. The index comes from the full item list, across all variants, and the
   * method falls back to a random source when that index is out of range. An empty source list
   * makes it return false at the first empty slot it meets.
   */
  open fun autoFillProductLayout(): Boolean {
    val sources = productEditInfo.groupItem?.groupImageSources ?: return false
    productEditInfo.items.forEachIndexed { index, item ->
      if(item.variantSku != variantSku || item.isTemporary || item.imageSource != null)
          return@forEachIndexed

      val source = sources.getOrNull(index) ?: sources.randomOrNull() ?: return false
      ProductEditHelper.modifyItemOriginalPhoto(item, source)
    }

    onProductEditItemsChanged()
    return true
  }

  /**
   * Acts only when the product or variant sku differs. The new config keeps the current layouts
   * config, now keyed by the new sku, and the current background. The old config.sku is captured
   * before the reassignment and passed as the product sku. If no config can be created, it returns
   * silently and nothing is tracked.
   */
  private fun applyUpsell(context: ProductEditContext, productConfig: ProductConfig, sku: String) {
      if (config.productConfig.sku != productConfig.sku || config.variantConfig.sku != sku) {
          val layouts = mapOf(sku to config.layoutsConfig)
          val background = config.backgroundConfig
          val productSku = config.sku
          config = createProductEditConfig(background, layouts, productConfig, sku) ?: return
          onUpdateVariantConfig(context, productSku)
      }
  }
  
  /**
   * The same sku, or one rejected by setVariantConfig, cancels the edit with
   * OperationCanceledException; setVariantConfig is not called when the sku is the same.
   */
  private fun updateVariantSku(context: ProductEditContext, sku: String, productSku: ProductSku) {
      if (config.variantConfig.sku != sku && config.setVariantConfig(sku)) {
          onUpdateVariantConfig(context, productSku)
      } else {
          throw OperationCanceledException()
      }
  }
  
  /**
   * Re-stamps the edit info with the new variant's sku and flags the change as PRODUCT and SKU,
   * which makes notifyEditContextUpdated send a full update.
   */
  private fun onUpdateVariantConfig(context: ProductEditContext, productSku: ProductSku) {
      productEditInfo.updateSku(productConfig.getSku(variantSku), productSku)
      context.trackContextUpdate(EDIT_REQUEST_PRODUCT or EDIT_REQUEST_SKU)
  }
  
  /**
   * Sums item.count over the current variant's items, temporary ones included. For example, counts
   * 2, 1 and 1 against a limit of 4 returns true.
   */
  fun isMaxItemsCount(): Boolean {
    return productEditInfo.items.sumOf { item ->
      when {
          item.variantSku != variantSku -> 0
          else -> item.count
      }
    } >= productVariantConfig.imageSelectionConfig.imagesMaxLimit
  }

  fun isHasEmptyItems(): Boolean {
    return ProductEditHelper.getFirstEmptyItem(productEditInfo) != null
  }

  /**
   * Covers items of every variant, and is true when there are no items at all.
   */
  val isAllItemsEmpty: Boolean get() {
    return productEditInfo.items.all { ProductEditHelper.isEmptyEditItem(it) }
  }
  
  /**
   * Skips cover items and items without an original path. Paths from every variant are compared
   * after FileUtils.unwrapFromUri, and the search stops at the first repeated one.
   */
  val isHasDuplicatePhotos: Boolean get() {
      val sources = HashSet<String>()
      return productEditInfo.items.find {
          when {
              !ProductHelper.isProductCover(it.variantSku) -> {
                  val source = it.originalPath
                  when {
                      source.isNullOrEmpty() -> false
                      
                      else -> {
                          val path = FileUtils.unwrapFromUri(source)
                          when {
                              sources.contains(path) -> true
                              
                              else -> {
                                  sources.add(path)
                                  false
                              }
                          }
                      }
                  }
              }
              
              else -> false
          }
      } != null
  }
  
  /**
   * True if any current-variant item is flagged as edited. Otherwise, among the variant's items
   * with an original path, any non-product item returns false, and the result is true once one of
   * them has a modified path. When no item has a photo, the null flag yields true.
   */
  val isPhotosEdited: Boolean get() {
    if(productEditInfo.items.any { it.isWasEdited && it.variantSku == variantSku })
      return true

    var anyItemWasCropped: Boolean? = null
    productEditInfo.items.forEach {
      if(it.variantSku != variantSku)
        return@forEach

      if (it.originalPath.isNullOrEmpty())
        return@forEach

      if (!it.isProduct)
        return false

      // Once an item has been seen as cropped, later items cannot reset the flag to false.
      if(anyItemWasCropped != true)
        anyItemWasCropped = !it.modifiedPath.isNullOrEmpty()
    }

    return anyItemWasCropped ?: true
  }
  
  /**
   * Last step of the init chain. Returning false here makes onInit fail.
   */
  open fun onFillProductEditInfo(extras: Bundle): Boolean {
      if (isExternalEditInfo)
          propertiesService.resetProductTutorial("tutorial_restore_original_photo", variantSku)

    if (isHasGalleryPermission)
      checkEditInfoFiles()
    
    return true
  }

  open fun onProductEditInfoReady() {
    readyEditInfoLiveData.postValue(true)
  }
  
  /**
   * A missing id is logged and published as an error to observers; callers get null and must stop.
   */
  fun requireEditItem(editId: Long): ProductEditItem? {
    val editItem = productEditInfo.getItemById(editId)
    if(editItem != null)
      return editItem

    val error = Exception("Unable to access edit photo")
    errorTracker.logError("Product", error, "Requested edit item not found for product $variantSku")
    updateEditInfoLiveData.value = createErrorInstance(error)
    return null
  }

  /**
   * The order matters: configs first, then the permission and project mode, then the chain. The &&
   * chain stops at the first step that returns false. A missing layouts or product config, or a
   * null edit config, returns false before anything is published. A missing "VariantSku" throws
   * instead.
   */
  fun onInit(context: Context, extras: Bundle) : Boolean {
      originalProductConfig = BundleCompat.getParcelable(extras, "OriginalProductConfig", ProductConfig::class.java)
      val backgroundConfig = BundleCompat.getParcelable(extras, "ProductBackgroundConfig", ProductBackgroundConfig::class.java)
      val layoutsConfigs = extras.getParcelableMap("LayoutsConfigs", LayoutsConfig::class.java) ?: return false
      val productConfig = BundleCompat.getParcelable(extras, "ProductConfig", ProductConfig::class.java) ?: return false
      val variantSku = extras.getString("VariantSku")!!
      config = createProductEditConfig(backgroundConfig, layoutsConfigs, productConfig, variantSku) ?: return false
      isHasGalleryPermission = context.isMediaPermissionsGranted

      isProjectMode = extras.getBoolean("ProjectEnabled")
      
      val success = onInitProductEdit(extras)
              && onInitProductEditItems(extras)
              && onFillProductEditInfo(extras)
      initEditInfoLiveData.postValue(success)
      if (success) {
          onProductEditInfoReady()
      }
      return success
  }
  
  /**
   * A ProductEditId that cannot be loaded still leaves a newly created edit info, so the lateinit
   * field is set, but the method returns false and init fails.
   */
  private fun onInitProductEdit(extras: Bundle): Boolean {
      val productEditId = extras.getOptionalLong("ProductEditId")
      
      isExternalEditInfo = extras.getBoolean("ProductExternalEdit", false)
      
      val editInfo = when {
          productEditId != null -> productEditService.getEditInfo(productEditId)
          
          else -> null
      }
      productEditInfo = editInfo ?: productEditService.createEditInfo(config.sku)
      
      if (editInfo == null && productEditId != null) {
          errorTracker.logError("Product", Exception("Unable to get ProductEditInfo"), "productEditId: $productEditId")
          return false
      }
      
      return true
  }
  
  /**
   * An external edit wins over ProductId, and ProductId wins over ProductBunchId; with none of
   * them, only the predefined extras are applied.
   */
  private fun onInitProductEditItems(extras: Bundle): Boolean {
      return when {
          isExternalEditInfo -> onInitWithPredefinedProductEditItems(extras)
          
          extras.containsKey("ProductId") -> onInitProductEditItemsFromProduct(extras)
          
          extras.containsKey("ProductBunchId") -> onInitProductEditItemsFromProductBunch(extras)
          
          else -> onInitWithPredefinedProductEditItems(extras)
      }
  }
  
  /**
   * The key check lets an explicit null in the extras clear the frame color, while an absent key
   * leaves it unchanged.
   */
  private fun onInitWithPredefinedProductEditItems(extras: Bundle): Boolean {
      if (extras.containsKey("FrameColor")) {
        val frameColor = extras.getString("FrameColor")
        productEditInfo.extraInfo.frameColor = frameColor
      }

      return true
  }
  
  /**
   * A missing ProductId reads as 0. An id not found in the variant's cart fails init. A group
   * product is rebuilt from its sub-products with itself as the parent.
   */
  private fun onInitProductEditItemsFromProduct(extras: Bundle): Boolean {
      val productId = extras.getLong("ProductId", 0)
      val product = cartService.getCart(variantSku).getById(productId) ?: return false
      isEditProduct = true
      when {
          product.isGroupProduct -> onCreateProductEditItems(product, product.subProducts)
          else -> onCreateProductEditItems(null, listOf(product))
      }

      return true
  }

  /**
   * Used by onInit and by applyUpsell, so an override changes both the initial config and the
   * configs built for upsells.
   */
  open fun createProductEditConfig(
          backgroundConfig: ProductBackgroundConfig?,
          layoutsConfigs: Map<String, LayoutsConfig>,
          productConfig: ProductConfig,
          variantSku: String
  ): ProductEditConfig? {
    return ProductEditConfig.createInstance(backgroundConfig, layoutsConfigs, productConfig, variantSku)
  }

  private fun onCreateProductEditItems(product: Product?, subProducts: List<Product>) {
    ProductEditHelper.createProductEditInfoItems(config, productEditInfo, product, subProducts)
  }
  
  /**
   * Uses the cart's projects or its products, depending on "ProjectEnabled". An empty list fails
   * init before isEditProduct is set.
   */
  private fun onInitProductEditItemsFromProductBunch(extras: Bundle): Boolean {
      val cart = cartService.getCart(variantSku)
      val items = when {
          extras.getBoolean("ProjectEnabled", false) -> cart.listProjects()
          
          else -> cart.listProducts()
      }
      
      if (items.isEmpty())
          return false
      
      isEditProduct = true
      val bunchId: String = extras.getString("ProductBunchId")!!
      onCreateProductEditItems(null, getProductBunch(bunchId, items))
      return true
  }
  
  /**
   * Project mode, or any failing required check, means the product is saved as a project.
   * Validation runs on every call.
   */
  private fun isSaveAsProject(): Boolean {
      return isProjectMode || validateProduct(true).isNotEmpty()
  }

  /**
   * LOAD is set at once. viewModelScope runs on the main dispatcher, so the file check runs on the
   * main thread and its result is posted afterwards.
   */
  private fun checkEditInfoFiles() {
    checkEditInfoFilesLiveData.value = LiveDataState.LOAD
    viewModelScope.launch {
      val nextState = when(firstBrokenEditItem == null) {
         true -> LiveDataState.FINISH
         else -> LiveDataState.ERROR
      }

      checkEditInfoFilesLiveData.postValue(nextState)
    }
  }

  /**
   * Runs on the main looper. It decodes the flags, lets onProductSave see the state, saves
   * synchronously, and publishes the result. closeEdit goes into two positions of
   * ProductSaveExtraInfo. Returning true marks the message as handled.
   */
  val handler = Handler(Looper.getMainLooper()) { message ->
    val flags = message.arg1
    val projectSave = flags and SAVE_TASK_PROJECT_FLAG == SAVE_TASK_PROJECT_FLAG
    val autoSave = flags and SAVE_TASK_AUTO_FLAG == SAVE_TASK_AUTO_FLAG
    val closeEdit = flags and SAVE_TASK_CLOSE_EDIT_FLAG == SAVE_TASK_CLOSE_EDIT_FLAG
    val state = ProductSaveExtraInfo(autoSave, projectSave, true, closeEdit, closeEdit)

    onProductSave(state)
    val result = productService.saveProducts(config.productConfig.type, layoutsConfig, productEditInfo, state)
    saveProductLiveData.value = result
    true
  }

  open fun onProductSave(state: ProductSaveExtraInfo) {
  }

  open fun onProductUpdated(context: ProductEditContext) {
  }

  /**
   * Created fresh for each editProduct call. Its setters change productEditInfo directly and only
   * record what changed: flags for product-wide changes and items for per-item ones. editProduct
   * turns that record into notifications and a save.
   */
  inner class ProductEditContext {
    private var updateFlags = 0
    internal val updatedItems = LinkedHashSet<ProductEditItem>()
    internal var postponedNotification = false

    internal fun isHasUpdates() = updateFlags != 0 || updatedItems.isNotEmpty()

    /**
     * Every bit of the given flag must be set; for example, PRODUCT or SKU together matches only
     * when both were tracked.
     */
    internal fun isContextUpdated(@ProductEditContextUpdate flag: Int) = updateFlags.and(flag) == flag

    internal fun trackContextUpdate(@ProductEditContextUpdate flags: Int) {updateFlags = updateFlags or flags}

    internal fun trackItemUpdate(item: ProductEditItem) {updatedItems.add(item)}

    /**
     * The explicit setX functions below take the JVM names the property setters would use, so
     * these setters are renamed.
     */
    var orientation: Int?
      get() = productEditInfo.extraInfo.orientation
      @JvmName("assignOrientation") set(value) = setOrientation(value)

    var bgColor: String?
      get() = productEditInfo.extraInfo.bgColor
      @JvmName("assignBgColor") set(value) = setBgColor(value)

    var frameColor: String?
      get() = productEditInfo.extraInfo.frameColor
      @JvmName("assignFrameColor") set(value) = setFrameColor(value)

    /**
     * Stores the page and applies it. Assigning null only stores null, and a page without a layout
     * throws from updateProductLayout.
     */
    var layout: LayoutPreviewPage? = null
      @JvmName("assignLayout") set(layoutPage) { field = layoutPage; layoutPage?.let { setLayout(it) } }

    /**
     * Only the change of landscape state counts. Setting portrait while the orientation is null is
     * ignored, and a null value is stored as portrait.
     */
    fun setOrientation(orientation: Int?) {
      if (isOrientationLandscape != (orientation == Configuration.ORIENTATION_LANDSCAPE)) {
        productEditInfo.extraInfo.orientation = orientation ?: Configuration.ORIENTATION_PORTRAIT
        trackContextUpdate(EDIT_REQUEST_ORIENTATION)
      }
    }

    fun setBgColor(colorHex: String?) {
      if (productEditInfo.extraInfo.bgColor != colorHex) {
        productEditInfo.extraInfo.bgColor = colorHex
        trackContextUpdate(EDIT_REQUEST_BACKGROUND)
      }
    }

    fun setFrameColor(colorHex: String?) {
      if (productEditInfo.extraInfo.frameColor != colorHex) {
        productEditInfo.extraInfo.frameColor = colorHex
        trackContextUpdate(EDIT_REQUEST_FRAME)
      }
    }

    /**
     * A paper type change is flagged as a product change, so observers get a full update.
     */
    fun setPaperType(paperTypeStr: String?) {
      if (productEditInfo.extraInfo.paperType != paperTypeStr) {
        productEditInfo.extraInfo.paperType = paperTypeStr
        trackContextUpdate(EDIT_REQUEST_PRODUCT)
      }
    }
    
    fun setUpsell(productConfig: ProductConfig, sku: String) = applyUpsell(this, productConfig, sku)
    
    fun setVariantSku(sku: String, productSku: ProductSku) = updateVariantSku(this, sku, productSku)
    
    fun setLayout(layoutPage: LayoutPreviewPage) = updateProductLayout(this, layoutPage)

    /**
     * Applies to items of every variant, although setItemBorder skips covers. Each non-cover item
     * is tracked even if its border did not change, and the all-items flag still makes observers
     * refresh everything.
     */
    fun setItemsBorder(border: String?, borderSize: Double?) {
      productEditInfo.items.forEach {
        setItemBorder(it, border, borderSize)
      }

      trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
    }

    fun setItemBorder(item: ProductEditItem, border: String?, borderSize: Double?) {
      if(!ProductHelper.isProductCover(item.variantSku)) {
        item.borderColor = border
        item.borderSize = borderSize
        trackItemUpdate(item)
      }
    }

    /**
     * Covers every variant's items; only changed fonts are tracked, but the all-items flag makes
     * the update a full refresh regardless.
     */
    fun setItemsFont(font: Int?) {
      productEditInfo.items.forEach {
        setItemFont(it, font)
      }

      trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
    }

    fun setItemFont(item: ProductEditItem, font: Int?) {
      if(item.font != font) {
        item.font = font
        trackItemUpdate(item)
      }
    }

    fun setItemsBgColor(colorHex: String?) {
      productEditInfo.items.forEach {
        setItemBgColor(it, colorHex)
      }

      trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
    }

    fun setItemBgColor(item: ProductEditItem, colorHex: String?) {
      if(item.bgColor != colorHex) {
        item.bgColor = colorHex
        trackItemUpdate(item)
      }
    }

    fun setItemMessage(item: ProductEditItem, message: String?) {
      if (item.message != message) {
        item.message = message
        trackItemUpdate(item)
      }
    }

    /**
     * The old file is deleted only if the helper allows it and the group sources do not still list
     * that source; then the new source is applied and reported through the hook.
     */
    fun setItemPhoto(item: ProductEditItem, source: ImageSource) {
      val oldSource = item.imageSource
      if (oldSource != null && ProductEditHelper.isShouldDeleteSourceFile(oldSource)) {
        //keep the file while the group sources still reference it
        val hasSameSource = productEditInfo.groupItem?.groupImageSources?.contains(oldSource)
        if(hasSameSource != true)
          FileUtils.deleteQuietly(oldSource.filePath)
      }

      ProductEditHelper.modifyItemOriginalPhoto(item, source)
      onUpdateEditItemPhoto(this, item)
    }

    /**
     * The cropped file must exist, be non-empty and differ from the unwrapped original path; each
     * failure throws, and editProduct logs it. An item without an original path throws at the !!
     * instead.
     */
    fun setItemPhoto(item: ProductEditItem, path: String) {
      val modifiedFile = File(path)
      if (!modifiedFile.exists() || modifiedFile.length() == 0L)
        throw FileNotFoundException("Crop: photo file no longer available")

      val originalPath = FileUtils.unwrapFromUri(item.originalPath!!)
      if (originalPath == modifiedFile.path) //modified file must differ from the original
        throw FileNotFoundException("Crop: modified file not available.")

      ProductEditHelper.modifyItemEditPhoto(item, modifiedFile)
      onUpdateEditItemPhoto(this, item)
    }

    /**
     * Clears every item of every variant through the hook, then flags a full refresh.
     */
    fun clearItemsPhotos() {
      productEditInfo.items.forEach {
        clearItemPhoto(it)
      }

      trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
    }

    fun clearItemPhoto(item: ProductEditItem) {
      ProductEditHelper.clearItemPhoto(item)
      onUpdateEditItemPhoto(this, item)
    }

    /**
     * coverOnly shuffles just the cover items; otherwise only the current variant's items are
     * shuffled.
     */
    fun shuffleItems(coverOnly: Boolean = false) {
      if (coverOnly) {
        ProductEditHelper.shuffleCoverItems(productEditInfo)
      } else {
        ProductEditHelper.shuffleItems(productEditInfo, variantSku)
      }
      onShuffleEditItems(this)
    }
    
    /**
     * The positions count within the current variant's items, so they are mapped to indexes in the
     * full list before the move.
     */
    fun moveItem(fromPos: Int, toPos: Int) {
        val fromIndex = ProductEditHelper.getItemPosition(productEditInfo, variantSku, fromPos)
        val toIndex = ProductEditHelper.getItemPosition(productEditInfo, variantSku, toPos)
        productEditInfo.moveItem(fromIndex, toIndex)
        trackContextUpdate(EDIT_REQUEST_ALL_ITEMS)
    }
  }

  /**
   * An empty updatedItems list means the whole product changed, not that nothing did.
   */
  class ProductEditInfoUpdate(val updatedItems: List<ProductEditItem> = emptyList(),
                              val isSourcesUpdated: Boolean = false)

  class ProductExtraInfoUpdate(
          val isOrientationUpdated: Boolean = false,
          val isBackgroundUpdated: Boolean = false,
          val isFrameUpdated: Boolean = false,
          val isLayoutUpdated: Boolean = false
  )
  
  /**
   * Carries the validations behind the state, so a caller can show them for SAVING or
   * CONFIRM_PROJECT.
   */
  class ProductEditFinishResult(val state: ProductEditFinishState, val validations: List<ProductEditValidation> = emptyList())
  
  /**
   * A subclass of ProductEditValidation, so optional results can be appended to the required ones
   * in validateProduct.
   */
  class ProductEditOptionalValidation(code: Int, source: MessageSource, secondarySource: MessageSource? = null) :
          ProductEditValidation(code, source, secondarySource)
  
  /**
   * SAVING means a save was scheduled; CONFIRM_PROJECT is returned for an invalid kiosk print
   * product and nothing is saved.
   */
  enum class ProductEditFinishState {
      SAVING, FINISHED, CONFIRM_PROJECT
  }

  /**
   * Lint limits the context flag parameters to these constants; SOURCE retention keeps the
   * annotation out of the compiled classes.
   */
  @IntDef(
          EDIT_REQUEST_PRODUCT,
          EDIT_REQUEST_ALL_ITEMS,
          EDIT_REQUEST_ORIENTATION,
          EDIT_REQUEST_BACKGROUND,
          EDIT_REQUEST_FRAME,
          EDIT_REQUEST_LAYOUT,
          EDIT_REQUEST_SKU
  )
  @Retention(AnnotationRetention.SOURCE)
  annotation class ProductEditContextUpdate

  companion object {
    /**
     * Each flag is a distinct bit, so flags combine with or and are tested with and in
     * isContextUpdated.
     */
    const val EDIT_REQUEST_PRODUCT = 1
    const val EDIT_REQUEST_ALL_ITEMS = 2
    const val EDIT_REQUEST_ORIENTATION = 4
    const val EDIT_REQUEST_BACKGROUND = 8
    const val EDIT_REQUEST_FRAME = 16
    const val EDIT_REQUEST_LAYOUT = 32
    const val EDIT_REQUEST_SKU = 64
    
    const val LOG_TAG = "EditProduct"

    /**
     * One message id for every save, so removeMessages in scheduleSaveProduct cancels any pending
     * save whatever its flags.
     */
    private const val MESSAGE_ID_SAVE_PRODUCT = 101
    private const val SAVE_DELAY_MILLISECONDS = 300L
    private const val SAVE_REPETITIVE_DELAY_MILLISECONDS = 1000L
    /**
     * Bits packed into Message.arg1 by scheduleSaveProduct and unpacked by the handler.
     */
    private const val SAVE_TASK_PROJECT_FLAG = 1
    private const val SAVE_TASK_CLOSE_EDIT_FLAG = 2
    private const val SAVE_TASK_AUTO_FLAG = 4
  }
}
