package com.fenvazo

import android.content.Context
import com.facebook.soloader.SoLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric shadow of SoLoader, for the tests only. The JVM host has no native library folder for
 * `SoLoader.init` to read, so `init` puts SoLoader in its test mode instead, where libraries load
 * through `System.loadLibrary`. This lets the real `MainApplication` start.
 */
@Implements(SoLoader::class)
class ShadowSoLoader {

    companion object {
        @JvmStatic
        @Implementation
        fun init(context: Context, nativeExopackage: Boolean) {
            SoLoader.setInTestMode()
        }
    }
}
