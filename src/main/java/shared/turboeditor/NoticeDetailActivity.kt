/*
 * Shows a notice's detail page from a fixed layout. Its only behaviour is finishing the activity
 * when the close image is tapped.
 */
package shared.turboeditor

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class NoticeDetailActivity : AppCompatActivity() {
    private val mCloseView by lazy { findViewById<ImageView>(R.id.close_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)

        mCloseView.setOnClickListener {
            finish()
        }
    }
}
