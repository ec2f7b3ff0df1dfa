/*
 * Holds a points rule's name and description, and as a data class compares by value.
 */
package com.mimenex.mine.view.points

data class PointsRuleMode(
    val ruleDescription: String? = null,
    val ruleName: String? = null
)
