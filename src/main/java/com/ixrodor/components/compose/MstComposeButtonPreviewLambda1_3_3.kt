package com.ixrodor.components.compose

internal class MstComposeButtonPreviewLambda1_3_3 : Function0<Unit> {
  override fun invoke() {
    // No-op click handler used by the preview.
  }

  companion object {
    /**
     * Single shared instance, so every use passes the same no-op handler object.
     */
    val instance = MstComposeButtonPreviewLambda1_3_3()
  }
}
