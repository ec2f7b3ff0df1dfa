/*
 * Mini-program versions and their integer codes; fromValue returns null for any unknown code.
 */
package com.mimenex.base.share

/**
 * 小程序类型
 */
enum class MiniProgramType(val value: Int) {
    RELEASE(0),
    TEST(1),
    PREVIEW(2);

    companion object {
        fun fromValue(value: Int): MiniProgramType? {
            return MiniProgramType.entries.firstOrNull { it.value == value }
        }
    }
}
