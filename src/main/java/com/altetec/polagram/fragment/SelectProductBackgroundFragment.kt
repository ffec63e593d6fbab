/*
 * Lists the background options configured for a product SKU and offers a back control that pops
 * the parent fragment manager's back stack. The SKU, the current selection and an event id are
 * passed in through arguments by createInstance. Tapping an option of type "color" posts a
 * SelectColorEvent carrying that event id and the option's code. Other option types do nothing.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.adapter.SelectProductBackgroundAdapter
import com.altetec.polagram.domain.ProductBackgroundItemConfig
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.SelectColorEvent
import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.widget.BlockEventsTouchListener

class SelectProductBackgroundFragment : BaseFragment() {
    companion object {
        private const val ARGUMENT_EVENT_ID = "EventId"
        private const val ARGUMENT_PRODUCT_SKU = "productSku"
        private const val ARGUMENT_SELECTED_COLOR = "selectedColor"

        fun createInstance(@IdRes eventId: Int, productSku: String, selectedColor: String): SelectProductBackgroundFragment {
            val fragment = SelectProductBackgroundFragment()
            val arguments = Bundle().also {
                it.putInt(ARGUMENT_EVENT_ID, eventId)
                it.putString(ARGUMENT_PRODUCT_SKU, productSku)
                it.putString(ARGUMENT_SELECTED_COLOR, selectedColor)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.select_product_background, container, false)
        rootView.setOnTouchListener(BlockEventsTouchListener())
        val colorsListView: RecyclerView = rootView.findViewById(R.id.select_color_list)
        val productSku = requireArguments().getString(ARGUMENT_PRODUCT_SKU)
        val selectedColor = requireArguments().getString(ARGUMENT_SELECTED_COLOR)
        // Throws if the SKU argument is missing.
        val productInfoConfig = ProductInfoConfigService.getConfig(productSku!!)
        // An adapter is set only when a config exists and has at least one background. Otherwise
        // the list stays without an adapter.
        if (productInfoConfig != null && productInfoConfig.backgrounds != null && productInfoConfig.backgrounds.size > 0) {
            val colorConfigs = productInfoConfig.backgrounds!!
            // Throws if the selected-color argument is missing.
            val selectedColorAdapter = SelectProductBackgroundAdapter(colorConfigs, selectedColor!!) { onColorClick(it) }
            colorsListView.adapter = selectedColorAdapter
        }

        val goBackView: View = rootView.findViewById(R.id.select_color_back)
        goBackView.setOnClickListener { onNavigateBackClick(it) }
        return rootView
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onColorClick(colorConfig: ProductBackgroundItemConfig) {
        if (colorConfig.type == "color") {
            val colorCode = colorConfig.code
            // The event id is read back from the arguments at click time, so it matches whatever
            // was given to createInstance.
            val eventId = requireArguments().getInt(ARGUMENT_EVENT_ID)
            EventBus.getInstance().post(SelectColorEvent(activity, eventId, null, colorCode))
        }
    }
}
