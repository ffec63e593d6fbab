/*
 * Shows the user's saved projects as a list tab and lets them edit or remove each one. Every
 * emission of the view model's project list builds a new adapter, whose item callbacks route
 * "edit" and "remove" actions here. Editing starts either the gallery or a SKU-specific editor for
 * a result, and both results go to the base class's onProductSaveResult. Removal opens a confirm
 * dialog that carries the product ids in a Bundle, and the acceptance comes back as a
 * DialogRetryEvent on the event bus.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.GalleryActivity
import com.altetec.polagram.databinding.HomeProjectsBinding
import com.altetec.polagram.domain.ProjectItem
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.ProductPreviewUpdateEvent
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.fragment.BaseProductCreateFragment
import com.altetec.polagram.fragment.ConfirmDialogFragment
import com.altetec.polagram.fragment.MessageDialogFragment
import com.altetec.polagram.mvvm.viewmodels.HomeProjectsTabViewModel
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.mvvm.views.adapter.ProjectsRecyclerViewAdapter
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ProductEditHelper

class HomeProjectsTabFragment : BaseProductCreateFragment() {

    /**
     * Scoped to this fragment, so the view model survives view recreation but not the fragment
     * itself.
     */
    private val viewModel by viewModels<HomeProjectsTabViewModel>()

    private lateinit var binding: HomeProjectsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeProjectsBinding.inflate(inflater, container, false)
        // The cast assumes the host is HomeActivity and throws ClassCastException under any other
        // activity.
        binding.homeProjectsEmptyAddProductsButton.setOnClickListener {
            (activity as HomeActivity).selectTab("mainTab");
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and binding is no
        // longer valid.
        viewModel.projectItemsLiveData.observe(viewLifecycleOwner, ::setupProjectsList)
        // Paired with the unregister in onDestroyView, so the bus handlers that touch binding run
        // only while a view exists.
        EventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEventHelper.onProjectsScreenOpened()
        // Recomputes the projects from the current cart on every resume, which refreshes the list
        // after returning from the gallery or editor; the cart value may be null.
        viewModel.onCartChanged(ProductService.cartLiveData.value)
    }

    override fun navigateToProjectsView() {
        // do nothing
    }

    @Subscribe
    fun onDialogRetry(event: DialogRetryEvent) {
        // Filters on this fragment and dialog id 195, so confirmations from other dialogs are
        // ignored.
        if (event.match(this, REMOVE_PROJECT_DIALOG)) {
            onConfirmRemoveProject(event.arguments)
        }
    }

    @Subscribe
    fun onProductPreviewUpdate(event: ProductPreviewUpdateEvent) {
        val product = event.product
        // Only a project product forces a full redraw of the list; an update for any other product
        // leaves it unchanged.
        if (product.project) {
            (binding.homeProjectsRecyclerView.adapter)?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both request codes 110 and 120 are handled the same way, and every other code is passed
        // to the superclass.
        if (requestCode == REQUEST_SELECT_IMAGE || requestCode == REQUEST_EDIT_PROJECT) {
            onProductSaveResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupProjectsList(projects: List<ProjectItem>) {
        // The two toggles are complementary, so an empty list shows only the empty view.
        binding.homeProjectsRecyclerView.toggleVisibility(projects.isNotEmpty())
        binding.homeProjectsEmptyView.toggleVisibility(projects.isEmpty())

        // Action strings other than "remove" and "edit" fall through and do nothing.
        val adapter = ProjectsRecyclerViewAdapter(projects) { item, action ->
            when (action) {
                "remove" -> onDeleteProject(item)
                "edit" -> onEditProject(item)
            }
        }
        binding.homeProjectsRecyclerView.adapter = adapter
    }

    private fun onEditProject(item: ProjectItem) {
        if (!isActivityValid()) {
            return
        }

        // first() throws on a project with no products, and only that first product drives
        // analytics and the choice of screen.
        val product = item.products.first()
        AnalyticsEventHelper.onProjectEdited(product)

        // A product not yet in edit mode goes to the gallery to pick images, and otherwise goes
        // straight to its editor.
        if (!product.isEdit) {
            openGalleryActivity(item)
        } else {
            openEditActivity(item)
        }
    }

    private fun onDeleteProject(item: ProjectItem) {
        val arguments = Bundle()

        // Collects the id of every product in the project; products with ids 5 and 9 give [5, 9].
        arguments.putLongArray(DELETE_PRODUCT_IDS, item.products.map { product -> product.id }.toLongArray())
        showConfirmRemoveProjectDialog(arguments)
    }

    private fun openEditActivity(item: ProjectItem) {
        val product = item.products.first()
        val activityClass: Class<*>

        try {
            // If the SKU has no editor class, the exception's message is shown in a dialog and the
            // edit is abandoned.
            activityClass = ProductEditHelper.getProductEditActivityClass(product.sku)
        } catch (error: Exception) {
            MessageDialogFragment.Builder()
                .setMessage(error.message)
                .build()
                .show(parentFragmentManager, "editProductError")
            return
        }

        val intent = Intent(context, activityClass)
        intent.putExtra("product_sku", product.sku)
        intent.putExtra("project_enabled", true)

        // A non-empty bunch id takes precedence, and a null or "" bunch id falls back to the
        // single product id.
        if (item.bunchId.isNullOrEmpty()) {
            intent.putExtra("product_id", product.id)
        } else {
            intent.putExtra("product_bunch_id", item.bunchId)
        }

        startActivityForResult(intent, REQUEST_EDIT_PROJECT)
    }

    private fun openGalleryActivity(item: ProjectItem) {
        val product = item.products.first()
        val intent = Intent(context, GalleryActivity::class.java)
        intent.putExtra("ParamProductSku", product.sku)
        intent.putExtra("ParamProductId", product.id)
        intent.putExtra("ParamNewProduct", true)
        startActivityForResult(intent, REQUEST_SELECT_IMAGE)
    }

    private fun showConfirmRemoveProjectDialog(arguments: Bundle) {
        // The event id and arguments come back through the DialogRetryEvent, which links
        // acceptance to onConfirmRemoveProject.
        ConfirmDialogFragment.Builder()
            .setEventId(REMOVE_PROJECT_DIALOG)
            .setEventArguments(arguments)
            .setTitle(getString(R.string.remove))
            .setMessage(getString(R.string.cart_edit_product_remove_message))
            .setDeclineButton(getString(R.string.dialog_button_cancel))
            .setAcceptButton(getString(R.string.dialog_button_yes))
            .build()
            .show(parentFragmentManager, "remove")
    }

    private fun onConfirmRemoveProject(arguments: Bundle) {
        val productIds = arguments.getLongArray(DELETE_PRODUCT_IDS)
        // The !! throws if the key is missing, but onDeleteProject always puts it before the
        // dialog is shown.
        viewModel.removeProject(productIds!!)
    }

    companion object {
        private const val LOG_TAG = "HomeProjects"
        private const val REMOVE_PROJECT_DIALOG = 195

        private const val DELETE_PRODUCT_IDS = "ProductsIds"
        private const val REQUEST_SELECT_IMAGE = 110
        private const val REQUEST_EDIT_PROJECT = 120
    }
}
