/*
 * Tests the whole trimmed text against a regex. isInverse flips the result, so matching text
 * fails.
 */
package com.dalsadex.validation.validator

import java.util.regex.Pattern
import kotlin.text.Regex

open class PatternValidator(
    private val pattern: Pattern,
    private val isInverse: Boolean = false
) : BaseValidator<String>() {

    constructor(regex: String, isInverse: Boolean = false) : this(Pattern.compile(regex), isInverse)
    constructor(regex: Regex, isInverse: Boolean = false) : this(regex.toPattern(), isInverse)

    override fun validate(value: String): Boolean {
        // matches() needs the full string to match. The pattern \d+ accepts " 42 " after trimming,
        // and with isInverse it rejects it.
        return pattern.matcher(value.trim()).matches() != isInverse
    }
}
