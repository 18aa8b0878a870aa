/*
 * Runs the application under Robolectric and checks what its start, configuration changes and main
 * activity leave behind in the J5, J7, O8 and com.facebook.react objects, which keep whatever they
 * are handed. Each test reads those kept values after the application or activity has acted. The
 * asserts therefore rely on Robolectric having created and started the application before any test
 * body runs.
 */
package app.evraren.game

import J5.d_2
import J7.o_2
import android.content.res.Configuration
import android.os.Build
import com.facebook.react.I_2
import com.facebook.react.defaults.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startLoadsReactNativeAndBuildsOneHostWithTheOwnPackagesLast() {
    assertEquals(d_2.STABLE, com.facebook.react.defaults.a_2.releaseLevel)
    assertSame(app, I_2.context)
    assertSame(app, J7.a_2.application)
    // Two calls to b() must give the very same host object, so the host is built once and then
    // kept.
    val host = app.b()
    assertSame(host, app.b())
    // The invite-share package and then the distribution package must end the host's package list,
    // in that order.
    assertEquals(
      listOf(EvrarenInviteSharePackage::class, EvrarenDistributionPackage::class),
      host.packages.takeLast(2).map { it::class },
    )
  }

  @Test
  fun configurationChangeReachesTheLifecycleDispatcher() {
    val config = Configuration()
    app.onConfigurationChanged(config)
    // The dispatcher keeps the last configuration it was given, so assertSame shows the
    // application passes on its own object and not a copy.
    assertSame(config, J7.a_2.configuration)
  }

  @Test
  fun launcherOpensTheMainScreenWithItsSplashAndDelegate() {
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, launch.component!!.className)
    // setup() drives the activity through create, start and resume. n_2.onCreate builds the
    // delegate through l0() and hands it the creation, and the asserts below read what that left
    // behind.
    val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    assertTrue(activity.isResumed)
    assertSame(activity, O8.d_2.activity)
    // The delegate is wrapped once in o_2, and the wrapped delegate must be a b_2 that carries the
    // component name and the fabric flag.
    val delegate = (activity.delegate as o_2).delegate as b_2
    assertEquals("main", delegate.mainComponentName)
    assertTrue(delegate.fabricEnabled)
  }

  @Test
  fun backFinishesAbove30AndMovesTheTaskToTheBackAt30() {
    val above = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    above.onBackPressed()
    assertTrue(above.isFinishing)
    val at30 = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // At level 30, back must leave the activity unfinished. The finally block puts SDK_INT back to
    // 35 even if onBackPressed throws, so other tests never run at 30.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    try {
      at30.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
    assertFalse(at30.isFinishing)
  }
}
