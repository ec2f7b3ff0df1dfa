/*
 * Holds one record of vehicle, engine, terminal and audit details as mutable nullable properties,
 * each defaulting to null so an instance can start empty and be filled field by field.
 */
package com.mimenex.home.model.response

/**
 * As a data class, its equals, hashCode and copy cover all nineteen properties, including the
 * create and update audit fields.
 */
data class FaultCodeOrigin (

  var brandCode       : String? = null,
  var brandName       : String? = null,
  var businessFlag    : String? = null,
  var createPerson    : String? = null,
  var createTime      : String? = null,
  var dataFlag        : Int?    = null,
  var ecuVersion      : String? = null,
  var engineCode      : String? = null,
  var engineModel     : String? = null,
  var origin          : Int?    = null,
  var originFlag      : Int?    = null,
  var powerTypeFlag   : Int?    = null,
  var terminalCode    : String? = null,
  var terminalId      : String? = null,
  var updatePerson    : String? = null,
  var updateTime      : String? = null,
  var vehicleFlag     : Int?    = null,
  var vehiclePlateCode: String? = null,
  var vin             : String? = null

)
