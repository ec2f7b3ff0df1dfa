/*
 * A singleton MutableInteractionSource whose emit and tryEmit discard their argument, so
 * collectors of interactions never see what was passed to either.
 */
package com.mimenex.base.widget.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Interaction source that silently drops every interaction.
 */
object NonInteractionSource : MutableInteractionSource {

    override val interactions: MutableSharedFlow<Interaction> = MutableSharedFlow()

    override suspend fun emit(interaction: Interaction) {

    }

    override fun tryEmit(interaction: Interaction): Boolean {
        // Reports the interaction as accepted even though nothing reaches interactions.
        return true
    }
}
