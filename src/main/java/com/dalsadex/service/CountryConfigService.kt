/*
 * Answers country lookups over the list loaded by BaseTransientConfigListService under the
 * "countries" key. When that list is not loaded, each lookup returns its empty result.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.CountryConfig

class CountryConfigService: BaseTransientConfigListService<CountryConfig> ("countries") {

    override fun getConfigClass(): Class<CountryConfig> = CountryConfig::class.java

    /**
     * Matches either the code or the ISO3 code, ignoring case, and returns the first match. For
     * example, "deu" finds an entry with ISO3 "DEU".
     */
    fun getConfig (code: String): CountryConfig? {
        getConfig()?.let {
            for (country: CountryConfig in it) {
                if (country.code.equals(code,true) || country.iso3Code.equals(code,true)) {
                    return country
                }
            }
        }
        return null
    }

    /**
     * Builds a new list holding only the entries whose enabled flag equals the argument.
     */
    fun getConfigs (enabled: Boolean): List<CountryConfig> {
        getConfig()?.let {
            val countries: ArrayList<CountryConfig> = arrayListOf()
            for (country: CountryConfig in it) {
                if (country.isEnabled == enabled) {
                    countries.add(country)
                }
            }
            return countries
        }
        return emptyList()
    }

    /**
     * Unlike `getConfig(code)`, this matches only the ISO3 code and is case-sensitive. It returns
     * "" when nothing matches or the matching entry has no code.
     */
    fun getCountryCode (iso3: String): String {
        getConfig()?.let {
            for (config in it) {
                if (config.iso3Code == iso3) {
                    return config.code ?: ""
                }
            }
        }
        return ""
    }
}
