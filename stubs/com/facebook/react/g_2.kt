// Stand-in for React Native's generated package list: no React Native library is linked here, so it holds none.
package com.facebook.react

import android.app.Application

class g_2(val application: Application) {
  fun a(): MutableList<L_2> = ArrayList()
}
