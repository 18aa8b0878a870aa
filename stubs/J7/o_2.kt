// Stand-in for Expo's activity delegate wrapper (Expo is not served here): hands on to the delegate it wraps.
package J7

import android.app.Activity
import android.os.Bundle
import com.facebook.react.r_2

class o_2(val activity: Activity, val newArchitecture: Boolean, val delegate: r_2) : r_2() {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
}
