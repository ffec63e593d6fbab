/*
 * Each constant pairs a font name string with the id of a font resource in the ui module's R
 * class, giving one enum that carries both forms of a font.
 */
package com.dalsadex.text

import androidx.annotation.FontRes
import com.dalsadex.ui.R

enum class FontType(
    val fontName: String,
    @FontRes
    val resourceId: Int
) {
    AVENIR_BLACK("Avenir-Black", R.font.avenir_black),
    AVENIR_BOOK("Avenir-Book", R.font.avenir_book),
    /**
     * fontName does not always follow the constant name: here "Regular" is dropped, as it is for
     * LIBRE_BASKERVILLE_REGULAR and NICKAINLEY_REGULAR, while RECOLETA_REGULAR keeps it.
     */
    BEBAS_NEUE_REGULAR("Bebas-Neue", R.font.bebas_neue_regular),
    LATO_BLACK("Lato-Black", R.font.lato_black),
    LATO_BOLD("Lato-Bold", R.font.lato_bold),
    LATO_MEDIUM("Lato-Medium", R.font.lato_medium),
    LIBRE_BASKERVILLE_REGULAR("Libre-Baskerville", R.font.libre_baskerville_regular),
    NICKAINLEY_REGULAR("Nickainley", R.font.nickainley_regular),
    PPFORMULA_CONDENSED_BOLD(
        "PPFormulaCondensed-Bold",
        R.font.ppformula_condensed_bold
    ),
    RECOLETA_BOLD("Recoleta-Bold", R.font.recoleta_bold),
    RECOLETA_REGULAR("Recoleta-Regular", R.font.recoleta_regular),
    ROBOTO("Roboto", R.font.roboto),
    ROBOTO_BOLD("Roboto-Bold", R.font.roboto_bold),
    ROBOTO_MEDIUM("Roboto-Medium", R.font.roboto_medium),
    OPENSANS_REGULAR("OpenSans-Regular", R.font.opensans_regular),
    OPENSANS_BOLD("OpenSans-Bold", R.font.opensans_bold),
    OPENSANS_SEMIBOLD("OpenSans-SemiBold", R.font.opensans_semibold),
    OPENSANS_EXTRABOLD("OpenSans-ExtraBold", R.font.opensans_extrabold)
}
