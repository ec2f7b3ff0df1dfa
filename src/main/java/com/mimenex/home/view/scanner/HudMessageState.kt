/*
 * Free and Loading carry no data, while Warning, Error and Success each carry a message string, so
 * a when over this sealed class can be exhaustive.
 */
package com.mimenex.home.view.scanner

sealed class HudMessageState {

    data object Free : HudMessageState()

    data object Loading : HudMessageState()

    class Warning(val message: String) : HudMessageState()

    class Error(val message: String) : HudMessageState()

    class Success(val message: String) : HudMessageState()
}
