// Stand-in for the PdfViewPager library's adapter: it opens the PDF file, counts its pages
// (its /Type /Page objects) and shows one plain view a page, numbered, without drawing it.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Context mContext;
    private RandomAccessFile mFile;
    private int mPageCount;

    public PDFPagerAdapter(Context context, String pdfPath) {
        mContext = context;
        try {
            mFile = new RandomAccessFile(pdfPath, "r");
            byte[] bytes = new byte[(int) mFile.length()];
            mFile.readFully(bytes);
            // The page count comes from matching the file's text, where the library asks Android's
            // PdfRenderer; e.g. three /Type /Page objects plus one /Pages give 3.
            Matcher matcher = PAGE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            while (matcher.find()) {
                mPageCount++;
            }
        } catch (IOException e) {
            mPageCount = 0;
        }
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(mContext);
        page.setText((position + 1) + " / " + mPageCount);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void close() {
        try {
            if (mFile != null) {
                mFile.close();
            }
        } catch (IOException ignored) {
        }
        mFile = null;
    }
}
