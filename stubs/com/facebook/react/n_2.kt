// Stand-in for React Native's base activity (React Native is not served here): creates its delegate
// through l0() and hands it the creation; back calls a(), whose base behaviour is the activity's own
// back (it finishes).
package com.facebook.react

import android.app.Activity
import android.os.Bundle

abstract class n_2 : Activity() {
  lateinit var delegate: r_2

  abstract fun l0(): r_2

  open fun a() = super.onBackPressed()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate = l0()
    delegate.onCreate(savedInstanceState)
  }

  override fun onBackPressed() = a()
}
