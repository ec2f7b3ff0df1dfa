/*
 * Gives a growable list of PromotionDetailsModeItem entries its own type name.
 */
package com.mimenex.mine.model

import java.util.ArrayList

class PromotionDetailsMode : ArrayList<PromotionDetailsModeItem>()
