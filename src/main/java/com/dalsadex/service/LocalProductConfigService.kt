/*
 * Loads three lists of local configuration from raw JSON resources once, on first access to the
 * object, and answers lookups against them. Backgrounds are chosen by product code and an optional
 * regex on the background id, fonts by product type name or SKU, and uploads by taking the first
 * entry. A resource that fails to open or parse leaves its list null, so the background and font
 * lookups then return null.
 */
package com.dalsadex.service

import com.fasterxml.jackson.databind.ObjectMapper
import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.LocalBackgroundConfig
import com.dalsadex.data.domain.LocalFontsConfig
import com.dalsadex.data.domain.LocalUploadConfig
import com.dalsadex.data.domain.ProductEditConfig
import com.dalsadex.ui.R
import com.dalsadex.util.IOUtils
import java.io.InputStream
import java.util.Locale

object LocalProductConfigService {
    
    private const val LOG_TAG = "LocalProductConfigService"

    private val backgroundConfigs: List<LocalBackgroundConfig>?
    private val fontConfigs: List<LocalFontsConfig>?
    private val uploadConfigs: List<LocalUploadConfig>?
    
    init {
        // Runs once, on first access to the object; the three loads are independent, so their
        // order does not matter.
        backgroundConfigs = getConfig(R.raw.local_backgrounds_config, LocalBackgroundConfig::class.java)
        fontConfigs = getConfig(R.raw.local_fonts_config, LocalFontsConfig::class.java)
        uploadConfigs = getConfig(R.raw.local_upload_config, LocalUploadConfig::class.java)
    }

    /**
     * Keeps entries whose code equals the product type ignoring case and whose matcher fully
     * matches the id, or which have no matcher; a matching regex entry wins over a catch-all.
     * Example: entries (mug, none) and (mug, "bg_.*") with id "bg_1" keep both and return the
     * second; with id "x" only the first is kept and returned.
     */
    fun getBackgroundConfig(backgroundId: String, baseProductType: String): LocalBackgroundConfig? {
        val productBackgrounds = backgroundConfigs?.filterTo(arrayListOf()) {
            if (it.code.equals(baseProductType, true)) {
                val matcher = it.matcher
                if (!matcher.isNullOrEmpty()) {
                    // The regex is compiled again for every candidate entry on each call.
                    val pattern = Regex(matcher)
                    pattern.matches(backgroundId)
                } else {
                    true
                }
            } else {
                false
            }
        }
        return if (!productBackgrounds.isNullOrEmpty()) {
            productBackgrounds.firstOrNull { !it.matcher.isNullOrEmpty()} ?: productBackgrounds.first()
        } else {
            null
        }
    }

    fun getFontsConfig(productEditConfig: ProductEditConfig): LocalFontsConfig? =
        getFontsConfig(
            productEditConfig.productConfig.type.baseType,
            productEditConfig.variantConfig.sku
        )

    /**
     * A non-null product type decides the search and the SKU is then ignored; the first matching
     * entry is returned.
     */
    fun getFontsConfig(productType: ProductType?, sku: String): LocalFontsConfig? {
        return if (productType != null) {
            // Locale.ENGLISH keeps lowercasing independent of the device locale, for example the
            // Turkish dotless i.
            val productTypeString = productType.name.lowercase(Locale.ENGLISH)
            fontConfigs?.find {
                it.productTypes.contains(productTypeString)
            }
        } else {
            fontConfigs?.find {
                it.productSkus.contains(sku)
            }
        }
    }

    @JvmStatic
    fun getUploadConfig(): LocalUploadConfig {
        return uploadConfigs!!.first()
    }

    /**
     * Reads the resource as a JSON array into List<T> with Jackson; any exception while opening or
     * parsing yields null.
     */
    private fun <T> getConfig(resId: Int, clazz: Class<T>): List<T>? {
        var inputStream: InputStream? = null

        return try {
            inputStream = App.getInstance().resources.openRawResource(resId)
            val objectMapper = ObjectMapper()
            val type = objectMapper.typeFactory.constructCollectionType(List::class.java, clazz)
            objectMapper.readValue(inputStream, type)
        } catch (e: Exception) {
            null
        } finally {
            // Runs on success and failure alike, including when opening failed and the stream is
            // still null.
            IOUtils.closeQuietly(inputStream)
        }
    }
}
