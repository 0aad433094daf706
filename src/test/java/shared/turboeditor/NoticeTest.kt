/*
 * Tests the notice list and its detail screen. A fresh NoticeActivity shows one unread notice with
 * a red dot. Marking all as read, or opening the notice, must drop the count to zero and hide the
 * dot. That read state is stored, so a newly built activity also shows zero. Both screens must
 * finish from their close button.
 */
package shared.turboeditor

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private fun notices() = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()

    private fun assertShows(notices: NoticeActivity, count: Int, dot: Int) {
        // The header text is compared whole; e.g. count 1 must read 全部通知(1).
        assertEquals("全部通知($count)", notices.findViewById<TextView>(R.id.notice_all_view).text.toString())
        assertEquals(dot, notices.findViewById<View>(R.id.notice_red_dot).visibility)
    }

    @Test
    fun markingAllReadLasts() {
        val first = notices()
        assertShows(first, 1, View.VISIBLE)
        first.findViewById<View>(R.id.notice_read_view).performClick()
        assertShows(first, 0, View.GONE)
        // A second activity built in the same test reads only the stored state, so this shows it
        // outlasts the first screen.
        assertShows(notices(), 0, View.GONE)
        first.findViewById<View>(R.id.close_view).performClick()
        assertTrue(first.isFinishing)
    }

    @Test
    fun openingTheNoticeMarksItReadAndShowsIt() {
        val list = notices()
        list.findViewById<View>(R.id.notice_layout).performClick()
        assertShows(list, 0, View.GONE)
        assertTrue(MySharedPreferences.getReadStatus(list))
        val started = shadowOf(list).nextStartedActivity
        assertEquals(NoticeDetailActivity::class.java.name, started.component!!.className)

        val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java, started).setup().get()
        assertTrue(shadowOf(detail.window.decorView).innerText().contains("欢迎使用"))
        detail.findViewById<View>(R.id.close_view).performClick()
        assertTrue(detail.isFinishing)
    }
}
