/*
 * Pairs two vehicle purposes with numeric codes and text labels.
 */
package com.mimenex.home.view.scanner

enum class VehiclePurposeEnum(val code: Int, val purpose: String) {
    TRACTOR(9, "牵引车"),
    CARGO_TRUCK(19, "载货车");


    companion object {
        /**
         * Matches only the label text, not the code; null returns false.
         */
        fun isVehicleInRange(purpose: String?): Boolean {
            for (value in entries) {
                if (value.purpose == purpose) {
                    return true
                }
            }
            return false
        }
    }

}
