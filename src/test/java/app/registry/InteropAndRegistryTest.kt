/*
 * Checks that InteropEvent keeps the name, data, surface and view it was built with and logs its
 * use through ClassUsageLogger. It also checks that FactoryHolder.create gives a new holder each
 * time and that IdGenerator's ids stay distinct under concurrency.
 */
package app.registry

import app.interop.InteropEvent
import com.facebook.react.bridge.WritableMap
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import util.IdGenerator

@RunWith(RobolectricTestRunner::class)
class InteropAndRegistryTest {
  @Test
  fun eventsKeepTheirOwnNameDataAndViewAndTheClassLogsItsUseOnce() {
    val data = object : WritableMap {}
    val events = listOf(InteropEvent("topTap", data, 1, 2), InteropEvent("topDrag", null, 3, 4))
    assertEquals(
      listOf(listOf("topTap", data, 1, 2), listOf("topDrag", null, 3, 4)),
      events.map { listOf(it.getEventName(), it.getEventData(), it.surfaceId, it.viewId) },
    )
    // Two events are built but only one log line is expected, so the use is logged once, not once
    // per event.
    assertEquals(listOf("InteropEvent used"), ShadowLog.getLogsForTag("ClassUsageLogger").map { it.msg })
  }

  @Test
  fun eachCreatedHolderIsFreshAndTakesTheNextId() {
    val before = IdGenerator.next()
    assertNotSame(FactoryHolder.create(), FactoryHolder.create())
    // The test's own next() and the two creates take one id each, so the following call gives
    // before + 3.
    assertEquals(before + 3, IdGenerator.next())
  }

  @Test
  fun idsStayDistinctFromSeveralThreads() {
    val ids = List(4) { mutableListOf<Int>() }
    ids.map { own -> thread { repeat(5000) { own.add(IdGenerator.next()) } } }.forEach { it.join() }
    // Four threads each add 5000 ids to a list of their own. A set of 20000 therefore means no id
    // was handed out twice.
    assertEquals(20000, ids.flatten().toSet().size)
  }
}
