/*
 * Wraps an event name and an optional map payload, tied to a surface and view id, as a React
 * Native event; both overrides return the constructor's values unchanged.
 */
package app.interop

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import logging.ClassUsageLogger

class InteropEvent : Event<InteropEvent> {
  private val eventName: String
  private val eventData: WritableMap?

  constructor(
    interopEventName: String,
    data: WritableMap?,
    surfaceId: Int,
    viewId: Int
  ) : super(surfaceId, viewId) {
    this.eventName = interopEventName
    this.eventData = data
  }

  /**
   * Returns null when the event was built without data.
   */
  override fun getEventData(): WritableMap? = eventData

  override fun getEventName(): String = eventName

  private companion object {
    // Runs once, when the class is loaded.
    init {
      ClassUsageLogger.logUsage("InteropEvent")
    }
  }
}
