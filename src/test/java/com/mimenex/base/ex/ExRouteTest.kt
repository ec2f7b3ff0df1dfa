/*
 * createRoute fills each {name} whose key is in the map and leaves any other placeholder
 * unchanged.
 */
package com.mimenex.base.ex

import org.junit.Assert.assertEquals
import org.junit.Test

class ExRouteTest {

    @Test
    fun fillsEveryPlaceholderAndLeavesUnknownOnesAsWritten() {
        // type becomes 0 and redPacket becomes abc, while isInsurance has no key.
        val route = "red_envelope_information_page/{type}/{isInsurance}/{redPacket}"
            .createRoute(mapOf("type" to 0, "redPacket" to "abc"))
        assertEquals("red_envelope_information_page/0/{isInsurance}/abc", route)
    }
}
