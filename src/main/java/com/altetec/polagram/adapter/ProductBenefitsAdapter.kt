/*
 * Inflates one page per ProductBenefit and fills it with the benefit's icon text and title. Page
 * sizes come from the width passed in: itemWidth and offset are computed once from it.
 * getPageWidth gives the first position a smaller fraction than the middle ones, and the last
 * position a larger one.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.R
import com.altetec.polagram.databinding.ProductBenefitsItemBinding
import com.altetec.polagram.domain.ProductBenefit
import kotlin.math.roundToInt

class ProductBenefitsAdapter(private val inflater: LayoutInflater, width: Int) :
    BasePagerItemAdapter<ProductBenefit>() {

    private val language = inflater.context.getString(R.string.locale_language);

    /**
     * With width 1000, itemWidth is 666 and offset is round(0.5 × 334) = 167, which is half the
     * space left beside one item.
     */
    private val itemWidth = (width * 0.66584f).roundToInt()
    private val offset = (0.5F * (width - itemWidth)).roundToInt()

    override fun getPageWidth(position: Int): Float {
        // Position 0 is checked first, so a single-item adapter (where count - 1 == 0) also gets
        // the first-page fraction.
        if(position==0){
            return 0.49876004f
        }else if(count-1 == position) {
            return 0.83292f
        }
        return 0.66584f
    }

    override fun createItemView(container: ViewGroup, position: Int): View {
        val obj = getItem(position)
        val binding = ProductBenefitsItemBinding.inflate(inflater, container, false)

        val view = binding.root
        // Only pages after the first get the left offset; the first page's left padding is forced
        // to zero.
        if (position != 0) {
            view.setPadding(offset, view.paddingTop, view.paddingRight, view.paddingBottom)
        }else{
            view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
        }
        // With a single item, the content keeps the width from its layout instead of itemWidth.
        if (count > 1) {
            binding.productBenefitsItemContent.layoutParams.width = itemWidth
        }
        // The obj!! assertion throws if getItem returns null for this position.
        binding.productBenefitsItemImage.text = obj!!.icon
        binding.productBenefitsItemDescription.text = obj.title

        return view
    }

    companion object {
        private const val PRODUCT_PREVIEW_BENEFITS_HALF_RATE = 0.16707999f
    }
}
