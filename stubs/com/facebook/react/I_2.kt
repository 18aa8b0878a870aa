// Stand-in for React Native's loader: its native libraries are built for Android only, so it keeps
// the context it is given and loads nothing.
package com.facebook.react

import android.content.Context

object I_2 {
  var context: Context? = null

  fun a(context: Context) {
    this.context = context
  }
}
