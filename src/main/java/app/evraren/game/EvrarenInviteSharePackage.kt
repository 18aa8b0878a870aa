/*
 * Supplies exactly one native module, a new EvrarenInviteShareModule bound to the given context,
 * and no view managers.
 */
package app.evraren.game

import com.facebook.react.L_2
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class EvrarenInviteSharePackage : L_2 {
  override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
    mutableListOf(EvrarenInviteShareModule(reactContext))

  /**
   * Returns an empty list because this package defines no native views.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
    mutableListOf()
}
