/*
 * Groups a shop's ShopInfoMode with two brand-detail lists, one named for deletion, and every part
 * defaults to null.
 */
package com.mimenex.mine.model

class ShopJoinInMode {

    var entity: ShopInfoMode? =null
    /**
     * The list references are read-only once the constructor sets them, but the lists themselves
     * can still change.
     */
    val delEcShopBrandDetailList: MutableList<ShopBrandDetailList>?
    val ecShopBrandDetailList:  MutableList<ShopBrandDetailList>?

    constructor(
        entity:ShopInfoMode? = null,
        delEcShopBrandDetailList: MutableList<ShopBrandDetailList>? = null,
        ecShopBrandDetailList: MutableList<ShopBrandDetailList>? = null) {
        this.entity = entity
        this.delEcShopBrandDetailList = delEcShopBrandDetailList
        this.ecShopBrandDetailList = ecShopBrandDetailList
    }
}
