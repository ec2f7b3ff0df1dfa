package com.mimenex.home.view.scanner.submitted

/**
 * A stateless no-op, so one shared instance can serve every caller.
 */
object VideoPositionListener : (Long) -> Unit {
    // Position updates are ignored.
    override fun invoke(pos: Long) {
    }
}
