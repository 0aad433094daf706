/*
 * Checks three separate pieces. The video screen must put a fragment in its container.
 * ServiceBinderProxy must hand out one shared instance whose phone reader gives empty identifiers.
 * The permission flag in MySharedPreferences must keep a written value.
 */
package shared.turboeditor

import com.velbeno.kuaishou.addfp.android.identifier.ServiceBinderProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MiscTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun videoScreenShowsTheContentPage() {
        val video = Robolectric.buildActivity(KsVideoActivity::class.java).setup().get()
        assertNotNull(video.supportFragmentManager.findFragmentById(R.id.ks_container_layout))
    }

    @Test
    fun phoneIdentifiersAreEmptyFromSdk29() {
        val proxy = ServiceBinderProxy.getInstance(app)
        assertSame(proxy, ServiceBinderProxy.getInstance(app))
        // Both identifiers must come back as empty strings, not null.
        assertEquals("", proxy.phoneInfoReader.deviceId)
        assertEquals("", proxy.phoneInfoReader.iccSerialNumber)
    }

    @Test
    fun permissionFlagIsRemembered() {
        // Robolectric gives each test fresh preferences, so the flag starts false.
        assertFalse(MySharedPreferences.hasApplyPermission(app))
        MySharedPreferences.setApplyPermission(app, true)
        assertTrue(MySharedPreferences.hasApplyPermission(app))
    }
}
