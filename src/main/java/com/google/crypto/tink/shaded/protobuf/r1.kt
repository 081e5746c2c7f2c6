package com.google.crypto.tink.shaded.protobuf

import android.view.Window
import androidx.core.view.WindowCompat

/** The static helper that the app calls; the rest of the merged class is in r1Internals.kt (left out, README). */
class r1 {
  companion object {
      /** Whether the window's decor view fits the system windows (WindowCompat per API level). */
      @JvmStatic
      fun A(window: Window, enabled: Boolean) {
          WindowCompat.setDecorFitsSystemWindows(window, enabled)
      }
  }
}
