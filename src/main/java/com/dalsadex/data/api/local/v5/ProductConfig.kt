/*
 * Defines a product's configuration, read from JSON through Jackson annotations and passed between
 * Android components as a Parcelable. At construction the class resolves a product type and its
 * tags. If the JSON supplies a type, that type is used. Otherwise the type is derived from the
 * first variant's SKU through the companion's prefix rules. Helpers select variants by SKU and
 * pair this product with one variant. writeToParcel and CREATOR must write and read fields in
 * exactly the same order and framing, so any new field has to be added at the same position in
 * both.
 */
package com.dalsadex.data.api.local.v5

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.model.ProductSku

/**
 * Unknown JSON keys are skipped. Several constructor properties are private and are exposed only
 * through derived getters such as groupSku, viewType and type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProductConfig(
    @param:JsonProperty(value = "sku", required = true) val sku: String, @param:JsonProperty(
        value = "name_i18n", required = true
    ) val name: String,
    @param:JsonProperty(value = "description_i18n") val description: String?,
    @param:JsonProperty(value = "shipping_info") val shipping: ProductShippingConfig? = null,
    @param:JsonProperty(value = "reviews") val reviews: List<ProductReviewNote>? = null,
    @param:JsonProperty(
        value = "technical_infos", required = true
    ) val techInfo: List<ProductTechInfo>? = null,
    @param:JsonProperty("slides") val previews: List<ProductTechInfo>? = null,
    @param:JsonProperty("variants") val variants: List<ProductVariantConfig> = emptyList(),
    @param:JsonProperty("product_skus") private val groupSkus: List<String>? = null,
    @param:JsonProperty(value = "default_pattern") val defaultPattern: PatternConfig? = null,
    @param:JsonProperty("pricing_info") val prices: List<ProductPriceConfig>? = null,
    @param:JsonProperty("type") private val viewTypes: List<ProductViewTypeConfig>? = null,
    @param:JsonProperty(value = "creator_bo_type") private val typeConfig: ProductTypeConfig? = null,
    @param:JsonProperty("is_shipping_price_info_visible") val isShippingPriceInfoVisible: Boolean? = true,
    @param:JsonProperty("dimensions") val dimensions: ContentDimensionsConfig? = null,
    @param:JsonProperty("catalog_group") val relatedGroup: RelatedGroupConfig? = null,
    @param:JsonProperty("flyers") val flyers: List<FlyerConfig>? = null,
    @param:JsonProperty("related_products") val relatedProducts: RelatedProducts? = null,
): Parcelable {
    // Computed once, when the object is built, and excluded from JSON output. After unparcelling
    // it is derived again from the parcelled typeConfig and variants.
    @get:JsonIgnore
    val type: ProductTypeConfig =
        if (typeConfig?.baseType != null) {
            ProductTypeConfig(typeConfig.baseType, typeConfig.tags)
        } else {
            // The fallback uses the first variant's SKU, not this product's sku. With no variants
            // the SKU is null, which gives a null type and no tags.
            createMockProductTypeConfig(variants.firstOrNull()?.sku)
        }

    // Falls back to the product's own sku when product_skus is missing or empty.
    @get:JsonIgnore
    val groupSku: String
        get() = groupSkus?.firstOrNull() ?: sku

    // Only the first entry of the JSON "type" list is used.
    @get:JsonIgnore
    val viewType: ProductViewTypeConfig?
        get() = viewTypes?.firstOrNull()

    // Combines this product's sku and groupSku with the caller's variant SKU.
    fun getSku(productSku: String): ProductSku = ProductSku(sku, groupSku, productSku)

    // Returns null when no variant has exactly this SKU. If SKUs repeat, the first one in list
    // order wins.
    fun getVariantConfig(skuVariant: String): ProductVariantConfig? =
        variants.firstOrNull { it.sku == skuVariant }

    fun toPairConfig(skuVariant: String? = null): ProductConfigPair? {
        // An empty string is treated like null and selects the first variant, not a variant whose
        // SKU is "".
        val variant = if (skuVariant.isNullOrEmpty()) variants.firstOrNull() else getVariantConfig(skuVariant)
        // Returns null when there are no variants or when the requested SKU has no match.
        return variant?.let { ProductConfigPair.createInstance(this, it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductConfig) return false
        // Equality compares only these content fields. groupSkus, reviews, defaultPattern,
        // viewTypes, typeConfig, visibility, dimensions, relatedGroup and flyers are ignored.
        return sku == other.sku && name == other.name
                && description == other.description
                && shipping == other.shipping && techInfo == other.techInfo
                && previews == other.previews && variants == other.variants
                && prices == other.prices
                && relatedProducts == other.relatedProducts
    }

    // Hashing on sku alone stays consistent with equals, because equal objects always share a sku.
    override fun hashCode(): Int = sku.hashCode()

    companion object {
        // Derives a product type and its tags from the SKU naming
        fun createMockProductTypeConfig(sku: String?): ProductTypeConfig {
            // The flags start false, and each branch sets only the ones that apply to its family.
            // A null or unmatched SKU leaves type null and the tag list empty.
            var type: ProductType? = null
            val tags = ArrayList<String>()
            var isBabyBook = false
            var isPattern = false
            var isMini = false
            var isBackground = false
            var isHardcover = false
            var isSmartCrop = false
            var hasLandscapeView = false
            var hasPortraitView = false
            var isRotatable = false
            var isFramed = false
            // Branches are tested top to bottom and only the first match runs, so exact matches
            // must come before the prefixes that would also catch them.
            when {
                // Has to precede the "print_" branch, which "print_photostrips" would otherwise
                // match.
                sku == "print_photostrips" -> {
                    type = ProductType.PHOTOSTRIP
                    isBackground = true
                }

                sku?.startsWith("print_") == true || sku?.startsWith("kiosk_print_") == true -> {
                    type = ProductType.PRINT
                    isBackground = sku.contains("vintage")
                }

                sku?.startsWith("sticker_") == true -> {
                    type = ProductType.STICKER
                }

                // For example, "book_21x28_hard" is a book that is not baby or mini, not pattern,
                // background, hardcover and portrait, with smart crop off because of hardcover.
                // That gives the tags background, hardcover and portrait.
                sku?.startsWith("book_") == true -> {
                    type = ProductType.BOOK
                    isBabyBook = sku.contains("15x10")
                    // A baby book, which is any SKU containing 15x10, always counts as mini too.
                    isMini = sku.contains("14x14") || isBabyBook
                    isPattern = sku.contains("pattern")
                    // Background applies only to books that are neither mini nor pattern.
                    isBackground = !isMini && !isPattern
                    isHardcover = sku.contains("_hard")
                    hasLandscapeView = sku.contains("28x21")
                    hasPortraitView = sku.contains("21x28")
                    // Smart crop needs the 21x28 portrait size and a non-hardcover binding.
                    isSmartCrop = hasPortraitView && !isHardcover
                }

                sku?.startsWith("diy_") == true -> {
                    type = ProductType.BOX
                    isBackground = true
                }

                sku?.startsWith("box_") == true -> {
                    type = ProductType.BOX
                    isPattern = true
                    isBackground = sku.contains("vintage")
                }

                sku?.startsWith("calendar_") == true -> {
                    type = ProductType.CALENDAR
                }

                sku?.startsWith("pouch_") == true -> {
                    type = ProductType.POUCH
                    isPattern = true
                }

                sku?.startsWith("canvas_") == true -> {
                    type = ProductType.CANVAS
                    // Square 30x30 canvases are not rotatable. All other canvas sizes are.
                    isRotatable = !sku.contains("30x30")
                }

                sku?.startsWith("magnet_") == true -> {
                    type = ProductType.MAGNET
                    isBackground = sku.contains("vintage")
                }

                // Does not clash with the "print_" branch, because "framed_print_" does not start
                // with "print_".
                sku?.startsWith("framed_print_") == true -> {
                    type = ProductType.FRAMED_PRINT
                    isFramed = true
                }

                sku?.startsWith("alu_") == true -> {
                    type = ProductType.ALUMINUM_PLATE
                    isRotatable = !sku.contains("30x30")
                }

                // Both plain and framed posters map to POSTER. The "framed_" prefix only adds the
                // framed tag.
                sku?.startsWith("poster_") == true || sku?.startsWith("framed_poster_") == true -> {
                    type = ProductType.POSTER
                    isRotatable = !(sku?.contains("30x30") ?: false)
                    isFramed = sku?.startsWith("framed_") == true
                }

                sku == "giftcard" -> {
                    type = ProductType.GIFTCARD
                }

                sku?.startsWith("greeting_card") == true -> {
                    type = ProductType.GREETING_CARD
                }

                sku?.startsWith("postcard_") == true -> {
                    type = ProductType.POSTCARD
                }

                sku?.startsWith("subscription_") == true -> {
                    type = ProductType.SUBSCRIPTION
                }

                // Matches "accessory" anywhere in the SKU, but only when no earlier prefix has
                // matched.
                sku?.contains("accessory") == true -> {
                    type = ProductType.ACCESSORY
                }
            }

            // Tags are appended in a fixed order, so the same SKU always produces the same list.
            if (isBabyBook) tags.add("babybook")
            if (isBackground) tags.add("background")
            if (isMini) tags.add("mini")
            if (isPattern) tags.add("pattern")
            if (isHardcover) tags.add("hardcover")
            if (isSmartCrop) tags.add("smartcrop")
            // When both orientations appear in the SKU, only landscape is tagged.
            when {
                hasLandscapeView -> tags.add("landscape")
                hasPortraitView -> tags.add("portrait")
            }
            if (isRotatable) tags.add("rotatable")
            if (isFramed) tags.add("framed")
            return ProductTypeConfig(type, tags)
        }

        // Reads values in the same sequence that writeToParcel writes them. Nullable fields carry
        // a leading 1 or 0 presence int.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductConfig> {
            // Both sku and name are always written non-null, so the `!!` holds only for parcels
            // produced by writeToParcel.
            override fun createFromParcel(parcel: Parcel): ProductConfig = ProductConfig(
                parcel.readString()!!, // sku
                parcel.readString()!!, // name
                parcel.readString(), // description
                parcel.readInt().takeIf { it != 0 }?.let { ProductShippingConfig.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // For nullable lists the presence int is followed by an element count, then
                    // that many elements.
                    List(parcel.readInt()) { ProductReviewNote.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    List(parcel.readInt()) { ProductTechInfo.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    List(parcel.readInt()) { ProductTechInfo.CREATOR.createFromParcel(parcel) }
                },
                List(parcel.readInt()) { ProductVariantConfig.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList(), // groupSkus
                parcel.readInt().takeIf { it != 0 }?.let { PatternConfig.CREATOR.createFromParcel(parcel) }, // defaultPattern
                parcel.readInt().takeIf { it != 0 }?.let {
                    List(parcel.readInt()) { ProductPriceConfig.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    List(parcel.readInt()) { ProductViewTypeConfig.CREATOR.createFromParcel(parcel) }
                },
                parcel.readInt().takeIf { it != 0 }?.let { ProductTypeConfig.CREATOR.createFromParcel(parcel) }, // typeConfig
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }, // isShippingPriceInfoVisible
                parcel.readInt().takeIf { it != 0 }?.let { ContentDimensionsConfig.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { RelatedGroupConfig.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let {
                    List(parcel.readInt()) {
                        FlyerConfig.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let { RelatedProducts.CREATOR.createFromParcel(parcel) }
            )

            // Required by Parcelable for array creation. The slots start out null.
            override fun newArray(size: Int): Array<ProductConfig?> = arrayOfNulls(size)
        }
    }

    // No file descriptors are written, so the content flags are 0.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(sku)
            writeString(name)
            writeString(description)
            // Writes 1 and then the object, or just 0 when it is null. CREATOR's `takeIf { it != 0
            // }` reads this framing back.
            shipping?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            // For a list of three reviews this writes 1, then 3, then each review in order. For
            // null it writes a single 0.
            reviews?.let { writeInt(1); writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
                ?: writeInt(0)
            techInfo?.let { writeInt(1); writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
                ?: writeInt(0)
            previews?.let { writeInt(1); writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
                ?: writeInt(0)
            // variants is non-null, so it is written without a presence flag, only the count and
            // the items, which matches the unflagged read in CREATOR.
            variants.let { writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
            // Paired with createStringArrayList, which restores a null list as null.
            writeStringList(groupSkus)
            defaultPattern?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            prices?.let { writeInt(1); writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
                ?: writeInt(0)
            viewTypes?.let { writeInt(1); writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
                ?: writeInt(0)
            typeConfig?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            // For example, true is written as 1 and then 1, false as 1 and then 0, and null as a
            // single 0.
            isShippingPriceInfoVisible?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            dimensions?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            relatedGroup?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            flyers?.let { writeInt(1); writeInt(it.size); it.forEach { item -> item.writeToParcel(this, flags) } }
                ?: writeInt(0)
            relatedProducts?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
        }
    }
}
