/*
 * Shows a non-cancelable agreement dialog and reports the user's choice through AgreementListener.
 * The Yes button reports 0 and closes the dialog. The two clickable spans in the protocol text
 * report 2 and 3 and leave the dialog open. The No button hides this dialog and opens a
 * RetainDialog. Confirming there brings this dialog back, while cancelling there reports 1. The
 * listener must be set before the user taps; while it is null, taps still dismiss or re-show the
 * dialog but report nothing.
 */
package com.melneno.calendar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melneno.calendar.R;
import com.umeng.ad.pro.AnalyticsHelper;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    private TextView btnYes;
    private TextView btnNo;
    private TextView tvUserProtocol;

    /**
     * May be null. Every callback checks it before reporting a choice.
     */
    private AgreementListener listener;

    public void setOnItemClickListener(AgreementListener listener) {
        this.listener = listener;
    }


    public AgreementDialog(Context context) {
        super(context, R.style.comment_dialog);

    }

    public interface AgreementListener {
        void onItemClick(int choice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_argeementnew);
        // Neither Back nor a touch outside closes the dialog, so it only goes away through Yes or
        // No.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        btnYes = findViewById(R.id.yes);
        btnNo =  findViewById(R.id.no);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        tvUserProtocol = findViewById(R.id.tv_user_protocol);
        tvUserProtocol.setOnClickListener(this);
        if (tvUserProtocol != null) {
            final SpannableString spannableString = new SpannableString(tvUserProtocol.getText().toString());
            // The spans cover characters 37 to 42 and 44 to 49 of the layout's text (end
            // exclusive). If the text is shorter than 50 characters, setSpan throws
            // IndexOutOfBoundsException.
            applyClickableSpan(spannableString, 2, 37, 43);
            applyClickableSpan(spannableString, 3, 44, 50);
            // A transparent highlight keeps the tapped span from being tinted while it is pressed.
            tvUserProtocol.setHighlightColor(ContextCompat.getColor(tvUserProtocol.getContext(), android.R.color.transparent));
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            // The TextView gets the spannable copy, which replaces the plain text it was built
            // from.
            tvUserProtocol.setText(spannableString);
        }
    }

    /**
     * 为字符串添加点击事件
     */
    private void applyClickableSpan(SpannableString spannableString, final int choice, int start, int end) {
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the span.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(tvUserProtocol.getContext(), R.color.theme_red));
                // The span is drawn in theme_red with no link underline.
                ds.setUnderlineText(false);

            }
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onItemClick(choice);
                }
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    @Override
    public void onClick(View v) {
        // Taps on tv_user_protocol also arrive here but fall through to default. Only its spans
        // report choices.
        switch (v.getId()) {
            case R.id.yes:
                AnalyticsHelper.onEvent("Agreement-button-Yes");
                if (listener != null) {
                    listener.onItemClick(0);
                }
                // Runs after the listener, so the listener sees the dialog still showing.
                dismiss();
                break;
            case R.id.no:
                // The retain dialog owns what happens next. onConfirm calls show() on this dialog
                // again. onCancel dismisses it (already hidden) and reports 1.
                RetainDialog retainDialog = new RetainDialog(getContext());
                retainDialog.setListener(new RetainDialog.RetainListener() {
                    @Override
                    public void onConfirm() {
                        AnalyticsHelper.onEvent("Agreement-button-No");
                        show();
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                        if (listener != null) {
                            listener.onItemClick(1);
                        }
                    }
                });
                retainDialog.show();
                dismiss();
                break;

            default:
                break;
        }
    }
}
