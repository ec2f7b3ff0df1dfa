package com.mimenex.mine.model

/**
 * 余额页签：id is the withdrawType sent with the list request.
 */
class MbrTabMode(val id: Int, val name: String)
