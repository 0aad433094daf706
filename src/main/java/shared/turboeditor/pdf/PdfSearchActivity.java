/*
 * Lists PDF files found in the media store and returns the one the user picks to the caller. Paths
 * from PdfUtils are turned into PdfBean entries, skipping files missing on disk, and shown through
 * PDFAdapter. Picking one finishes with RESULT_OK and a "path" extra; if none remain, a toast is
 * shown and the activity closes without a result.
 */
package shared.turboeditor.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shared.turboeditor.R;
import shared.turboeditor.pdf.data.PdfBean;
import shared.turboeditor.util.ToastUtils;

/**
 * describe: 搜索本地PDF文件
 */
public class PdfSearchActivity extends AppCompatActivity {

    private ImageView mCloseView;
    private RecyclerView mListView;

    /**
     * Shared with the adapter, so an adapter position is also an index into this list.
     */
    private List<PdfBean> mLists = new ArrayList<>();
    private PDFAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_select);

        mCloseView = findViewById(R.id.close_view);
        mListView = findViewById(R.id.rv_pdf);

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        List<String> documentData = PdfUtils.getDocumentData(this);
        if (documentData.size() > 0) {
            for (String path : documentData) {
                File file = new File(path);
                // Media-store entries can point at files deleted since indexing; those are skipped
                // so only openable paths are offered.
                if (file.exists()) {
                    PdfBean bean = new PdfBean(file.getAbsolutePath(), file.getName());
                    mLists.add(bean);
                } else {
                    Log.d("TAG", "本地没找到该文件");
                }
            }
            // Empty after filtering, for example when every indexed PDF was deleted, takes the
            // same exit as an empty query.
            if(mLists.size() > 0){
                mAdapter = new PDFAdapter(this,mLists);
                mAdapter.setItemClickCallback(new ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        PdfBean bean = mLists.get(pos);
                        Intent intent = new Intent();
                        // The caller reads the absolute path back under the "path" key.
                        intent.putExtra("path",bean.getFilePath());
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                });
                mListView.setLayoutManager(new LinearLayoutManager(this));
                mListView.setAdapter(mAdapter);
            }else{
                ToastUtils.showShort(PdfSearchActivity.this,"本地没有找到pdf文件...");
                finish();
            }
        } else {
            ToastUtils.showShort(this,"本地没有找到pdf文件...");
            finish();
        }
    }

}
