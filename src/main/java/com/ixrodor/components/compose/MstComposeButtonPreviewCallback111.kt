/*
 * Empty click handler for any place that needs a () -> Unit callback.
 */
package com.ixrodor.components.compose

internal val MstComposeButtonPreviewCallback11: () -> Unit = {}
