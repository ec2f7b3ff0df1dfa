/*
 * Lists engine model codes whose string value, returned by toString, matches the constant name,
 * and checks whether a given string is one of them.
 */
package com.mimenex.home.view.scanner

enum class SpecialEngineModel(val model: String) {
    WP12H("WP12H"),
    WP12T("WP12T"),
    WP12Q("WP12Q"),
    WP13H("WP13H"),
    WP13T("WP13T"),
    WP13Q("WP13Q"),
    WP14H("WP14H"),
    WP14T("WP14T"),
    WP14Q("WP14Q"),
    WP15HS("WP15HS"),
    WP15H("WP15H"),
    WP15T("WP15T"),
    WP15Q("WP15Q"),
    WP15("WP15");

    override fun toString(): String {
        return model
    }

    companion object {
        /**
         * Exact, case-sensitive match; null or "wp15" returns false.
         */
        fun isModelInRange(model: String?): Boolean {
            for (value in entries) {
                if (value.model == model) {
                    return true
                }
            }
            return false
        }
    }

}
