/*
 * Shows the cart's saved projects as a list and lets the user edit or remove a row. Cart items
 * whose SKU is a bunch-view product share one row per bunch id, and every other item gets its own
 * row. onResume first replays a pending edit stored in the "projects" shared preferences through
 * ProductProcessor, then rebuilds the list. Editing opens the gallery or a SKU-specific edit
 * activity, and their results come back through onActivityResult by request code. Removal is
 * confirmed by a dialog built with event id 195; the EventBus handler for that id, registered only
 * while the view exists, deletes the row's products and rebuilds the list.
 */
package com.altetec.polagram.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.App
import com.altetec.polagram.activity.CartEditActivity
import com.altetec.polagram.activity.GalleryActivity
import com.altetec.polagram.activity.HomeActivity
import com.altetec.polagram.adapter.ProjectsRecyclerViewAdapter
import com.altetec.polagram.domain.Product
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.service.ProductEditService
import com.altetec.polagram.service.ProductProcessor
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.R

class HomeProjectsTabFragment: BaseHomeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.home_projects, container, false)
        // The cast assumes the host is HomeActivity; the button switches it to the "mainTab" tab.
        root.findViewById<View>(R.id.home_projects_empty_add_products_button).setOnClickListener {
            (activity as HomeActivity).selectTab("mainTab")
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so no event reaches this fragment while it
        // has no view.
        EventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        generateSavedProjectIfRequired()

        AnalyticsEventHelper.onProjectsScreenOpened()

        refreshProjects()
    }

    private fun generateSavedProjectIfRequired() {
        val prefs = App.getInstance().getSharedPreferences("projects", Context.MODE_PRIVATE)
        // The presence of "product_sku" marks a pending edit; missing values default to id 0,
        // isProject true and isEdit false. This method does not remove the keys.
        if (prefs.contains("product_sku")) {
            val prefSku = prefs.getString("product_sku", "")
            val productId = prefs.getLong("product_edit_id", 0)
            val isProject = prefs.getBoolean("isProject", true)
            val isEdit = prefs.getBoolean("isEdit", false)

            val item = ProductEditService.getEditInfo(productId)
            Logger.debug(LOG_TAG, "editInfo: $item")

            val processor = ProductProcessor(this, null)

            // Rebuilds the stored values as an Intent with the same extra names an activity result
            // carries, so setProductEditInfo handles them as it does a REQUEST_SELECT_IMAGE
            // result.
            val data = Intent()
            data.putExtra("product_sku", prefSku)
            data.putExtra("product_edit_id", productId)
            data.putExtra("product_state", item.savedState)
            data.putExtra("isProject", isProject)
            data.putExtra("isEdit", isEdit)
            processor.setProductEditInfo(data)
        }
    }

    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {
        // Events that do not match this fragment are ignored, and only id 195 is handled; its
        // "ids" array is always put in by setupProjectsList before the dialog is shown.
        if (!event.match(this)) return

        when (event.id) {
            195 -> {
                val ids = event.arguments.getLongArray("ids")!!
                onRemoveProject(ids)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A new processor is built for each result and is used only by the branches that need it.
        val processor = ProductProcessor(this, null)

        when (requestCode) {
            REQUEST_SELECT_IMAGE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    processor.setProductEditInfo(data)
                }
            }
            REQUEST_EDIT_PROJECT -> {

                if (resultCode == Activity.RESULT_OK && data != null) {

                    // A missing flag counts as false, so in that case the cart opens after
                    // editing.
                    val isProject = data.getBooleanExtra("isProject", false)

                    if (!isProject) {
                        openCart()
                    }
                }
            }
            140 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The !! throws when the result lacks the extra, as it does for "FrameColor"
                    // in the next branch.
                    val sku = data.getStringExtra("ProductSku")
                    processor.onCarrotSelected(sku!!)
                }
            }
            150 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val sku = data.getStringExtra("ProductSku")
                    val color = data.getStringExtra("FrameColor")
                    processor.onFrameSelected(sku!!, color!!)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openCart() {
        val cartIntent = Intent(context, CartEditActivity::class.java)
        startActivity(cartIntent)
    }

    private fun refreshProjects() {
        val items = App.getCart().listProjects()

        // The capacity is an upper bound, since grouping can only merge items into fewer rows.
        val result = ArrayList<ProjectItem>(items.size)

        for (item in items) {
            var resultItem: ProjectItem

            // For items A (bunch b1), B (plain) and C (bunch b1), the rows are [b1: A, C] and [B];
            // the search is linear over the rows built so far.
            if (ProductHelper.isBunchViewProduct(item.sku)) { // combine bunches
                val bunchId = ProductHelper.getProductBunchId(item)
                val find = result.find { bunchId == it.bunchId }
                if (find == null) {
                    resultItem = ProjectItem(bunchId)
                    result.add(resultItem)
                } else {
                    resultItem = find
                }
            } else {
                resultItem = ProjectItem()
                result.add(resultItem)
            }

            resultItem.products.add(item)
        }

        setupProjectsList(result)

        (activity as HomeActivity).updateProjectsCountBadge()
    }

    private fun setupProjectsList(items: List<ProjectItem>) {

        val recyclerView: RecyclerView? = view?.findViewById(R.id.home_projects_recycler_view)
        val emptyView: LinearLayout? = view?.findViewById(R.id.home_projects_empty_view)

        if (!items.isEmpty()) {
            recyclerView?.toggleVisibility(true)
            emptyView?.toggleVisibility(false)

        } else {
            recyclerView?.toggleVisibility(false)
            emptyView?.toggleVisibility(true)
        }

        // Reversed, so the last project in the cart list shows first; actions other than "edit"
        // and "remove" do nothing.
        val adapter = ProjectsRecyclerViewAdapter(items.reversed()) { item, action ->

            when (action) {
                "edit" -> {
                    onEditProject(item)
                }
                "remove" -> {
                    // remove confirm
                    val ids = LongArray(item.products.size)
                    // Takes every product id in the row, so removing a bunch removes all of its
                    // items.
                    for (i in 0 until item.products.size) {
                        ids[i] = item.products[i].id
                    }
                    val args = Bundle()
                    args.putLongArray("ids", ids)

                    showConfirmRemoveProjectDialog(args)
                }
            }
        }
        recyclerView?.adapter = adapter
    }

    private fun onEditProject(item: ProjectItem) {

        if (!isActivityValid()) {
            return
        }

        // The first product decides the path. Each row has at least one product, because
        // refreshProjects adds one in the same pass that creates the row.
        val product = item.products.first()

        AnalyticsEventHelper.onProjectEdited(product)

        if (!product.isEdit) {
            openGalleryActivity(item)
        } else {
            openEditActivity(item)
        }
    }

    private fun openEditActivity(item: ProjectItem) {
        val product = item.products.first()

        // The edit screen class depends on the SKU; if the lookup throws, its message is shown in
        // a dialog and nothing is opened.
        val processor: Class<*> = try {
            ProductEditHelper.getProductEditActivityClass(product.sku)
        } catch (e: Exception) {
            val dialog = MessageDialogFragment.Builder()
                .setMessage(e.message)
                .build()
            dialog.show(fragmentManager!!, "editProductError")
            return
        }

        var intent = Intent(context, processor)
        intent.putExtra("product_sku", product.sku)
        intent.putExtra("isProject", true)
        // A null or empty bunch id means a single product sent by id; otherwise the bunch id lets
        // the edit screen load the whole group.
        if (item.bunchId == null || item.bunchId.isEmpty()) {
            intent.putExtra("product_id", product.id)
        } else {
            intent.putExtra("product_bunch_id", item.bunchId)
        }
        startActivityForResult(intent, REQUEST_EDIT_PROJECT)
    }

    private fun openGalleryActivity(item: ProjectItem) {
        val product = item.products.first()

        val intent = Intent(context, GalleryActivity::class.java).apply {

            putExtra("ParamProductSku", product.sku)
            putExtra("ParamProductId", product.id)
            putExtra("ParamNewProduct", true)
        }
        // The result returns as REQUEST_SELECT_IMAGE and is handed to setProductEditInfo.
        startActivityForResult(intent, REQUEST_SELECT_IMAGE)
    }

    private fun showConfirmRemoveProjectDialog(args: Bundle) {
        ConfirmDialogFragment.Builder()
            .setEventId(195)
            .setEventArguments(args)
            .setTitle(getString(R.string.remove))
            .setMessage(getString(R.string.cart_edit_product_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build().show(parentFragmentManager, "remove")
    }

    private fun onRemoveProject(ids: LongArray) {

        // Ids no longer found in the cart are skipped, and the list is rebuilt once after the
        // loop.
        for (id in ids) {
            val cartItem = App.getCart().getById(id)
            if (cartItem != null) {

                App.getCart().remove(cartItem)

                AnalyticsEventHelper.onProjectDeleted(cartItem)
            }
        }

        refreshProjects()
    }

    /**
     * One list row; bunchId stays null for products that are not grouped, and products keeps the
     * cart order.
     */
    class ProjectItem(val bunchId: String? = null) {
        val products = mutableListOf<Product>()

        override fun toString(): String {
            return "ProjectItem(bunchId=$bunchId, products=$products)"
        }
    }

    companion object {

        private const val LOG_TAG = "HomeProjects"

        const val REQUEST_SELECT_IMAGE = 110
        const val REQUEST_EDIT_PROJECT = 120
    }
}
