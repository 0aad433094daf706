/*
 * Tests the tip picker and the daily tips screen. Picking a tip, by its card or its check box,
 * needs calendar permission. With it, the index is stored, only that box ends checked,
 * TipDetailActivity opens and the picker finishes. Without it, the permissions are requested and
 * nothing opens. The daily tips list must have nine rows. Adding the reminder twice from its menu
 * must leave one calendar, one daily event and one alert reminder in the registered calendar
 * provider.
 */
package shared.turboeditor

import android.Manifest
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.calendar.CalendarProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TipTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A box's position in this list is its stored tip number: tip1_cb is 0 and tip5_cb is 4.
     */
    private val boxes = listOf(R.id.tip1_cb, R.id.tip2_cb, R.id.tip3_cb, R.id.tip4_cb, R.id.tip5_cb)

    private fun grantCalendar() = shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    @Test
    fun pickingATipStoresItAndOpensTheDailyTips() {
        grantCalendar()
        // One pick by a card and one by a box; e.g. tip4_cb must store 3 and leave only the fourth
        // box checked.
        for ((card, n) in listOf(R.id.tip2_layout to 1, R.id.tip4_cb to 3)) {
            // Each round builds a new picker, while the stored tip from the first round stays in
            // preferences.
            val tips = Robolectric.buildActivity(TipActivity::class.java).setup().get()
            tips.findViewById<android.view.View>(card).performClick()
            assertEquals(n, MySharedPreferences.getTipTitle(app))
            assertEquals(boxes.map { it == boxes[n] }, boxes.map { tips.findViewById<CheckBox>(it).isChecked })
            assertEquals(TipDetailActivity::class.java.name, shadowOf(tips).nextStartedActivity.component!!.className)
            assertTrue(tips.isFinishing)
        }
    }

    @Test
    fun withoutCalendarPermissionItAsksAndOpensNothing() {
        val tips = Robolectric.buildActivity(TipActivity::class.java).setup().get()
        tips.findViewById<android.view.View>(R.id.tip1_layout).performClick()
        val asked = shadowOf(tips).lastRequestedPermission
        // 0x0400 equals 1024.
        assertEquals(0x0400, asked.requestCode)
        assertEquals(setOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), asked.requestedPermissions.toSet())
        // The request shows up as a started activity with this action; taking it lets the next
        // check show that nothing else opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(tips).nextStartedActivity.action)
        assertNull(shadowOf(tips).nextStartedActivity)
    }

    @Test
    fun uncheckingABoxDoesNothing() {
        grantCalendar()
        val tips = Robolectric.buildActivity(TipActivity::class.java).setup().get()
        val box = tips.findViewById<CheckBox>(R.id.tip3_cb)
        // The box is checked first, so the click turns it off. An unchecking click must store
        // nothing and open nothing.
        box.isChecked = true
        box.performClick()
        // -1 is what getTipTitle gives when no tip was stored.
        assertEquals(-1, MySharedPreferences.getTipTitle(app))
        assertNull(shadowOf(tips).nextStartedActivity)
        assertFalse(tips.isFinishing)
    }

    @Test
    fun dailyTipsListNineRowsAndCloseFinishes() {
        val detail = Robolectric.buildActivity(TipDetailActivity::class.java).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.tip_detail_list)
        list.measure(0, 0)
        // The tall layout bounds let the list create its rows, though only the first one is read.
        list.layout(0, 0, 1080, 10000)
        assertEquals(9, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        // The first row's time, title and description, in that order.
        assertEquals(listOf("07:30", "早起", "最佳起床时间,身体轻盈保证一天精力充沛"),
            listOf(R.id.item_tip_time, R.id.item_tip_title, R.id.item_tip_desc).map { first.findViewById<TextView>(it).text.toString() })
        detail.findViewById<android.view.View>(R.id.close_view).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun reminderAddedTwiceLeavesOneDailyEventWithAnAlert() {
        // Robolectric has no calendar provider, so the SQLite one is registered under the calendar
        // authority before the screen runs.
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        val detail = Robolectric.buildActivity(TipDetailActivity::class.java).setup().get()
        // Clicking twice must still leave one calendar, one event and one reminder, so neither the
        // calendar nor the event may be duplicated.
        repeat(2) { detail.findViewById<TextView>(R.id.menu_01).performClick() }
        assertEquals("添加提醒成功哦~", ShadowToast.getTextOfLatestToast())

        val resolver = app.contentResolver
        val calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf("_id"), null, null, null)!!
        // One calendar: the second add must reuse the calendar the first one created.
        assertEquals(1, calendars.count)
        calendars.moveToFirst()
        val events = resolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("_id", "calendar_id", "description", "rrule"),
            "title=?", arrayOf("每日健康提醒"), null)!!
        assertEquals(1, events.count)
        events.moveToFirst()
        // The event must belong to that calendar.
        assertEquals(calendars.getLong(0), events.getLong(1))
        assertEquals("每日健康定时提醒哦~", events.getString(2))
        assertEquals("FREQ=DAILY", events.getString(3))
        // Reminders are matched to the event by its id. The provider drops the reminders of
        // deleted events, so only the latest one may remain.
        val reminders = resolver.query(CalendarContract.Reminders.CONTENT_URI, arrayOf("method"), "event_id=?", arrayOf(events.getString(0)), null)!!
        assertEquals(1, reminders.count)
        reminders.moveToFirst()
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, reminders.getInt(0))
        listOf(calendars, events, reminders).forEach { it.close() }
    }
}
