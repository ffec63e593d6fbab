/*
 * Ties BaseTransientConfigListService to the key "patternColors" and to PatternColorsConfig as its
 * element class.
 */
package com.dalsadex.service

import com.dalsadex.data.api.local.PatternColorsConfig

class PatternColorConfigService : BaseTransientConfigListService<PatternColorsConfig>("patternColors") {

    override fun getConfigClass(): Class<PatternColorsConfig> = PatternColorsConfig::class.java
}
