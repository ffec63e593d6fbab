package com.dalsadex.util

import android.content.Context
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductOptionConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.ui.R
import java.util.Objects

/**
 * Get the [ProductOptionConfig] for the frame color(s) of a given [ProductVariantConfig].
 *
 * @param productVariantConfig the variant where to look for the config
 * @return the config for the frame color(s)
 */
fun getProductFrameOptionConfig(productVariantConfig: ProductVariantConfig): ProductOptionConfig? {

    // Returns null both when the variant has no options and when none has the "frame_type" id.
    return productVariantConfig.options?.find { it.id == "frame_type" }
}

/**
 * Get the available frame color(s) from the given frame option config.
 *
 * @param frameOptionConfig the option configuration
 * @return the list with the frame color(s), e.g. ("wood-black", "wood-nature")
 */
fun getProductFrameOptionColors(frameOptionConfig: ProductOptionConfig): List<String> {

    // Any option other than "frame_type" yields an empty list rather than mapping unrelated
    // choices to colours.
    if (frameOptionConfig.id != "frame_type") {
        return emptyList()
    }

    // Every choice becomes a colour, and unknown choice ids become "wood-black". With two or more
    // entries starting with "wood-nature", the whole list is reversed, e.g. ("wood-nature",
    // "wood-black") becomes ("wood-black", "wood-nature").
    return buildList {
        frameOptionConfig.items.forEach { frameOptionChoiceConfig ->
            add(getProductFrameOptionChoiceColor(frameOptionChoiceConfig))
        }
    }.run {
        // reverse the order when the natural frame comes first, e.g. ("wood-black", "wood-nature")
        if (this.size > 1 && this.first() == "wood-nature") this.reversed()
        else this
    }
}

fun getProductFrameOptionChoiceColor(frameOptionChoiceConfig: ProductOptionChoiceConfig) =
    getProductFrameOptionChoiceColor(frameOptionChoiceConfig.id)

/**
 * Unknown choice ids default to "wood-black", the same default used when a colour is null below.
 */
fun getProductFrameOptionChoiceColor(frameOptionChoiceId: String) = when (frameOptionChoiceId) {
    "frame_type_wood_nature" -> "wood-nature"
    "frame_type_wood_black" -> "wood-black"
    else -> "wood-black"
}

/**
 * A null colour is treated as "wood-black", so the !! branch only sees non-null values.
 * Unrecognised colours pass through unchanged as the choice id.
 */
fun getProductFrameOptionChoiceId(frameColor: String?) = when (frameColor ?: "wood-black") {
    "wood-nature" -> "frame_type_wood_nature"
    "wood-black" -> "frame_type_wood_black"
    else -> frameColor!!
}

/**
 * Maps the "glossy" and "matte" names to choice ids. Any other value is returned as is.
 */
fun getProductPaperTypeOptionChoiceId(paperTypeV4: String) = when (paperTypeV4) {
    "glossy" -> "paper_type_glossy"
    "matte" -> "paper_type_matte"
    else -> paperTypeV4
}

/**
 * Get all [ProductOptionConfig] available for a given [ProductVariantConfig] where
 * there is more than one option to choose from.
 *
 * @param productVariantConfig the product variant config
 * @return the list of product option config
 */
fun getProductOptionsConfigs(productVariantConfig: ProductVariantConfig): List<ProductOptionConfig> {
    // Options with zero or one choice are dropped, because they offer nothing to choose.
    return getUnfilteredProductOptionsConfigs(productVariantConfig)
            .filter { it.items.size > 1 } // filter out options that gives only one option
}

/**
 * Only "paper_finish" and "border_type" options are considered. A variant with null options gives
 * an empty list.
 */
private fun getUnfilteredProductOptionsConfigs(productVariantConfig: ProductVariantConfig): List<ProductOptionConfig> {
    return productVariantConfig.options
            ?.filter { it.id == "paper_finish" || it.id == "border_type" }
            .orEmpty()
}

/**
 * @return set of unique product options with more than one choice, from all applicable variants
 */
