/*
 * Shared constants: a log tag prefix, numeric codes 1001 to 1004 for the oil, gas, machinery and
 * battery domains, and a token string.
 */
package com.mimenex.cloudService.utils

class Constants{
    companion object {
        const val TAG_CLOUD_SERVICE = "#CloudService-"
        const val CLOUD_SERVICE_DOMAIN_OIL = 1001
        const val CLOUD_SERVICE_DOMAIN_GAS = 1002
        const val CLOUD_SERVICE_DOMAIN_MACHINERY = 1003
        const val CLOUD_SERVICE_DOMAIN_BATTERY = 1004

        const val TEST_TOKEN = "YOUR_TEST_TOKEN"
    }
}
