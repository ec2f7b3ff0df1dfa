package com.mimenex.mine.model

import java.util.ArrayList

class PromotionDetailsMode : ArrayList<PromotionDetailsModeItem>() {
    /**
     * Removes by index and returns the removed item; an out-of-range index throws.
     */
    fun remove(indexx: Int): PromotionDetailsModeItem {
        return removeAt(indexx)
    }
}
