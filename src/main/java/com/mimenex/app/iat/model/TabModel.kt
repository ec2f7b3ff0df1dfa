package com.mimenex.app.iat.model

/**
 * Bottom Navigation Bar模型
 */
class TabModel(val name: String, val imageid: Int, var ismember: Boolean)
