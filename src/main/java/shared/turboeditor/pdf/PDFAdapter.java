/*
 * Binds a list of PdfBean entries to RecyclerView rows showing each file's name and path. Taps on
 * a row's info area are forwarded to an optional ItemClickCallback together with the row position.
 * The activity passes its own list in, so positions reported here index that same list.
 */
package shared.turboeditor.pdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shared.turboeditor.R;
import shared.turboeditor.pdf.data.PdfBean;

/**
 * describe: PDF匹配通用adapter
 */
public class PDFAdapter extends RecyclerView.Adapter<PDFAdapter.PDFViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied; changes the caller makes to this list show up only after the
     * adapter is notified.
     */
    private List<PdfBean> mLists;
    private LayoutInflater mInflater;

    private ItemClickCallback mCallback;
    /**
     * Only rows bound after this call get the new callback, so set it before attaching the
     * adapter.
     */
    public void setItemClickCallback(ItemClickCallback callback){
        mCallback = callback;
    }

    public PDFAdapter(Context context,List<PdfBean> lists) {
        mContext = context;
        this.mLists = lists;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PDFViewHolder(mInflater.inflate(R.layout.item_pdf_search,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PDFViewHolder holder, int position) {
        holder.bindData(mLists.get(position), position, mCallback);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mLists == null ? 0 : mLists.size();
    }

    public static class PDFViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mPdfInfoLayout;
        private TextView mPdfNameView;
        private TextView mPdfPathView;

        public PDFViewHolder(@NonNull View itemView) {
            super(itemView);
            mPdfInfoLayout = itemView.findViewById(R.id.item_pdf_info_layout);
            mPdfNameView = itemView.findViewById(R.id.item_pdf_name);
            mPdfPathView = itemView.findViewById(R.id.item_pdf_path);
        }

        /**
         * Replaces the click listener on each bind. Because pos is captured at bind time, it can
         * be stale if items are inserted or removed without rebinding.
         */
        public void bindData(PdfBean pdfBean, int pos, ItemClickCallback callback){
            mPdfNameView.setText(pdfBean.getFileName());
            mPdfPathView.setText(pdfBean.getFilePath());
            mPdfInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback != null){
                        // Passes the info layout, not the whole item view, as the clicked view.
                        callback.onItemClick(mPdfInfoLayout,pos);
                    }
                }
            });
        }
    }

}
