// Stand-in for Expo's React host factory (Expo is not served here).
package J7

import android.content.Context
import com.facebook.react.L_2
import com.facebook.react.w_2

object h_2 {
  fun b(context: Context, packages: List<L_2>): w_2 = w_2(context, packages)
}
