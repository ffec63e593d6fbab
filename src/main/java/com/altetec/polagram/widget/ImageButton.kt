/*
 * Image button whose common button setup is delegated to ViewHelper.initButtonView with the XML
 * attributes. @JvmOverloads generates the constructors that layout inflation needs.
 */
package com.altetec.polagram.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.altetec.polagram.util.ViewHelper

class ImageButton @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageButton(context, attributeSet, defStyleAttr) {

    init {
        ViewHelper.initButtonView(this, context, attributeSet)
    }
}
