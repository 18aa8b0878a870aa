// Stand-in for React Native's default activity delegate (React Native is not served here): keeps
// the activity, the main component and the fabric flag.
package com.facebook.react.defaults

import android.app.Activity
import com.facebook.react.r_2

abstract class b_2(val activity: Activity, val mainComponentName: String, val fabricEnabled: Boolean) : r_2()
