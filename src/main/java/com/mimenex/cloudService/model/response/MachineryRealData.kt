/*
 * Mutable real-time data for a machine: address, a status code, string timestamps, today's fuel
 * and hours, and vehicle details.
 */
package com.mimenex.cloudService.model.response

class MachineryRealData {
    var address: String? = null
    var collectTime: String? = null
    var currentStatus: Int? = null
    var lastDataTime: String? = null
    var receiveTime: String? = null
    var todayOilConsume: String? = null
    var todayWorkHour: String? = null
    var todayWorkingHour: String? = null
    var vehicleInfo: VehicleInfo? = null
    /**
     * Both the array and its elements may be null.
     */
    var workingHour: Array<Int?>? = null

}
