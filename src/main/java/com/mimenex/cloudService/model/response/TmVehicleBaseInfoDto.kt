/*
 * Holds a vehicle's base record with no logic: brand, VIN, plate, engine, terminal and ECU values,
 * integer flags, and audit people and times.
 */
package com.mimenex.cloudService.model.response

/**
 * Every property is nullable, defaulting to null, so any subset may be set.
 */
data class TmVehicleBaseInfoDto(
    val brandCode: String? = null,
    val brandName: String? = null,
    val businessFlag: String? = null,
    val createPerson: String? = null,
    val createTime: String? = null,
    val dataFlag: Int? = null,
    val ecuVersion: String? = null,
    val engineCode: String? = null,
    val origin: Int? = null,
    val originFlag: Int? = null,
    val powerTypeFlag: Int? = null,
    val source: Int? = null,
    val terminalCode: String? = null,
    val terminalId: String? = null,
    val updatePerson: String? = null,
    val updateTime: String? = null,
    val vehicleFlag: Int? = null,
    val vehiclePlateCode: String? = null,
    val vin: String? = null
)
