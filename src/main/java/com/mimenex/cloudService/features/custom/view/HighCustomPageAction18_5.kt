/*
 * A do-nothing action: invoking this singleton runs an empty lambda.
 */
package com.mimenex.cloudService.features.custom.view

internal object HighCustomPageAction18_5: () -> Unit by ({

})
