/*
 * Queries the external media store for files whose path ends in ".pdf" and returns their full
 * paths. Paths under Android/data/ are left out.
 */
package shared.turboeditor.pdf;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PdfUtils {

    /**
     * 查询媒体库中所有pdf文件的完整路径
     */
    public static List<String> getDocumentData(Context context) {
        List<String> list = new ArrayList<>();
        //媒体库中的列名
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA};
        Cursor cursor;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        // SQLite LIKE ignores ASCII case by default, so "A.PDF" matches as well as "a.pdf".
        String selection = "(" + MediaStore.Files.FileColumns.DATA
                + " LIKE '%.pdf')";
        cursor = contentResolver.query(uri, projection, selection, null, null);
        int pathIndex = 0;
        if (cursor != null) {
            // Throws if the provider lacks the DATA column, instead of reading a wrong column.
            pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        String path;
        if (cursor != null) {
            //遍历所有的文件路径
            while (cursor.moveToNext()) {
                //获取文件完整路径
                path = cursor.getString(pathIndex);
                Log.d("TAG"," pdf "+path);
                //跳过应用私有目录 Android/data/ 下的文件
                if (!path.contains("Android/data/")) {
                    list.add(path);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
