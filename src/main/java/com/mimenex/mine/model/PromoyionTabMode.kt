package com.mimenex.mine.model

/**
 * 推广详情页签：type is the referenceType sent to getPromotionRewardsDetail.
 */
class PromoyionTabMode(val type: String, val name: String)
