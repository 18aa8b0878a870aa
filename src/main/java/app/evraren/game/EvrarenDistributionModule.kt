/*
 * Exposes a fixed map of distribution constants to JavaScript under the module name
 * EvrarenDistribution, and offers no callable methods.
 */
package app.evraren.game

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * ماژول حداقلی توزیع مستقیم.
 */
class EvrarenDistributionModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "EvrarenDistribution"

    /**
     * Every entry is a literal, so each call returns an equal map; marketSdkReady is always false.
     */
    override fun getConstants(): MutableMap<String, Any> =
        mutableMapOf(
            "channel" to "direct",
            "applicationId" to "app.evraren.game",
            "paymentProvider" to "direct",
            "updateProvider" to "direct",
            "marketSdkReady" to false,
            "buildSerial" to 341,
            "versionCode" to 3411,
        )
}
