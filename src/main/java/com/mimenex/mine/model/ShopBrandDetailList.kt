/*
 * One mutable record pairing a shop with a brand; every field is nullable but has a default.
 */
package com.mimenex.mine.model

class ShopBrandDetailList(
    var id: Int? = 0,
    var shopId: Int? = 0,
    var brandId: String? = "",
    var brandName: String? = ""
) {
}
