/*
 * Hosts the feedback SDK's fragment inside the feedback_content container. initView registers this
 * activity with FeedbackAPI. It then hands FeedbackAPI a Callable that swaps the SDK fragment into
 * the container and commits, but only when the SDK invokes it. onDestroy clears both the fragment
 * and the activity from FeedbackAPI, and finish slides the screen out to the right.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragmentActivity;

import java.util.concurrent.Callable;

public class FeedBackFragmentActivity extends BaseFragmentActivity {


    @Override
    public void onPreInit(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView(View rootView) {
        FeedbackAPI.activity = this;
        final FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        final Fragment fragment = FeedbackAPI.getFeedbackFragment();
        // The transaction and fragment are captured now, but replace and commit only run when
        // FeedbackAPI calls back.
        FeedbackAPI.setFeedbackFragment(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                transaction.replace(R.id.feedback_content, fragment);
                transaction.commit();
                return null;
            }
        }, null);
    }


    @Override
    public void finish() {
        super.finish();
        // Called after finish so the exit uses the slide-right animation.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the SDK's references to the fragment and this activity once the screen is gone.
        FeedbackAPI.cleanFeedbackFragment();
        FeedbackAPI.cleanActivity();
    }
}
