/*
 * Gathers vehicle, ECU, user and picture fields into one mutable holder; every property is
 * nullable and defaults to null, so an instance can be created empty and filled in field by field.
 */
package com.mimenex.home.model.param

/**
 * As a data class, equals, hashCode, toString and copy come from all constructor properties, so
 * two instances are equal only when every field matches, with pic compared through Pic's own
 * equals.
 */
data class VehicleFiles(
    var action: String? = null,
    var carBrandVin: String? = null,
    var carEngineNum: String? = null,
    var carSeriesId: String? = null,
    var carSeriesName: String? = null,
    var carSubTypeName: String? = null,
    var carType: String? = null,
    var developId: String? = null,
    var developKey: String? = null,
    var ecuType: String? = null,
    var ecuTypeName: String? = null,
    var extension: String? = null,
    var isDelete: String? = null,
    var material: String? = null,
    var mineCarId: String? = null,
    var mineCarPlateNum: String? = null,
    var password: String? = null,
    var pic: Pic? = null,
    var picType: String? = null,
    var serialNo: String? = null,
    var sign: String? = null,
    var targetId: String? = null,
    var time: Int? = null,
    var userId: String? = null
)
