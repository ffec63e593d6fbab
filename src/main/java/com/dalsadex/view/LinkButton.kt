/*
 * Button that underlines its text when its underlined styleable attribute is set to true.
 */
package com.dalsadex.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dalsadex.ui.R

/**
 * Link button view
 * 		Custom view that implement link button behaviour
 *
 */
class LinkButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatButton(context, attrs, defStyle) {

	init {
		// Without attrs, nothing is read, so the text stays plain.
		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(attrs, R.styleable.LinkButton, defStyle, 0)
			if (attributes.hasValue(R.styleable.LinkButton_underlined)) {
				if(attributes.getBoolean(R.styleable.LinkButton_underlined, false)) {
					// OR keeps the paint flags that are already set and only adds underlining.
					// When the attribute is false, the flags are left untouched.
					this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
				}
			}
			// The TypedArray is recycled once after reading, whatever the attribute held.
			attributes.recycle()
		}
	}
}
