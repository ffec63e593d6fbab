/*
 * Supplies a greeting-card thumbnail. It uses the default PAGE layout placed between a back
 * drawable and a front drawable, with no layout shadow.
 */
package com.dalsadex.image.thumb

import android.graphics.RectF

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.domain.LayoutPreviewType
import com.dalsadex.ui.R

class GreetingCardProductThumbSource(
    config: LayoutsConfig,
    target: ProductThumbTarget
) : BaseGroupProductThumbSource(target) {

    override val backgroundDrawable = getDrawable(R.drawable.product_pic_greeting)

    override val foregroundDrawable = getDrawable(R.drawable.product_pic_greeting_front)

    override val isDrawLayoutShadow = false

    override val layoutOffset = RectF(0.125f, 0f, 0.125f, 0f)

    override val layoutPreview = config.getDefaultPage(LayoutPreviewType.PAGE)!!

    /**
     * Marks the layout as tied to orientation, unlike the base default of false.
     */
    override val isLayoutRelatedOrientation = true
}
