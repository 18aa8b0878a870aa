// Stand-in for Expo's splash screen (Expo is not served here): keeps the activity it is registered for.
package O8

import android.app.Activity

class d_2 {
  companion object a {
    var activity: Activity? = null

    fun k(activity: Activity) {
      this.activity = activity
    }
  }
}
