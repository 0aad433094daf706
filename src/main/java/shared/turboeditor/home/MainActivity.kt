/*
 * Shows the home screen, makes each of its four buttons start one screen, and at once shows the
 * agreement dialog over it. The dialog's right-button callback finishes this activity. Its
 * left-button callback does nothing, so the home screen stays.
 */
package shared.turboeditor.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import shared.turboeditor.KsVideoActivity
import shared.turboeditor.NoticeActivity
import shared.turboeditor.R
import shared.turboeditor.TipActivity
import shared.turboeditor.XieyiDialog
import shared.turboeditor.pdf.PreviewPdfActivity

/**
 * The launcher: asks for the agreement, then offers one button for each screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        open(R.id.main_tip, TipActivity::class.java)
        open(R.id.main_notice, NoticeActivity::class.java)
        open(R.id.main_pdf, PreviewPdfActivity::class.java)
        open(R.id.main_video, KsVideoActivity::class.java)

        XieyiDialog(this, object : XieyiDialog.OnDialogBtnClick {
            // Left empty on purpose: this choice leaves the home screen running with its buttons.
            override fun onLeftBtnClick() {
            }

            override fun onRightBtnClick() {
                finish()
            }
        }).show()
    }

    private fun open(id: Int, activity: Class<*>) {
        // Each click starts the given class through an explicit Intent. An id missing from the
        // layout makes findViewById give null, and this line then throws.
        findViewById<View>(id).setOnClickListener { startActivity(Intent(this, activity)) }
    }
}
