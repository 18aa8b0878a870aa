// Stand-in for React Native's mark of a method that JavaScript calls (React Native is not served here).
package com.facebook.react.bridge

annotation class ReactMethod
