/*
 * Shows a fixed daily schedule of health tips in a vertical list and lets the user add a daily
 * calendar reminder. onCreate must call setContentView before any lazy view field is first read,
 * because each lazy field calls findViewById on first access and keeps that result. The tip data
 * is built in code and handed straight to TipAdapter.
 */
package shared.turboeditor

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import shared.turboeditor.util.CalenderUtils
import shared.turboeditor.util.ToastUtils

class TipDetailActivity : AppCompatActivity() {

    /**
     * Reading any of these lazy fields before setContentView would look up a view that does not
     * exist yet and throw, because the declared types are non-null.
     */
    private val mCloseView: ImageView by lazy { findViewById<ImageView>(R.id.close_view) }

    private val mListView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.tip_detail_list) }

    private val menuView: TextView by lazy { findViewById<TextView>(R.id.menu_01) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tip_detail)

        //返回监听
        mCloseView.setOnClickListener { this.finish() }

        // On each tap the event with this title is deleted first and then added again with the
        // same title. The toast shows whatever either call did.
        menuView.setOnClickListener {
            CalenderUtils.deleteCalendarEvent(this, "每日健康提醒")
            CalenderUtils.addCalendarEvent(this, "每日健康提醒", "每日健康定时提醒哦~")
            ToastUtils.showShort(this, "添加提醒成功哦~")
        }

        val adapter = TipAdapter(this, getDataListByTitle())
        mListView.layoutManager = LinearLayoutManager(this)
        mListView.adapter = adapter
    }


    /**
     * Entries stay in insertion order, which is also time order, so the list reads from 07:30 down
     * to 22:00. The 10:00 and 15:00 entries share the same title and text.
     */
    private fun getDataListByTitle(): List<TipBean> {
        val list: MutableList<TipBean> = ArrayList()
        list.add(TipBean("07:30", "早起", "最佳起床时间,身体轻盈保证一天精力充沛"))
        list.add(TipBean("09:00", "微笑鼓励", "对镜给自己一个微笑,快乐一整天"))
        list.add(TipBean("10:00", "补充水分", "在忙也别忘记喝水呦~"))
        list.add(TipBean("12:00", "午餐", "健康饮食,减少肠胃疾病,不容易发胖"))
        list.add(TipBean("13:00", "午休", "减轻身心疲惫,做事效率更好"))
        list.add(TipBean("15:00", "补充水分", "在忙也别忘记喝水呦~"))
        list.add(TipBean("17:00", "运动时间", "促进新陈代谢,缓解紧张情绪"))
        list.add(TipBean("21:00", "写日记", "好的坏的都放到日记里,别放心里"))
        list.add(TipBean("22:00", "早睡", "遵循昼夜节律有助调节食欲和促进新陈代谢"))
        return list
    }

}
