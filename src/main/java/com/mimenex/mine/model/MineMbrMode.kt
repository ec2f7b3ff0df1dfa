/*
 * Pairs a number text with its name label for display.
 */
package com.mimenex.mine.model

class MineMbrMode(val numtext: String,val nametext:String) {
}
