/*
 * Bundles press and long-press callbacks; both default to no-ops and can be reassigned.
 */
package com.mimenex.base.widget.preview

public class DetectScaleGridGesture constructor(
    public var onPress: () -> Unit = {},
    public var onLongPress: () -> Unit = {}
)
