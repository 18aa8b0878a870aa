// Stand-in for React Native's activity delegate (React Native is not served here): it is handed the
// activity's creation.
package com.facebook.react

import android.os.Bundle

abstract class r_2 {
  open fun onCreate(savedInstanceState: Bundle?) {}
}
