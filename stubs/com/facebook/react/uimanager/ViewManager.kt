// Stand-in for React Native's view manager type (React Native is not served here).
package com.facebook.react.uimanager

abstract class ViewManager<T, C>
