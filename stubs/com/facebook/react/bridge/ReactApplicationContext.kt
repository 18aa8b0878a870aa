// Stand-in for React Native's application context (React Native is not served here): the context
// of the app that also knows the current activity, when there is one.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  var currentActivity: Activity? = null
}
