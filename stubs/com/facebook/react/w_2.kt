// Stand-in for React Native's host (React Native is not served here): keeps what it was built from.
package com.facebook.react

import android.content.Context

class w_2(val context: Context, val packages: List<L_2>)
