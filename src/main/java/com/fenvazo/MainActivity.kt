/*
 * Hosts the React Native app in one Android activity, naming its root component and building the
 * delegate that renders it.
 */
package com.fenvazo

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {

    /**
     * This must match the component name registered on the JavaScript side, or React Native cannot
     * find the root component.
     */
    override fun getMainComponentName(): String = "PerfectDoll"

    /**
     * Fabric rendering is used only when the fabricEnabled flag is on.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
        DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)
}
