/*
 * Feeds a list of TipBean items to a RecyclerView. onCreateViewHolder inflates one item_tip_layout
 * row per holder. onBindViewHolder hands the item at the given position to that holder, which
 * copies its time, title and desc into three text views. The item count is the list's size at each
 * call.
 */
package shared.turboeditor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TipAdapter(context: Context, list: List<TipBean>) : RecyclerView.Adapter<TipAdapter.TipHolder>() {

    private var mContext = context
    private var mList = list
    /**
     * Built from the constructor context the first time a row is created.
     */
    private val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder {
        // Passing false for attachToRoot leaves adding the row to RecyclerView itself.
        val view: View = mInflater.inflate(R.layout.item_tip_layout, parent, false)
        return TipHolder(view)
    }

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        holder.bindData(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class TipHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are found once, when the holder is made; bindData only sets text, so recycled rows
         * reuse the same views.
         */
        private val mTimeView: TextView = view.findViewById(R.id.item_tip_time)
        private val mTitleView: TextView = view.findViewById(R.id.item_tip_title)
        private val mDescView: TextView = view.findViewById(R.id.item_tip_desc)

        fun bindData(tipBean: TipBean) {
            mTimeView.text = tipBean.time
            mTitleView.text = tipBean.title
            mDescView.text = tipBean.desc
        }
    }

}
