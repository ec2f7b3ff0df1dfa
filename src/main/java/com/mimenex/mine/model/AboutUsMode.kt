/*
 * Wraps a single about-us entry, which stays null until it is assigned.
 */
package com.mimenex.mine.model

class AboutUsMode {

    var entity: AboutUsItemMode? = null

}
