/*
 * Restores product edit settings from an Intent, starts a preview processing task for that
 * product, and removes the cart project it replaces. It also opens frame or gallery selection for
 * a chosen sku. setProductEditInfo copies the extras into private fields, and
 * getEditInfoAndLaunchProductProcessTask bundles those fields into one source object. A non-null
 * processTask blocks launching a second task.
 */
package com.altetec.polagram.service

import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import com.altetec.polagram.App
import com.altetec.polagram.activity.FrameSelectionActivity
import com.altetec.polagram.activity.GalleryActivity
import com.altetec.polagram.domain.Product
import com.altetec.polagram.fragment.BaseFragment
import com.altetec.polagram.task.ProductEditInfoProcessSource
import com.altetec.polagram.task.StaticProductProcessTask
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductPreviewHelper

class ProductProcessor(
        var fragment: BaseFragment,
        var processTask: AsyncTask<*, *, *>? = null
) {
    /**
     * Zero means no project is to be removed, and deleteOldProject then returns early.
     */
    private var projectIdToDelete: Long = 0L
    private var productEditIsProject: Boolean? = null
    private var productEditBorderSize: Double? = null
    private var productEditBorderColor: String? = null
    private var productEditPaperType: String? = null
    private var productEditIsEdit: Boolean? = null
    private var productEditGroupMessage: String? = null
    private var productEditGroupFrame: String? = null
    private var productEditGroupBg: String? = null
    private var productEditOrientation: Int? = null
    private var productEditSku: String? = null
    private var productEditId: Long? = null

    fun setProductEditInfo(data: Intent) {
        productEditId = data.getLongExtra("product_edit_id", 0)
        productEditSku = data.getStringExtra("product_sku")
        productEditGroupMessage = data.getStringExtra("message")
        productEditGroupBg = data.getStringExtra("background")
        productEditGroupFrame = data.getStringExtra("frame")
        // Orientation and border size stay null when the extra is absent, so a missing value stays
        // distinct from the getter defaults of 1 or 0.0.
        productEditOrientation = if (data.hasExtra("orientation")) data.getIntExtra("orientation", 1) else null
        productEditIsProject = data.getBooleanExtra("isProject", false)
        productEditIsEdit = data.getBooleanExtra("isEdit", false)
        projectIdToDelete = data.getLongExtra("projectIdToDelete", 0)
        productEditPaperType = data.getStringExtra("paper_type")
        productEditBorderColor = data.getStringExtra("border_color")
        productEditBorderSize = if (data.hasExtra("border_size")) data.getDoubleExtra("border_size", 0.0) else null

        // The fields are refreshed even while a task is held, but no new task starts until
        // processTask is null.
        if (processTask != null) return

        getEditInfoAndLaunchProductProcessTask()
    }

    private fun getEditInfoAndLaunchProductProcessTask() {
        // productEditId is set to 0 when the extra is missing, so this assertion holds after
        // setProductEditInfo, and getEditInfo then receives 0.
        val productEditInfo = ProductEditService.getEditInfo(productEditId!!)
        val productEditInfoProcessSource = ProductEditInfoProcessSource(
                productEditInfo,
                productEditSku,
                productEditGroupMessage,
                productEditGroupBg,
                productEditGroupFrame,
                productEditOrientation,
                productEditIsProject,
                productEditIsEdit,
                productEditPaperType,
                productEditBorderColor,
                productEditBorderSize)
        // Static-preview skus run StaticProductProcessTask directly. Other skus go through
        // updateImagePreview, whose return value becomes the held task. Both paths report to a
        // ProductProcessController built with the edit id and fragment.
        processTask = if (ProductPreviewHelper.isStaticPreview(productEditSku)) {
            StaticProductProcessTask(true, false, productEditInfoProcessSource, ProductProcessController(productEditId, fragment, null)).execute()
        } else {
            ProductPreviewHelper.updateImagePreview(productEditSku, productEditInfoProcessSource, ProductProcessController(productEditId, fragment, null))
        }
        App.getInstance().getSharedPreferences("projects", Context.MODE_PRIVATE).edit().clear().apply()

        // This runs only after the new task has been launched and the projects preferences have
        // been cleared.
        deleteOldProject()
    }

    private fun deleteOldProject() {
        if (projectIdToDelete == 0L) return

        // Throws if the cart returns null for this id.
        val currentProduct: Product = App.getCart().getById(projectIdToDelete)!!
        // Bunch-view products are removed as a group. These are the cart projects or products with
        // the same sku, narrowed by getProductBunch to the current product's bunch id.
        if (ProductHelper.isBunchViewProduct(currentProduct.sku)) {
            var productList: List<Product>
            if (currentProduct.project) {
                productList = App.getCart().listProjects(currentProduct.sku)
            } else {
                productList = App.getCart().listProducts(currentProduct.sku)
            }
            productList = ProductHelper.getProductBunch(productList, ProductHelper.getProductBunchId(currentProduct))
            productList.forEach { it -> App.getCart().remove(it) }
        } else {
            App.getCart().remove(currentProduct)
        }
    }

    /**
     * Skus with a frame open frame selection first with request 150. Other skus go straight to the
     * gallery as a new product with request 110.
     */
    fun onCarrotSelected(sku: String) {
        if (ProductHelper.isProductHasFrame(sku)) {
            val frameSelectionIntent = Intent(fragment.context, FrameSelectionActivity::class.java)
            frameSelectionIntent.putExtra("ProductSku", sku)
            fragment.startActivityForResult(frameSelectionIntent, 150)
        } else {
            val galleryIntent = Intent(fragment.context, GalleryActivity::class.java)
            galleryIntent.putExtra("ParamProductSku", sku)
            galleryIntent.putExtra("ParamNewProduct", true)
            fragment.startActivityForResult(galleryIntent, 110)
        }
    }

    /**
     * Continues after frame selection by opening the gallery for a new product with the chosen
     * frame color, under the same request code 110 as the frameless path.
     */
    fun onFrameSelected(sku: String, frameColor: String) {
        val productIntent = Intent(fragment.context, GalleryActivity::class.java)
        productIntent.putExtra("ParamProductSku", sku)
        productIntent.putExtra("ParamFrameColor", frameColor)
        productIntent.putExtra("ParamNewProduct", true)
        fragment.startActivityForResult(productIntent, 110)
    }
}
