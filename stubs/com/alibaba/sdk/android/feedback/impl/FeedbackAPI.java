/*
 * getFeedbackFragment hands out one shared form fragment until cleanFeedbackFragment drops it.
 * setFeedbackFragment reports the form ready by calling back synchronously on the caller's thread.
 * Sending checks only that the message is non-empty, then clears both fields and shows a thank-you
 * toast, and the text goes nowhere.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

/**
 * Stand-in for Alibaba's feedback SDK {@code com.alibaba.sdk.android.feedback.impl.FeedbackAPI}
 * (alicloud-android-feedback). The real SDK shows a hosted web form; this one shows a plain form
 * (message, contact, send) and keeps nothing after sending.
 */
public class FeedbackAPI {
    /** The activity hosting the feedback fragment, set by the host. */
    public static Activity activity;

    private static Fragment feedbackFragment;

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static Fragment getFeedbackFragment() {
        if (feedbackFragment == null) {
            feedbackFragment = new FormFragment();
        }
        return feedbackFragment;
    }

    /** The form is ready at once: calls openSuccess, or openFail when openSuccess throws. */
    public static void setFeedbackFragment(Callable<?> openSuccess, Callable<?> openFail) {
        try {
            openSuccess.call();
        } catch (Exception e) {
            if (openFail != null) {
                try {
                    openFail.call();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void cleanFeedbackFragment() {
        feedbackFragment = null;
    }

    public static void cleanActivity() {
        activity = null;
    }

    /** The feedback form. */
    public static class FormFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout form = new LinearLayout(inflater.getContext());
            form.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            form.setPadding(pad, pad, pad, pad);
            final EditText message = new EditText(inflater.getContext());
            message.setHint("请输入您的意见或建议");
            message.setMinLines(5);
            final EditText contact = new EditText(inflater.getContext());
            contact.setHint("联系方式（选填）");
            Button send = new Button(inflater.getContext());
            send.setText("提交");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(message.getText())) {
                        Toast.makeText(v.getContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    message.setText("");
                    contact.setText("");
                    Toast.makeText(v.getContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
                }
            });
            form.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            form.addView(contact, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            form.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return form;
        }
    }
}
