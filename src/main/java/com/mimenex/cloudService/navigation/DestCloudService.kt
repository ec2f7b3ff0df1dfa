/*
 * Declares the cloud service navigation destination and its route string.
 */
package com.mimenex.cloudService.navigation

/**
 * 云服务导航目标
 */
sealed class DestCloudService(val route: String) {
    data object CloudServicePage : DestCloudService("cloud_service_page")
}
