/*
 * Shares an invite image with a subject and message through the Android chooser.
 * shareImageWithText does all preparation on a new background thread: prepareImage either
 * downloads or copies by URI scheme, each path writes into a cache subfolder named by
 * createTargetFile and is checked by assertUsableImage, and the file is then exposed as a
 * FileProvider content URI. Only the chooser launch is posted to the main looper. The promise is
 * resolved after a launch, or rejected with one code for preparation failures and another for
 * launch failures.
 */
package app.evraren.game

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Opens the Android system share sheet for invite images.
 *
 * Images are copied into the app's cache and exposed through FileProvider
 * so the selected target receives a readable content URI.
 */
class EvrarenInviteShareModule(
  private val appContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(appContext) {
  override fun getName(): String = "EvrarenInviteShare"

  @ReactMethod
  fun shareImageWithText(
    title: String,
    message: String,
    imageUri: String,
    promise: Promise,
  ) {
    // Download and file I/O run off the calling thread, so the bridge call returns at once and the
    // promise carries the outcome.
    Thread {
      try {
        val image = prepareImage(imageUri)
        // getUriForFile throws unless a FileProvider with this exact authority covers the cache
        // path; that failure lands in the outer catch as an image failure.
        val authority = "${appContext.packageName}.fileprovider"
        val shareUri = FileProvider.getUriForFile(appContext, authority, image.file)
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
          type = image.mimeType
          putExtra(Intent.EXTRA_SUBJECT, title)
          putExtra(Intent.EXTRA_TEXT, message)
          putExtra(Intent.EXTRA_STREAM, shareUri)
          // The clip data carries the same URI so that FLAG_GRANT_READ_URI_PERMISSION applies to
          // the stream when the chooser forwards the intent.
          clipData = ClipData.newUri(appContext.contentResolver, title, shareUri)
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(sendIntent, title)
        // Read on the worker thread and may be null when no activity is current; the posted block
        // branches on it.
        val activity = appContext.currentActivity

        Handler(Looper.getMainLooper()).post {
          try {
            if (activity != null) {
              activity.startActivity(chooser)
            } else {
              // Starting an activity from a non-activity context requires NEW_TASK.
              chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              appContext.startActivity(chooser)
            }
            promise.resolve(true)
          } catch (error: Exception) {
            promise.reject(
              "EVRAREN_SHARE_LAUNCH_FAILED",
              "پنجره اشتراک‌گذاری Android باز نشد.",
              error,
            )
          }
        }
      } catch (error: Exception) {
        // Covers the scheme check, download, copy, size check and FileProvider errors; the
        // exception's own message is used when it has one.
        promise.reject(
          "EVRAREN_SHARE_IMAGE_FAILED",
          error.message ?: "تصویر دعوتنامه آماده نشد.",
          error,
        )
      }
    }.start()
  }

  private fun prepareImage(source: String): SharedImage {
    val parsed = Uri.parse(source)

    // The scheme is compared in lowercase, so HTTPS also matches; a bare path such as
    // /sdcard/a.png has no scheme and is rejected.
    return when (parsed.scheme?.lowercase(Locale.US)) {
      "http", "https" -> downloadRemoteImage(source)
      "content", "file" -> copyLocalImage(parsed)
      else -> throw IllegalArgumentException("آدرس تصویر دعوتنامه معتبر نیست.")
    }
  }

  private fun downloadRemoteImage(source: String): SharedImage {
    val connection = URL(source).openConnection() as HttpURLConnection

    connection.apply {
      instanceFollowRedirects = true
      // Connect is limited to 15 s and each read to 25 s; a timeout throws and rejects the
      // promise.
      connectTimeout = 15_000
      readTimeout = 25_000
      requestMethod = "GET"
      setRequestProperty("Accept", "image/*")
      setRequestProperty("User-Agent", "Evraren-Android/0.34.1")
    }

    return try {
      // Reading responseCode sends the request; a status such as 404 throws before any file is
      // created.
      val status = connection.responseCode
      if (status !in 200..299) {
        throw IllegalStateException("دریافت تصویر دعوتنامه با خطای $status انجام نشد.")
      }

      val mimeType = normalizeMimeType(connection.contentType, source)
      val target = createTargetFile(mimeType)

      // The whole body is written to disk first; the size limit is checked only afterwards.
      connection.inputStream.use { input ->
        FileOutputStream(target).use { output -> input.copyTo(output) }
      }

      assertUsableImage(target)
      SharedImage(target, mimeType)
    } finally {
      // Runs on success and on every exception, so the connection is always released.
      connection.disconnect()
    }
  }

  private fun copyLocalImage(source: Uri): SharedImage {
    val resolver = appContext.contentResolver
    // getType may return null, for example for file URIs; the type is then guessed from the URI's
    // extension.
    val mimeType = normalizeMimeType(resolver.getType(source), source.toString())
    val target = createTargetFile(mimeType)

    // A null stream becomes an exception; FileOutputStream has not run, so no empty file is left
    // behind.
    resolver.openInputStream(source)?.use { input ->
      FileOutputStream(target).use { output -> input.copyTo(output) }
    } ?: throw IllegalStateException("فایل تصویر دعوتنامه باز نشد.")

    assertUsableImage(target)
    return SharedImage(target, mimeType)
  }

  private fun createTargetFile(mimeType: String): File {
    val directory = File(appContext.cacheDir, "evraren-share").apply { mkdirs() }
    // 24 * 60 * 60 * 1000 = 86,400,000 ms; each new share deletes files older than a day and keeps
    // newer ones.
    val cutoff = System.currentTimeMillis() - 24 * 60 * 60 * 1000

    directory.listFiles()?.forEach { file ->
      if (file.lastModified() < cutoff) file.delete()
    }

    val extension = extensionForMimeType(mimeType)
    return File(directory, "invite-${System.currentTimeMillis()}.$extension")
  }

  private fun normalizeMimeType(rawMimeType: String?, source: String): String {
    // A header such as "image/PNG; charset=x" becomes "image/png"; a null or non-image header
    // falls through to the extension.
    val fromHeader = rawMimeType?.substringBefore(';')?.trim()?.lowercase(Locale.US).orEmpty()
    if (fromHeader.startsWith("image/")) return fromHeader

    // For ".../pic.WEBP?w=2#top" the path ends in ".WEBP", giving image/webp; no known extension
    // yields image/jpeg.
    val path = source.substringBefore('?').substringBefore('#')
    return when (path.substringAfterLast('.', "").lowercase(Locale.US)) {
      "png" -> "image/png"
      "webp" -> "image/webp"
      "gif" -> "image/gif"
      "svg" -> "image/svg+xml"
      "avif" -> "image/avif"
      else -> "image/jpeg"
    }
  }

  /**
   * The else branch handles image types from the header that are not listed, such as image/bmp,
   * and falls back to jpg when MimeTypeMap knows none.
   */
  private fun extensionForMimeType(mimeType: String): String =
    when (mimeType.lowercase(Locale.US)) {
      "image/jpeg", "image/jpg" -> "jpg"
      "image/png" -> "png"
      "image/webp" -> "webp"
      "image/gif" -> "gif"
      "image/svg+xml" -> "svg"
      "image/avif" -> "avif"
      else -> MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
    }

  private fun assertUsableImage(file: File) {
    // A missing or zero-byte file is deleted before the error is thrown.
    if (!file.exists() || file.length() <= 0) {
      file.delete()
      throw IllegalStateException("فایل تصویر دعوتنامه خالی است.")
    }

    // 20 * 1024 * 1024 = 20,971,520 bytes; a larger file is deleted and rejected.
    if (file.length() > 20 * 1024 * 1024) {
      file.delete()
      throw IllegalStateException("حجم تصویر دعوتنامه بیشتر از ۲۰ مگابایت است.")
    }
  }

  /**
   * Pairs the cached file with the MIME type that is later set on the send intent.
   */
  private data class SharedImage(
    val file: File,
    val mimeType: String,
  )
}
