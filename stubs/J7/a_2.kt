// Stand-in for Expo's application lifecycle dispatcher (Expo is not served here): keeps what it is told.
package J7

import android.app.Application
import android.content.res.Configuration

object a_2 {
  var application: Application? = null
  var configuration: Configuration? = null

  fun b(application: Application) {
    this.application = application
  }

  fun c(application: Application, newConfig: Configuration) {
    this.application = application
    configuration = newConfig
  }
}
