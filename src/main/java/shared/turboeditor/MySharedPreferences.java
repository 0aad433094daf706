/*
 * Stores three small flags in the app's default SharedPreferences: whether permissions were
 * requested, an int marker for the tip/title, and a notice-read status. Each setter writes one key
 * and commits asynchronously with apply; each getter reads it back with a fixed default.
 */
package shared.turboeditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * describe: sharepreferences帮助类
 */
public class MySharedPreferences {

    /**
     * These key strings identify values already saved on devices; renaming one makes earlier
     * values unreadable, and the getter then returns its default.
     */
    private static final String APPLY_PERMISSION = "apply_permission";
    private static final String TIP_TITLE = "tip_title";
    private static final String NOTICE_READ_STATUS = "notice_read";

    //申请过权限了
    public static void setApplyPermission(Context context,boolean needApply) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(APPLY_PERMISSION, needApply);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following hasApplyPermission call already sees the new value.
        edit.apply();
    }

    //是否已经申请过权限
    public static boolean hasApplyPermission(Context context) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setApplyPermission has been called at least once.
        return preference.getBoolean(APPLY_PERMISSION, false);
    }

    //记录Tip和抬头的标识
    public static void setTipTitle(Context context,int pos){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(TIP_TITLE,pos);
        edit.apply();
    }

    //获取Tip和抬头的标识
    public static int getTipTitle(Context context){
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 means no marker has ever been stored, since callers may store 0 as a real position.
        return preference.getInt(TIP_TITLE,-1);
    }

    public static void setReadStatus(Context context,boolean isRead){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(NOTICE_READ_STATUS,isRead);
        edit.apply();
    }

    public static boolean getReadStatus(Context context){
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so a notice counts as unread until setReadStatus(context, true) runs.
        return preference.getBoolean(NOTICE_READ_STATUS,false);
    }
}
