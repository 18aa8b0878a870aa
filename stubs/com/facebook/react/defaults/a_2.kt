// Stand-in for React Native's default entry point (React Native is not served here): keeps the
// release level and gives the fabric flag.
package com.facebook.react.defaults

import J5.d_2

class a_2 {
  companion object a {
    var releaseLevel: d_2? = null

    fun e(releaseLevel: d_2) {
      this.releaseLevel = releaseLevel
    }

    fun a(): Boolean = true
  }
}
