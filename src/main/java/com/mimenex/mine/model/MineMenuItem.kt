package com.mimenex.mine.model

/**
 * 我的页菜单项：route is opened on tap (logged in), icon and title are drawn.
 */
class MineMenuItem(val route: String, val icon: Int, val title: String)
