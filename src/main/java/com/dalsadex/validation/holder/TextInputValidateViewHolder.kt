/*
 * Validates the layout's edit text, which must exist, and shows errors on the layout.
 */
package com.dalsadex.validation.holder

import com.google.android.material.textfield.TextInputLayout

open class TextInputValidateViewHolder(
    layout: TextInputLayout
) : TextViewValidateViewHolder(layout.editText !!, layout)
