/*
 * Shows a centred, non-cancelable agreement dialog. Its message contains two tappable spans that
 * open bundled HTML pages in WebViewActivity. Two buttons report the user's choice to an optional
 * callback and then close the dialog. The dialog is built entirely in the constructor, so it is
 * ready to show once created.
 */
package shared.turboeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import shared.turboeditor.home.WebViewActivity;

public class XieyiDialog extends Dialog {

    private final OnDialogBtnClick mCallback;

    public XieyiDialog(Context context,OnDialogBtnClick callback) {
        super(context, R.style.dialog_custom);
        mCallback = callback;
        // Window gravity is set before the content view is attached; both steps run inside the
        // constructor.
        initLayoutParams();
        initView();
    }

    private void initLayoutParams() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initView() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_xy_layout, null);
        TextView titleTv = dialogView.findViewById(R.id.dialog_xy_title);
        TextView okTv = dialogView.findViewById(R.id.dialog_xy_ok);
        TextView noTv = dialogView.findViewById(R.id.dialog_xy_no);

        // Span offsets below index into this exact text: characters 10 to 17 are 《用户服务协议》 and 19
        // to 24 are 《隐私政策》, so ranges 10–18 and 19–25 (end exclusive) cover them. Editing the text
        // requires recounting both ranges.
        SpannableString spannableString = new SpannableString("请您在使用前仔细阅读《用户服务协议》和《隐私政策》。开始使用代表您已阅读并同意。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //打开用户协议网页
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("loadUrl","file:///android_asset/xieyi.html");
                // NEW_TASK is added because getContext() is not guaranteed to be an Activity, and
                // starting an activity from a non-Activity context requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Tints only the link text with the action-bar colour; super keeps the default
                // underline.
                ds.setColor(getContext().getResources().getColor(R.color.actionbar_background));
            }
        }, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //打开隐私政策网页
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("loadUrl","file:///android_asset/yinsi.html");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.actionbar_background));
            }
        }, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString);
        // A transparent highlight hides the background flash that appears when a span is pressed.
        titleTv.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, and
        // neither page would open.
        titleTv.setMovementMethod(LinkMovementMethod.getInstance());

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    // The "ok" view maps to onLeftBtnClick; in both handlers the dialog is
                    // dismissed even when no callback was given.
                    mCallback.onLeftBtnClick();
                }
                dismiss();
            }
        });

        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    mCallback.onRightBtnClick();
                }
                dismiss();
            }
        });
        setContentView(dialogView);
        // With back-press and outside taps both disabled, the two buttons are the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Receives the user's choice: left for accept ("ok"), right for decline ("no").
     */
    public interface OnDialogBtnClick{
        void onLeftBtnClick();
        void onRightBtnClick();
    }

}
