// Stand-in for React Native's base native module (React Native is not served here).
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  open fun getConstants(): Map<String, Any>? = null
}
