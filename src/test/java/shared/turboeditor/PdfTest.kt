/*
 * Tests choosing and previewing a local PDF. Files go into Robolectric's media store, and
 * PdfSearchActivity must list them. Tapping a row must return its path as the "path" extra with
 * RESULT_OK. When storage can be read, PreviewPdfActivity starts the search with request code
 * 1024; otherwise it asks for the permission. It shows a PDFViewPager for the returned path and
 * removes it on destroy. The PDFs are short texts whose page objects the stub adapter can count.
 */
package shared.turboeditor

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.voghdev.pdfviewpager.library.PDFViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shared.turboeditor.pdf.PdfSearchActivity
import shared.turboeditor.pdf.PreviewPdfActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Adds a file to the phone's media store and returns its path; the file is written unless [write] is false. */
    private fun addMedia(name: String, content: String, write: Boolean = true): String {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        // The store assigns the file path; the row's DATA column is read back to learn where the
        // file goes.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/")
        val uri = app.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)!!
        val cursor = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
        cursor.moveToFirst()
        val file = File(cursor.getString(0))
        cursor.close()
        // With write false the row exists but the file does not, giving a listed entry whose file
        // is missing.
        if (write) {
            file.parentFile!!.mkdirs()
            file.writeText(content)
        }
        return file.absolutePath
    }

    /**
     * Builds a minimal PDF text with one /Pages object, then one /Page object per page, numbered
     * from 2; e.g. pdf(2) gives objects 1, 2 and 3. The stub adapter counts only the /Page
     * matches.
     */
    private fun pdf(pages: Int) = "%PDF-1.4\n1 0 obj<</Type/Pages/Count $pages>>endobj\n" +
        (1..pages).joinToString("") { "${it + 1} 0 obj<</Type /Page/Parent 1 0 R>>endobj\n" } + "%%EOF\n"

    @Test
    fun searchListsThePdfsAndReturnsTheTappedOne() {
        val first = addMedia("a.pdf", pdf(1))
        val second = addMedia("b.pdf", pdf(2))
        // A .txt entry is stored too, so the list must show that non-PDF files are left out.
        addMedia("notes.txt", "text")
        val search = Robolectric.buildActivity(PdfSearchActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.rv_pdf)
        // RecyclerView creates its rows only during layout, so it is measured and laid out by hand
        // before its children are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The expected order is the order in which the files were added.
        assertEquals(listOf(first, second), rows.map { it.findViewById<TextView>(R.id.item_pdf_path).text.toString() })
        assertEquals(File(second).name, rows[1].findViewById<TextView>(R.id.item_pdf_name).text.toString())
        rows[1].findViewById<View>(R.id.item_pdf_info_layout).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(second, shadowOf(search).resultIntent.getStringExtra("path"))
        assertTrue(search.isFinishing)
    }

    @Test
    fun searchWithNoPdfOrOnlyMissingOnesToastsAndFinishes() {
        // The first run has no PDFs at all. The second has one PDF row whose file was never
        // written. Both must give the same toast and finish.
        for (missing in listOf(false, true)) {
            if (missing) addMedia("gone.pdf", "", write = false)
            val search = Robolectric.buildActivity(PdfSearchActivity::class.java).setup().get()
            assertEquals("本地没有找到pdf文件...", ShadowToast.getTextOfLatestToast())
            assertTrue(search.isFinishing)
        }
    }

    @Test
    fun previewShowsEachPageOfThePickedPdf() {
        // With read storage granted, the search button opens the search screen instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(PreviewPdfActivity::class.java).setup()
        val preview = controller.get()
        preview.findViewById<View>(R.id.menu_search).performClick()
        val search = shadowOf(preview).nextStartedActivityForResult
        assertEquals(1024, search.requestCode)
        assertEquals(PdfSearchActivity::class.java.name, search.intent.component!!.className)

        val path = File(app.filesDir, "three.pdf").apply { writeText(pdf(3)) }.absolutePath
        // receiveResult delivers the result as onActivityResult would. The file sits in app
        // storage, not the media store, because only the path is passed on.
        shadowOf(preview).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("path", path))
        val container = preview.findViewById<FrameLayout>(R.id.pdf_page_container)
        // pdf(3) holds three page objects, so the adapter must count 3.
        assertEquals(3, (container.getChildAt(0) as PDFViewPager).adapter!!.count)
        controller.destroy()
        // Destroying the activity must empty the page container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun previewWithoutStoragePermissionAsks() {
        val preview = Robolectric.buildActivity(PreviewPdfActivity::class.java).setup().get()
        preview.findViewById<View>(R.id.menu_search).performClick()
        assertEquals(1024, shadowOf(preview).lastRequestedPermission.requestCode)
        // Robolectric records a permission request as a started activity with this action. Taking
        // it here lets the next check show that nothing else was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(preview).nextStartedActivity.action)
        assertNull(shadowOf(preview).nextStartedActivity)
        preview.findViewById<View>(R.id.menu_back).performClick()
        assertTrue(preview.isFinishing)
    }
}
