/*
 * Application that creates its host object lazily from a package list extended with the two
 * Evraren packages. It also passes configuration changes and startup on to helper calls.
 */
package app.evraren.game

import J5.d_2

import J7.a_2
import J7.h_2

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.I_2
import com.facebook.react.g_2
import com.facebook.react.t_2
import com.facebook.react.w_2

import java.util.Locale

class MainApplication : Application(), t_2 {
  /**
   * The host is built on the first call to b() and cached; the default lazy is synchronized, so
   * concurrent first calls build it only once.
   */
  private val reactHost: w_2 by lazy {
    createReactHost(application = this)
  }

  override fun b(): w_2 = reactHost

  private fun createReactHost(application: MainApplication): w_2 {
    val packageList =
      g_2(application).a().apply {
        // Both packages are appended after every package in the list returned by
        // g_2(application).a().
        add(EvrarenInviteSharePackage())
        add(EvrarenDistributionPackage())
      }
    return h_2.b(
      application.applicationContext,
      packageList,
    )
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The base class handles the change first, then a_2.c receives the new configuration.
    a_2.c(this, newConfig)
  }

  override fun onCreate() {
    super.onCreate()
    com.facebook.react.defaults.a_2.a.e(
      try {
        // Uppercasing with Locale.ROOT makes the constant name independent of the device locale;
        // an unknown name falls back to STABLE.
        d_2.valueOf("stable".uppercase(Locale.ROOT))
      } catch (e: IllegalArgumentException) {
        d_2.STABLE
      },
    )
    I_2.a(this)
    a_2.b(this)
  }
}
