/*
 * Shows a PDF chosen in PdfSearchActivity inside a frame container, and replaces the shown pager
 * each time a new result arrives. On API 23 and above, the search button launches the picker only
 * once storage read permission is granted, and asks for permission otherwise. Below API 23 it
 * launches the picker directly. A successful result for request code 1024 builds a new
 * PDFViewPager from the returned path. onDestroy closes the current pager's adapter and clears the
 * container.
 */
package shared.turboeditor.pdf

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile

import shared.turboeditor.R
import shared.turboeditor.util.ToastUtils

class PreviewPdfActivity : AppCompatActivity(), DownloadFile.Listener {

    private lateinit var mMenuBackView: ImageView

    private lateinit var mMenuSearchView: ImageView

    private lateinit var mContainer: FrameLayout

    /**
     * This is null until the first successful picker result and again after onDestroy. It is the
     * only pager kept in mContainer, so its adapter can be closed before the pager is replaced.
     */
    private var mPdfPreviewView : PDFViewPager? = null

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview_pdf)

        mMenuBackView = findViewById(R.id.menu_back)

        mMenuSearchView = findViewById(R.id.menu_search)

        mContainer = findViewById(R.id.pdf_page_container)

        mMenuBackView.setOnClickListener { this.finish() }

        // The permission request asks for read and write storage together under code 1024, the
        // same number used when the picker is launched for a result.
        mMenuSearchView.setOnClickListener {
            //判断是否已经赋予权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    //当前已经赋予权限
                    val intent = Intent(this, PdfSearchActivity::class.java)
                    startActivityForResult(intent, 1024)
                } else {
                    //当前没有权限请发起动态授予权限
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 1024
                    )
                }
            } else {
                //6.0以下的手机
                val intent = Intent(this, PdfSearchActivity::class.java)
                startActivityForResult(intent, 1024)
            }
        }
    }

    //启动Activity回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results with RESULT_OK are handled; a cancelled pick returns a different
        // code and leaves the current pager as it is.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            data?.also {
                // The "path" extra goes straight to the pager, after an earlier pager is closed and
                // removed. A result with no Intent only shows a toast.
                mPdfPreviewView?.also { old ->
                    (old.adapter as PDFPagerAdapter).close()
                    mContainer.removeView(old)
                }
                // A new pager is built for every result rather than the old one being reused, so
                // the displayed document always matches the latest returned path.
                mPdfPreviewView = PDFViewPager(this, it.getStringExtra("path"))
                mContainer.addView(mPdfPreviewView)
            } ?: ToastUtils.showShort(this, "没有找到pdf路径..请重试")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast relies on the pager carrying a PDFPagerAdapter; close releases the PDF
        // resources before the views are removed.
        mPdfPreviewView?.also {
            val adapter = it.adapter as PDFPagerAdapter
            //关闭Pdf资源
            adapter.close()
            mContainer.removeAllViews()
            // Dropping the reference means a later check finds null and does not touch the closed
            // adapter again.
            mPdfPreviewView = null
        }
    }

    override fun onSuccess(url: String, destinationPath: String) {
    }


    override fun onFailure(e: Exception) {
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }
}
