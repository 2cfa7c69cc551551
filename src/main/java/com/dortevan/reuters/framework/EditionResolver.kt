/*
 * Maps a device Locale to an edition code by testing an ordered list of rules and returning the
 * first match. Language rules come before country rules, and the last rule accepts any locale.
 */
package com.dortevan.reuters.framework

import java.util.Locale

/**
 * Resolve front facing content based on the the locale information stored on the device.
 */
object EditionResolver {
    /**
     * Order settles overlaps: Locale("zh", "IN") yields "CN" because the Chinese rule is tested
     * before the India rule, while Locale("en", "IN") yields "IN".
     */
    private val rules = arrayOf(
        ChineseEditionRule(),
        JapaneseEditionRule(),
        IndiaEditionRule(),
        UsEditionRule(),
        UkEditionRule()
    )

    fun resolveEdition(locale: Locale): String? {
        for (rule in rules) {
            if (rule.matches(locale)) {
                return rule.edition
            }
        }
        return null
    }

    private interface EditionRule {
        val edition: String
        fun matches(locale: Locale): Boolean
    }

    private class ChineseEditionRule : EditionRule {
        override val edition = "CN"
        override fun matches(locale: Locale) = locale.language == "zh"
    }

    private class JapaneseEditionRule : EditionRule {
        override val edition = "JP"
        override fun matches(locale: Locale) = locale.language == "ja"
    }

    private class IndiaEditionRule : EditionRule {
        override val edition = "IN"
        override fun matches(locale: Locale) = locale.country == "IN"
    }

    private class UsEditionRule : EditionRule {
        companion object {
            /**
             * Matching is an exact, case-sensitive comparison with Locale.country, so Locale("es",
             * "MX") gives "US" and a locale with an empty country never matches.
             */
            private val usCountryCodes = listOf(
                "US", "AG", "AR", "BS", "BB", "BZ", "BO", "BR", "CA", "CL", "CO", "CR", "CU",
                "DM", "DO", "EC", "SV", "GD", "GT", "GY", "HT", "HN", "JM", "MX", "NI", "PA", "PY",
                "PE", "KN", "LC", "VC", "SR", "TT", "UY", "VE", "AI", "AW", "BM", "BQ", "VG",
                "KY", "CW", "FK", "GF", "GL", "GP", "MQ", "MS", "UM", "PR", "BL", "MF", "SX", "PM",
                "GS", "TC", "VI"
            )
        }

        override val edition = "US"
        override fun matches(locale: Locale) = usCountryCodes.contains(locale.country)
    }

    // Fallback for every locale not matched by the rules before it
    private class UkEditionRule : EditionRule {
        override val edition = "UK"
        /**
         * Matches unconditionally, so for example Locale("de", "DE") resolves to "UK".
         */
        override fun matches(locale: Locale) = true
    }
}
