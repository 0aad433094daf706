/*
 * Shows one notice with an unread marker. The red dot and the count in the all-notices label come
 * from a read flag kept in MySharedPreferences, which is checked once in onCreate. Tapping
 * mark-all-read or the notice itself hides the dot, sets the count to 0 and stores the flag as
 * true. Tapping the notice also opens NoticeDetailActivity.
 */
package shared.turboeditor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class NoticeActivity : AppCompatActivity() {
    /**
     * These views are looked up lazily on first access, so they must not be used before
     * setContentView in onCreate.
     */
    private val mCloseView by lazy { findViewById<ImageView>(R.id.close_view) }
    private val mAllView by lazy { findViewById<TextView>(R.id.notice_all_view) }
    private val mReadView by lazy { findViewById<TextView>(R.id.notice_read_view) }
    private val mNoticeLayout by lazy { findViewById<LinearLayout>(R.id.notice_layout) }
    private val mRedDotView by lazy { findViewById<View>(R.id.notice_red_dot) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)

        mCloseView.setOnClickListener {
            finish()
        }
        /**
         * 未开通知，红点出此 没有，红点不出现
         */
        if(MySharedPreferences.getReadStatus(this@NoticeActivity) == false)
        {
            // Only a stored value of exactly false shows the dot; any other result takes the read
            // branch.
            mRedDotView.visibility = View.VISIBLE
            // The count is fixed text: 1 while unread, 0 once read.
            mAllView.setText("全部通知(1)")
        } else {
            mRedDotView.visibility = View.GONE
            mAllView.setText("全部通知(0)")
        }

        /**
         * 全部已读
         */
        mReadView.setOnClickListener {
            mRedDotView.visibility = View.GONE
            mAllView.setText("全部通知(0)")

            // Saving true keeps the dot hidden the next time this screen is created.
            MySharedPreferences.setReadStatus(this@NoticeActivity, true)
        }

        mNoticeLayout.setOnClickListener {
            mRedDotView.visibility = View.GONE
            mAllView.setText("全部通知(0)")

            // The flag is saved before the detail screen starts, so it is already read when the
            // user returns.
            MySharedPreferences.setReadStatus(this@NoticeActivity, true)

            val intent = Intent(this@NoticeActivity, NoticeDetailActivity::class.java)
            startActivity(intent)
        }
    }
}
