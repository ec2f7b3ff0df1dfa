package com.mimenex.cloudService.features.motorcade.view

// Default no-op action for the square data template.
internal object SquareDataTemplateEmptyAction : Function0<Unit> {
    /**
     * A single shared instance, so passing it never allocates a new lambda.
     */
    override fun invoke() {
    }
}