fun getProductOptionsConfigs(
        context: Context,
        productSku: String,
        productConfig: ProductConfig
): Set<ProductOptionConfig> {

    // return only options with more than one option to choose from
    return getUnfilteredProductOptionsConfigs(context, productSku, productConfig).filter { it.items.size > 1 }.toSet()
}

/**
 * @return set of unique product options, e.g. paper type, border etc, from all applicable variants
 */
fun getUnfilteredProductOptionsConfigs(
        context: Context,
        productSku: String,
        productConfig: ProductConfig
): Set<ProductOptionConfig> {

    // A set so that identical options shared by several variants appear once. This depends on
    // ProductOptionConfig equality.
    val productOptionConfigs = mutableSetOf<ProductOptionConfig>()

    // add virtual content product option
    getProductContentOptionConfig(context, productConfig)?.let {
        productOptionConfigs.add(it)
    }

    // find the selected variant
    val selectedVariantConfig = productConfig.variants.find { it.sku == productSku }
    // When the SKU matches no variant, the options of all variants are merged instead.
    if (selectedVariantConfig != null) {
        productOptionConfigs.addAll(getUnfilteredProductOptionsConfigs(selectedVariantConfig))
    } else {
        // add all options from all variants
        productConfig.variants.forEach { productVariantConfig ->
            productOptionConfigs.addAll(getUnfilteredProductOptionsConfigs(productVariantConfig))
        }
    }

    return productOptionConfigs
}

/**
 * Creates a virtual content option that lets the customer select the box format among the
 * box creator variants, or null if there are fewer than two of them.
 */
fun getProductContentOptionConfig(context: Context, productConfig: ProductConfig): ProductOptionConfig? {

    val boxCreatorVariants = productConfig.variants.filter { ProductHelper.isBoxCreatorProduct(it.sku) }
    // A content option needs at least two box formats to choose between.
    if (boxCreatorVariants.size < 2) {
        return null
    }

    val options = boxCreatorVariants.map { config ->
        getBoxFormatOptionChoice(context, config)
    }

    // The first box creator variant's SKU is the default choice.
    return ProductOptionConfig("content", options.first().id, Objects.requireNonNull(context.getString(R.string.carrot_selection_size)), options)
}

/**
 * Creates a [ProductOptionChoiceConfig] for a given box creator variant.
 */
private fun getBoxFormatOptionChoice(context: Context, config: ProductVariantConfig): ProductOptionChoiceConfig {
    // SKUs not listed here fall back to the variant's apiCode as the displayed name.
    val name =  when(config.sku) {
        "box_print_minivintage_print_10x7" -> context.getString(R.string.print_format_10x7)
        "box_print_classic_10x13" -> context.getString(R.string.print_format_10x13)
        "box_print_classic_10x15" -> context.getString(R.string.print_format_10x15)
        "diy_book_32x22_10x15" -> context.getString(R.string.print_format_10x15)
        "vintage_book_classic_10x7" -> context.getString(R.string.print_format_10x7)
        "box_print_vintage_classic_10x10" -> context.getString(R.string.print_format_10x10)
        "diy_book_32x22_10x7" -> context.getString(R.string.print_format_10x7)
        "vintage_book_classic_10x15" -> context.getString(R.string.print_format_10x15)
        "vintage_book_premium_10x15" -> context.getString(R.string.print_format_10x15)
        "pouch_print_classic_10x13" -> context.getString(R.string.print_format_10x13)
        "pouch_print_classic_10x15" -> context.getString(R.string.print_format_10x15)
        "box_print_minivintage" -> context.getString(R.string.print_format_vintage)
        "box_print_vintage_classic" -> context.getString(R.string.print_format_vintage)
        "box_print_vintage_biggie_10x10" -> context.getString(R.string.print_format_10x10)
        "box_print_vintage_biggie" -> context.getString(R.string.print_format_vintage)
        "vintage_book_premium_10x7" -> context.getString(R.string.print_format_10x7)
        else -> config.apiCode

    }

    // The choice id is the variant SKU, so a selected choice maps straight back to its variant.
    return ProductOptionChoiceConfig(config.sku, name, null, null)
}
