package com.mimenex.app.iat.model

/**
 * Bottom Navigation Bar模型
 */
class TabShoppingModel(val name: String, val imageid: Int)
