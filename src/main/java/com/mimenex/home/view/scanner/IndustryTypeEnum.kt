/*
 * Gives three industries a code and a display name; the companion checks compare a string against
 * the display name, not the code.
 */
package com.mimenex.home.view.scanner

public enum class IndustryTypeEnum(
    val industryType: String,
    val industryName: String,
) {

    HEAVY_TRUCKS(
        "20211001", "重卡"
    ),
    CONSTRUCTION_MACHINERY(
        "20211005", "工程机械"
    ),
    AGRICULTURAL_EQUIPMENT(
        "20211006", "农业装备"
    );

    companion object {
        /**
         * Uses exact, case-sensitive equality, so a null or unmatched industry returns false.
         */
        fun isHeavyTrucks(industry: String?): Boolean {
            return industry == IndustryTypeEnum.HEAVY_TRUCKS.industryName
        }

        fun isConstructionOrAgricultural(industry: String?): Boolean {
            return industry == IndustryTypeEnum.CONSTRUCTION_MACHINERY.industryName || industry == IndustryTypeEnum.AGRICULTURAL_EQUIPMENT.industryName
        }
    }
}
