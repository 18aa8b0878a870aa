package logging

import android.util.Log

object ClassUsageLogger {
  /**
   * Writes the use of a class to Android's log.
   */
  fun logUsage(className: String) {
    // Tests read logs by this tag, so renaming it breaks them.
    Log.i("ClassUsageLogger", "$className used")
  }
}
