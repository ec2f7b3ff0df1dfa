/*
 * Contract for holders of a mutable CoreApp instance, which CoreApp's companion implements.
 */
package com.mimenex.base

interface ICoreApp {
    var instance: CoreApp
}
