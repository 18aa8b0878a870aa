package app.evraren.game

import com.facebook.react.L_2
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import l9.u_2

class EvrarenDistributionPackage : L_2 {
    /**
     * Exactly one native module and no view managers.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        u_2.e(EvrarenDistributionModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        u_2.n()
}
