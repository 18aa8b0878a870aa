// Stand-in for androidx's FileProvider (androidx is not served here): a content URI under the given
// authority for a file in the app's cache.
package androidx.core.content

import android.content.Context
import android.net.Uri
import java.io.File

object FileProvider {
  /**
   * Unlike androidx, this stub reads no configured paths and refuses no file.
   */
  fun getUriForFile(context: Context, authority: String, file: File): Uri =
    Uri.Builder().scheme("content").authority(authority)
      .path("cache/" + file.relativeTo(context.cacheDir).path).build()
}
