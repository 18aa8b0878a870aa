/*
 * Activity whose component name is "main"; on Android 11 and older, a() first tries to move the
 * task to the background and uses the inherited behavior only if that fails.
 */
package app.evraren.game

import J7.o_2

import O8.d_2

import android.os.Build
import android.os.Bundle

import com.facebook.react.defaults.a_2
import com.facebook.react.defaults.b_2
import com.facebook.react.n_2
import com.facebook.react.r_2

class MainActivity : n_2() {
  override fun a() {
    // VERSION_CODES.R is API 30; from API 31 on, super.a() always runs.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // With false, moveTaskToBack acts only when this activity is the task's root; otherwise it
      // returns false and the inherited a() runs.
      if (!moveTaskToBack(false)) super.a()
    } else {
      super.a()
    }
  }

  protected fun getMainComponentName(): String = "main"

  override fun l0(): r_2 {
    return o_2(
      this,
      true,
      object : b_2(this, getMainComponentName(), a_2.a()) {}
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate.
    d_2.a.k(this)
    // The saved instance state is not handed on to the base activity.
    super.onCreate(null)
  }
}
