/*
 * Holds two read-only strings set at construction. Unlike a data class, its instances compare by
 * identity, not by content.
 */
package com.mimenex.mine.model

class BalanceMbrMode(val numtext:String,val nametext:String) {
}
