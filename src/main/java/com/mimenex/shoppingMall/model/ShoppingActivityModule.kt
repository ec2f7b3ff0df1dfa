/*
 * Two fixed activity tabs, each holding its display label in tab.
 */
package com.mimenex.shoppingMall.model

/**
 * 实现功能：商城活动栏目
 */
enum class ShoppingActivityModule(val tab: String) {
    GAME("闯关游戏"),// 闯关游戏
    ACTIVITY("抽奖活动")// 抽奖活动
}
