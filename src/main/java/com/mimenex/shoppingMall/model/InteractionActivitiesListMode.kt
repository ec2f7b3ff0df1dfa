/*
 * Holds one page of interaction activities; the counters start at zero and the list at null.
 */
package com.mimenex.shoppingMall.model

class InteractionActivitiesListMode {
    var currPage = 0
    var pageSize = 0
    var totalCount = 0
    var totalPage = 0
    var list: List<InteractionActivitiesMode>? = null
}
