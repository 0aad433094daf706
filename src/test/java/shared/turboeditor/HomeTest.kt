/*
 * Tests the launcher screen: its agreement dialog, its four buttons, and the agreement links that
 * open pages in WebViewActivity. Each test finds the launcher activity through the package
 * manager, then reads the dialog Robolectric showed last. Most clicks are checked by the intents
 * Robolectric records, without running the started screens. The one exception is the web page,
 * which is built from its recorded intent.
 */
package shared.turboeditor

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shared.turboeditor.home.WebViewActivity
import shared.turboeditor.pdf.PreviewPdfActivity

/** Starts the app as the phone does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity in this package answers
        // MAIN/LAUNCHER.
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        // setup() runs the activity through create, start and resume, so the dialog made in
        // onCreate is already showing.
        return Robolectric.buildActivity(type, launcher).setup().get()
    }

    @Test
    fun agreeKeepsHomeAndItsButtonsOpenEachScreen() {
        val home = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is XieyiDialog && dialog.isShowing)
        // dialog_xy_ok is the accepting button. It must dismiss the dialog and leave home running.
        dialog.findViewById<TextView>(R.id.dialog_xy_ok).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        val screens = mapOf(R.id.main_tip to TipActivity::class.java, R.id.main_notice to NoticeActivity::class.java,
            R.id.main_pdf to PreviewPdfActivity::class.java, R.id.main_video to KsVideoActivity::class.java)
        for ((button, screen) in screens) {
            home.findViewById<TextView>(button).performClick()
            // nextStartedActivity takes and removes the oldest recorded intent, so each click is
            // matched to its own start.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun refuseFinishesTheApp() {
        val home = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_xy_no).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        launch()
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_xy_title)
        val text = title.text as Spanned
        // Keys are character offsets into the title text, each inside exactly one clickable span;
        // e.g. the span at offset 10 must open xieyi.html.
        val pages = mapOf(10 to "xieyi.html", 19 to "yinsi.html")
        for ((start, page) in pages) {
            text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(title)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
            val webView = web.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            // The WebView shadow only records the URL. The asset is therefore opened afterwards to
            // check that it exists and holds a body tag.
            assertEquals("file:///android_asset/$page", shadowOf(webView).lastLoadedUrl)
            assertTrue(app.assets.open(page).bufferedReader().readText().contains("<body>"))
        }
    }
}
