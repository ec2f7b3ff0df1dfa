/*
 * Wraps the list of member levels, which stays null until assigned.
 */
package com.mimenex.mine.model

class MemberBenefitsMode {
    var levelList: List<Level>? =null
}
