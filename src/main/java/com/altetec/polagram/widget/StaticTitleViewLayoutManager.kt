/*
 * Sizes and places a title container inside a page, using a spec given in preview units. The
 * public layoutTitle picks a scale factor from how thin the title band is against the preview's
 * shorter side. The private overload converts margins to page pixels with getTitleOffsets,
 * enlarges the container's MarginLayoutParams by that scale and pads the title view back to the
 * unscaled area. Vertical titles are rotated 270 degrees with sizes swapped.
 */
package com.altetec.polagram.widget

import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.domain.LayoutPreviewPageTitleSpec
import kotlin.math.roundToInt

class StaticTitleViewLayoutManager {

    fun layoutTitle(
        pageSize: Size,
        previewSize: SizeF,
        titleSpec: LayoutPreviewPageTitleSpec,
        @LayoutPreviewPageTitleSpec.Align align: Int,
        titleContainerView: View,
        titleView: View = titleContainerView
    ) {
        // Threshold band length: 13% of the preview's shorter side, e.g. 13 for a 100 by 200
        // preview.
        val minSize =
            previewSize.height.coerceAtMost(previewSize.width) * MIN_TITLE_SCALE_RATE
        val scaleX: Float
        val scaleY: Float
        // Orientation 0 is horizontal
        if (titleSpec.orientation == 0) {
            scaleX = 1f
            // A band thinner than minSize pushes the scale above 1, rounded to two decimals: a
            // band of 6.5 against minSize 13 gives 2 - 0.5 = 1.5, while bands of minSize or more
            // stay at 1.
            scaleY =
                ((2 - (previewSize.height - titleSpec.margin.top - titleSpec.margin.bottom) / minSize).times(
                    100
                )
                    .roundToInt() / 100f).coerceAtLeast(1f)
        } else {
            // Same rule across the width, using left and right margins.
            scaleX =
                ((2 - (previewSize.width - titleSpec.margin.left - titleSpec.margin.right) / minSize).times(
                    100
                ).roundToInt() / 100f).coerceAtLeast(1f)
            scaleY = 1f
        }
        layoutTitle(
            pageSize,
            previewSize,
            titleSpec,
            SizeF(scaleX, scaleY),
            align,
            titleContainerView,
            titleView
        )
    }

    private fun layoutTitle(
        pageSize: Size,
        previewSize: SizeF,
        titleSpec: LayoutPreviewPageTitleSpec,
        scale: SizeF,
        align: Int,
        titleContainerView: View,
        titleView: View
    ) {
        val layoutParams = titleContainerView.layoutParams as ViewGroup.MarginLayoutParams
        val offsets = getTitleOffsets(pageSize, previewSize, titleSpec.margin)
        val widthWithoutOffsets = pageSize.width - offsets.left - offsets.right
        val heightWithoutOffsets = pageSize.height - offsets.top - offsets.bottom
        // Half the extra length the scale adds on each axis, e.g. a 100 px band at scale 1.5 gives
        // (150 - 100) / 2 = 25 px per side.
        val scaledPaddings = Size(
            ((widthWithoutOffsets * scale.width - widthWithoutOffsets) / 2f).roundToInt(),
            ((heightWithoutOffsets * scale.height - heightWithoutOffsets) / 2f).roundToInt()
        )

        if (titleSpec.orientation == 0) {
            titleContainerView.rotation = 0f
            layoutParams.width = widthWithoutOffsets + scaledPaddings.width * 2
            layoutParams.height = heightWithoutOffsets + scaledPaddings.height * 2
            layoutParams.leftMargin = offsets.left
            layoutParams.topMargin = offsets.top

            // Equal padding keeps the title's content area at the unscaled size inside the
            // enlarged container.
            titleView.setPadding(
                scaledPaddings.width,
                scaledPaddings.height,
                scaledPaddings.width,
                scaledPaddings.height
            )

            // CENTER moves back by half the padding and LEFT or CENTER_VERTICAL by all of it; any
            // other alignment keeps the plain offsets.
            when (align) {
                Gravity.CENTER -> {
                    layoutParams.leftMargin -= scaledPaddings.width / 2
                    layoutParams.topMargin -= scaledPaddings.height / 2
                }
                Gravity.LEFT or Gravity.CENTER_VERTICAL -> {
                    layoutParams.leftMargin -= scaledPaddings.width
                    layoutParams.topMargin -= scaledPaddings.height
                }
            }
        } else {
            titleContainerView.rotation = 270f
            // Swapped because after rotation the container's own width runs along the page height.
            layoutParams.width = heightWithoutOffsets + scaledPaddings.height * 2
            layoutParams.height = widthWithoutOffsets + scaledPaddings.width * 2

            // Rotation pivots about the view centre, so the margins shift by half the width-height
            // difference to land the rotated box on the offsets, less the paddings.
            layoutParams.leftMargin = offsets.left + ((layoutParams.width - layoutParams.height) / -2) - scaledPaddings.width
            layoutParams.topMargin = offsets.top + (layoutParams.width - layoutParams.height) / 2 - scaledPaddings.height

            titleView.setPadding(
                scaledPaddings.height,
                scaledPaddings.width,
                scaledPaddings.height,
                scaledPaddings.width
            )
        }

        // Needed because the layout params were changed in place.
        titleContainerView.requestLayout()
    }

    companion object {
        private const val MIN_TITLE_SCALE_RATE = .13f

        /**
         * Converts preview-unit margins to page pixels per axis, e.g. page width 1000 over spec
         * width 100 turns a left margin of 5 into 50.
         */
        fun getTitleOffsets(pageSize: Size, specSize: SizeF, margin: RectF): Rect {
            val xScale = pageSize.width / specSize.width
            val yScale = pageSize.height / specSize.height
            return Rect(
                (margin.left * xScale).roundToInt(),
                (margin.top * yScale).roundToInt(),
                (margin.right * xScale).roundToInt(),
                (margin.bottom * yScale).roundToInt()
            )
        }
    }
}
