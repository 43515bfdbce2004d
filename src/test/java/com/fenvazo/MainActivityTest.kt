package com.fenvazo

import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.uimanager.common.UIManagerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Hermes is Android-native code: once the root view is up, React Native's background threads
     * fail with UnsatisfiedLinkError on the JVM. That is the host's limit, and the only failure
     * accepted here. With the bundler running, the app first fetches its bundle: a bundler that has
     * just started takes about half a minute to build it, so the wait for that failure is long.
     */
    @Test
    fun launcherShowsPerfectDollRootView() {
        val failures = Collections.synchronizedMap(mutableMapOf<String, Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> failures[thread.name] = error }
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(app is MainApplication)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(MainActivity::class.java.name, launch.component!!.className)
            // Developer support fetches the bundle over plain HTTP, which Android bars by default.
            assertTrue(app.applicationInfo.flags and ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC != 0)

            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            assertTrue(root is ReactRootView)
            assertEquals("PerfectDoll", (root as ReactRootView).jsModuleName)
            assertEquals(
                DefaultNewArchitectureEntryPoint.fabricEnabled,
                root.uiManagerType == UIManagerType.FABRIC
            )

            val deadline = System.currentTimeMillis() + 120_000
            while ("create_react_context" !in failures && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue("create_react_context" in failures)
            for (error in failures.values) {
                var cause = error
                while (cause.cause != null) cause = cause.cause!!
                assertTrue(error.toString(), cause is UnsatisfiedLinkError)
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
