// Stand-in for React Native's promise handed to native methods (React Native is not served here).
package com.facebook.react.bridge

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, throwable: Throwable?)
}
