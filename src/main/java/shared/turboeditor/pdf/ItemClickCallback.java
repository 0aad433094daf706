/*
 * Reports a tap on a list row with the tapped view and its adapter position.
 */
package shared.turboeditor.pdf;

import android.view.View;

/**
 * describe: 回调
 */
public interface ItemClickCallback {
    void onItemClick(View view,int pos);
}
