/*
 * Opens FeedBackFragmentActivity and checks that a fragment sits in its feedback_content
 * container. The test then takes the activity through pause, stop and destroy. Afterwards
 * FeedbackAPI's static activity field must be null, so the closed screen is no longer referenced
 * there.
 */
package com.melneno.calendar.ui.main.activity;

import android.os.Looper;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.melneno.calendar.R;
import com.umeng.ad.pro.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The feedback screen hosts the feedback SDK's form and lets go of it when closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedBackFragmentActivityTest {

    @Test
    public void showsTheFeedbackFormAndReleasesItOnClose() {
        ActivityController<FeedBackFragmentActivity> controller = Robolectric.buildActivity(FeedBackFragmentActivity.class).setup();
        // Idling the main looper lets any queued fragment transaction run before the container is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.feedback_content));

        controller.pause().stop().destroy();
        assertNull(FeedbackAPI.activity);
    }
}
