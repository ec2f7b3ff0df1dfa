package com.mimenex.shoppingMall.model

//扫码购物
class PostShoppingScanCodeMode(
    var latitude: String? = "",
    var longitude: String? = "",
    var redPacket: String? = "",
    var terminalType: String? = "APP"
) {

}
