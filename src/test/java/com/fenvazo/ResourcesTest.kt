/*
 * Checks under Robolectric that the app's generated resource ids resolve to the expected
 * resources: name, theme, launcher icons, dev-server port, every drawable, and lookups by name
 * through React Native's drawable helper. All tests read through one application and its Resources
 * held in fields, and share no other state, so they need no order.
 */
package com.fenvazo

import android.content.ComponentName
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val res = app.resources

    @Test
    fun appResourcesResolveThroughTheCommittedIds() {
        assertEquals("PerfectDoll", res.getString(R.string.app_name))
        assertEquals("PerfectDoll", app.applicationInfo.loadLabel(app.packageManager).toString())
        assertEquals(R.style.AppTheme, app.applicationInfo.theme)
        val activity = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0)
        assertEquals(R.style.AppTheme, activity.themeResource)
        // getResourceId(0, 0) gives 0 if the theme lacks the attribute, so a missing entry fails
        // the assertion instead of throwing; the TypedArray is recycled once read.
        val editText = app.obtainStyledAttributes(R.style.AppTheme, intArrayOf(android.R.attr.editTextBackground))
        assertEquals(R.drawable.rn_edit_text_material, editText.getResourceId(0, 0))
        editText.recycle()

        assertEquals(R.mipmap.ic_launcher, app.applicationInfo.icon)
        for (id in intArrayOf(R.mipmap.ic_launcher, R.mipmap.ic_launcher_round)) {
            assertEquals("mipmap", res.getResourceTypeName(id))
            assertNotNull(res.getDrawable(id, null))
        }
        assertEquals("ic_launcher_round", res.getResourceEntryName(R.mipmap.ic_launcher_round))

        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port))
        // The host is built from the port integer checked just above, so the two assertions move
        // together if the port changes.
        assertEquals("localhost:8081", AndroidInfoHelpers.getServerHost(app))
    }

    @Test
    fun everyDrawableIdResolvesToItsNamedDrawable() {
        val fields = R.drawable::class.java.fields
        // Pins the number of drawable ids; adding or removing any drawable fails here until this
        // count is updated.
        assertEquals(2156, fields.size)
        for (field in fields) {
            // The R fields are static ints, so getInt needs no instance.
            val id = field.getInt(null)
            assertEquals(field.name, res.getResourceEntryName(id))
            assertEquals("drawable", res.getResourceTypeName(id))
            assertNotNull(field.name, res.getDrawable(id, null))
        }
    }

    @Test
    fun reactNativeFindsBundledImagesByName() {
        val helper = ResourceDrawableIdHelper.getInstance()
        assertEquals(R.drawable.src_images_logo, helper.getResourceDrawableId(app, "src_images_logo"))
        assertEquals(
            R.drawable.node_modules_reactnavigation_elements_src_assets_backicon,
            helper.getResourceDrawableId(app, "node_modules_reactnavigation_elements_src_assets_backicon")
        )
        assertEquals(R.drawable.src_imagesm_vestido_vest9c, helper.getResourceDrawableId(app, "src_imagesm_vestido_vest9c"))
        // A name with no matching drawable yields 0 rather than an exception.
        assertEquals(0, helper.getResourceDrawableId(app, "src_images_missing"))
    }
}
