/*
 * Pairs two links; imageurl can be reassigned while url stays fixed.
 */
package com.mimenex.mine.model

class PhotoUrlMode(var imageurl: String, val url: String)
