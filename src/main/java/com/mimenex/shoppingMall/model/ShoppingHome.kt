/*
 * Mutable holder for one goods entry's fields, where non-null strings start empty and counts start
 * at zero.
 */
package com.mimenex.shoppingMall.model

class ShoppingHome {
    /**
     * The only nullable field here; it starts null, so readers must null-check it.
     */
    var ecPromoList: List<EcPromo>? = null
    var evalNum: Int = 0
    var goodEvalNum: Int = 0
    var goodsName: String = ""
    var goodsSummary: String = ""
    var iconUrl1: String = ""
    var iconUrl: String = ""
    var goodsId: String = ""
    var goodsNo: String = ""
    var brandId: String = ""
    var partType: String = ""
    var goodsType: String = ""
    var shopId: String = ""
    var goodsStatus: String = ""
    var evalNumStr: String = ""
}
