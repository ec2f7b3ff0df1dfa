package com.mimenex.cloudService.model.response

/**
 * 车辆位置数据类
 * 存储车辆地理位置信息，包括BD09和GCJ02坐标系
 */
data class VehiclePositionDto(
    val latitude: String? = null,        // 纬度
    val latitudeBd09: String? = null,    // BD09坐标系纬度
    val latitudeGcj02: String? = null,   // GCJ02坐标系纬度
    val locationDescribe: String? = null, // 位置描述
    val longitude: String? = null,       // 经度
    val longitudeBd09: String? = null,   // BD09坐标系经度
    val longitudeGcj02: String? = null   // GCJ02坐标系经度
)
