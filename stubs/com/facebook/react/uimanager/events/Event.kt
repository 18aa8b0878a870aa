// Stand-in for React Native's UI event (React Native is not served here): keeps the surface and
// the view; each event names itself and may carry data.
package com.facebook.react.uimanager.events

import com.facebook.react.bridge.WritableMap

abstract class Event<T : Event<T>>(val surfaceId: Int, val viewId: Int) {
  abstract fun getEventName(): String

  open fun getEventData(): WritableMap? = null
}
