/*
 * Alignment choices for one axis, mapped to Android gravity by LayoutAlign.
 */
package com.dalsadex.data.domain

enum class LayoutGravity {

    LEFT, START, CENTER, RIGHT, END

}
