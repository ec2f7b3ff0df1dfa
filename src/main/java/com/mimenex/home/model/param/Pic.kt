/*
 * Holds one file's attributes as nullable, mutable properties: path strings, boolean flags for
 * type and access, and Int space and modification values, each null until set.
 */
package com.mimenex.home.model.param

data class Pic(
    var absolute: Boolean? = null,
    var absolutePath: String? = null,
    var canonicalPath: String? = null,
    var directory: Boolean? = null,
    var executable: Boolean? = null,
    var file: Boolean? = null,
    var freeSpace: Int? = null,
    var hidden: Boolean? = null,
    var lastModified: Int? = null,
    var name: String? = null,
    var parent: String? = null,
    var path: String? = null,
    var readable: Boolean? = null,
    var totalSpace: Int? = null,
    var usableSpace: Int? = null,
    var writable: Boolean? = null
)
