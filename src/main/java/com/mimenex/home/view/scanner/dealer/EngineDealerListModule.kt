/*
 * Singleton object holding the compile-time string constant PARAMS_KEY.
 */
package com.mimenex.home.view.scanner.dealer

object EngineDealerListModule {

    const val PARAMS_KEY = "dealer_params_key"
}
