/*
 * Exercises the application's two native modules as JavaScript would. The distribution module
 * gives constants, and the invite share copies an image from a file or HTTP address into
 * evraren-share under the cache and then starts a chooser for it. module() builds the modules from
 * the host's packages, share() calls shareImageWithText and waits for its promise, and the asserts
 * read the started intents and the share folder. Every failure rejects with one code and a message
 * that the tests compare exactly.
 */
package app.evraren.game

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Every rejection checked here carries this code, so only the message tells the cases apart.
 */
private const val IMAGE_FAILED = "EVRAREN_SHARE_IMAGE_FAILED"

@RunWith(RobolectricTestRunner::class)
class NativeModulesTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * JUnit builds a new instance for each test, so a currentActivity set in one test never reaches
   * another.
   */
  private val context = ReactApplicationContext(app)
  private val shareCache = File(app.cacheDir, "evraren-share")

  // Does the host's part: creates the modules of the application's packages and looks one up by name.
  private fun module(name: String) =
    app.b().packages.flatMap { it.createNativeModules(context) }.single { it.getName() == name }

  // Calls the share as JavaScript would and idles the main looper until the promise settles:
  // true when it resolves, the code and message when it rejects.
  private fun share(imageUri: String): Any? {
    var result: Any? = null
    // The latch lets the loop below stop as soon as either callback runs. If neither runs in time,
    // result stays null.
    val settled = CountDownLatch(1)
    (module("EvrarenInviteShare") as EvrarenInviteShareModule).shareImageWithText("Invite", "Join me", imageUri, object : Promise {
      override fun resolve(value: Any?) {
        result = value
        settled.countDown()
      }

      override fun reject(code: String, message: String?, throwable: Throwable?) {
        result = code to message
        settled.countDown()
      }
    })
    // Callbacks posted to the main looper run only when Robolectric idles it, so each 10 ms wait
    // that ends without a result idles it once. After 1000 rounds, about ten seconds of waiting,
    // the result is returned as it stands.
    repeat(1000) { if (!settled.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle() }
    return result
  }

  /**
   * The chooser carries the send intent as its EXTRA_INTENT, and the typed getParcelableExtra used
   * here needs API 33 or later.
   */
  private fun sentIntent(chooser: Intent) = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

  @Test
  fun distributionGivesItsSevenConstantsInANewMapEachCall() {
    val module = module("EvrarenDistribution") as EvrarenDistributionModule
    assertEquals(
      mapOf(
        "channel" to "direct", "applicationId" to "app.evraren.game", "paymentProvider" to "direct",
        "updateProvider" to "direct", "marketSdkReady" to false, "buildSerial" to 341, "versionCode" to 3411,
      ),
      module.getConstants(),
    )
    // Two calls giving different maps shows that getConstants builds a new map each time, so a
    // caller that changes one map cannot change the next.
    assertNotSame(module.getConstants(), module.getConstants())
    // No package of the app adds view managers.
    assertTrue(app.b().packages.all { it.createViewManagers(context).isEmpty() })
  }

  @Test
  fun fileImageIsCopiedAndSharedInANewTaskOrFromTheCurrentActivity() {
    val source = File(app.filesDir, "invite.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    val stale = File(shareCache.apply { mkdirs() }, "old.png").apply { writeBytes(byteArrayOf(9)) }
    // The file is 25 h (90,000,000 ms) old, and single() below fails unless the share removes it.
    stale.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000)
    assertEquals(true, share(Uri.fromFile(source).toString()))
    val chooser = shadowOf(app).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    // With no current activity, the chooser is started from the application context, and Android
    // needs FLAG_ACTIVITY_NEW_TASK for that.
    assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    val send = sentIntent(chooser)
    assertEquals(listOf("image/png", "Invite", "Join me"), listOf(send.type, send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)))
    // The read grant lets the receiving app open the content URI.
    assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    val copy = shareCache.listFiles()!!.single()
    // The stream points at the cached copy, not at the source file, under the app's fileprovider
    // authority.
    assertEquals(listOf("app.evraren.game.fileprovider", copy.name), listOf(stream.authority, stream.lastPathSegment))
    assertArrayEquals(source.readBytes(), copy.readBytes())

    // With an activity set, the chooser goes out without NEW_TASK. The first copy is still there
    // afterwards, so a fresh copy is not cleared by the next share.
    context.currentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    assertEquals(true, share(Uri.fromFile(source).toString()))
    assertEquals(0, shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    assertEquals(2, shareCache.listFiles()!!.size)
  }

  @Test
  fun httpImageTakesItsTypeFromTheHeaderAndAFailingStatusRejects() {
    // Port 0 lets the system choose a free port, which is read back from server.address.
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
      val found = exchange.requestURI.path == "/invite"
      // The header carries a parameter after the type, so the intent type and the file extension
      // asserted below must come from the part before the semicolon.
      exchange.responseHeaders.add("Content-Type", "image/webp; charset=binary")
      // A length of -1 sends the 404 with no body, and 2 matches the two bytes written.
      exchange.sendResponseHeaders(if (found) 200 else 404, if (found) 2 else -1)
      if (found) exchange.responseBody.write(byteArrayOf(7, 8))
      exchange.close()
    }
    server.start()
    try {
      val base = "http://127.0.0.1:${server.address.port}"
      assertEquals(true, share("$base/invite"))
      assertEquals("image/webp", sentIntent(shadowOf(app).nextStartedActivity).type)
      val copy = shareCache.listFiles()!!.single()
      assertEquals("webp", copy.extension)
      assertArrayEquals(byteArrayOf(7, 8), copy.readBytes())
      // A 404 status rejects, and the status number appears in the message.
      assertEquals(IMAGE_FAILED to "دریافت تصویر دعوتنامه با خطای 404 انجام نشد.", share("$base/missing"))
    } finally {
      server.stop(0)
    }
  }

  @Test
  fun otherSchemesAndEmptyOrOversizedImagesReject() {
    val badAddress = IMAGE_FAILED to "آدرس تصویر دعوتنامه معتبر نیست."
    // An ftp scheme and an empty string both give the same bad-address rejection.
    assertEquals(badAddress, share("ftp://example.invalid/invite.png"))
    assertEquals(badAddress, share(""))
    val empty = File(app.filesDir, "empty.png").apply { writeBytes(byteArrayOf()) }
    assertEquals(IMAGE_FAILED to "فایل تصویر دعوتنامه خالی است.", share(Uri.fromFile(empty).toString()))
    // The file holds 20 * 1024 * 1024 + 1 = 20,971,521 zero bytes, one byte over 20 MiB, so only
    // its size decides the rejection.
    val large = File(app.filesDir, "large.png").apply { writeBytes(ByteArray(20 * 1024 * 1024 + 1)) }
    assertEquals(IMAGE_FAILED to "حجم تصویر دعوتنامه بیشتر از ۲۰ مگابایت است.", share(Uri.fromFile(large).toString()))
    // listFiles() must give a listing here, so the share folder exists even though every share in
    // this test rejected, and none of those shares leaves a file in it.
    assertTrue(shareCache.listFiles()!!.isEmpty())
  }
}
