/*
 * A single-page layout preview that wraps its one page in an array for the base drawable and adds
 * nothing else.
 */
package com.dalsadex.image

import com.dalsadex.data.domain.LayoutPreviewPage

class SimpleLayoutPreviewDrawable(page: LayoutPreviewPage,
                                  bgColor: Int,
                                  lineColor: Int) : BaseLayoutPreviewDrawable(arrayOf(page), bgColor, lineColor)
