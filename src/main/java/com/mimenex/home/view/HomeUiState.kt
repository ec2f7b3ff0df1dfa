/*
 * Immutable home screen state of news, banners, maintenance info and status strings; lists default
 * to empty and maintenance info to null.
 */
package com.mimenex.home.view

import com.mimenex.home.model.response.BannerItem
import com.mimenex.home.model.response.EngineMaintenanceInfo
import com.mimenex.home.model.response.NewsItem

data class HomeUiState(
    val newsItems: List<NewsItem> = emptyList(),
    val bannerItems: List<BannerItem> = emptyList(),
    val maintenanceInfo: EngineMaintenanceInfo? = null,
    val maintenanceStatusList: List<String> = emptyList()
)
