// Stand-in for React Native's native module type (React Native is not served here).
package com.facebook.react.bridge

interface NativeModule {
  fun getName(): String
}
