/*
 * Wraps one native ad object for the SDK and, when the platform string is "zxrold", hands binding,
 * resume, destroy and event wiring on to the wrapped NativeUnifiedADData; for other platforms
 * those SDK calls are skipped. Setters fill the text, image and config fields first. bindAdToView
 * then records the container and click views, and every animation later targets that container.
 * playAnimation picks one of fourteen entrance effects by code, built either with property
 * animators that start at once or with view Animations attached through setAnimation. Order
 * matters: setPlatform and setAdInfo come before binding, and binding comes before any animation.
 */
package com.my.adpoymer.model;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.my.adpoymer.interfaces.NativeInfoListener;
import com.my.adpoymer.util.DebugLog;
import com.my.adpoymer.view.AdDisplayer;
import com.my.adpoymer.view.anim.AdInterpolator;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * context, adInfo and listener are package-visible rather than private, so other classes in this
 * package can reach them; the other fields go only through setters and the getters MyNativeAdData
 * requires.
 */
public class AnimatedNativeAd implements MyNativeAdData {
    private String title;
    private String desc;
    private String iconUrl;
    private String imgUrl;
    private List<String> imgList;
    Context context;
    ConfigResponse.AdSpaceConfig adInfo;
    private String platform;
    /**
     * nativeAd is untyped and is cast to NativeUnifiedADData only inside the "zxrold" branches;
     * holding any other type on that platform throws ClassCastException.
     */
    private Object nativeAd;
    NativeInfoListener listener;
    /**
     * adContainer is set only by bindAdToView, and every animation method dereferences it, so
     * calling playAnimation before binding throws NullPointerException.
     */
    private NativeAdContainer adContainer;
    private List<View> clickViews;
    private String label;
    private int position;
    private boolean exposed;
    private boolean appAd;

    @Override
    public void bindAdToView(Context context, NativeAdContainer adContainer, List<View> clickViews) {
        this.context = context;
        this.adContainer = adContainer;
        this.clickViews = clickViews;
        // platform must be set before this call, because equals is called on it and a null
        // platform throws NullPointerException.
        if(platform.equals("zxrold")){
            // The SDK receives layout params of zero width and zero height, anchored to the
            // bottom-end corner of the container.
            FrameLayout.LayoutParams normalParams = new FrameLayout.LayoutParams(
                    0,
                    0
            );
            normalParams.gravity = Gravity.END | Gravity.BOTTOM;
            ((NativeUnifiedADData) nativeAd).bindAdToView(context, adContainer, normalParams, clickViews);
        }
        // When the config marks the ad as animated, the first click view must be a ViewGroup, and
        // a view built by AdDisplayer is appended to it. An empty clickViews list throws
        // IndexOutOfBoundsException here.
        if(adInfo.isAnimated()) {
            ((ViewGroup) clickViews.get(0)).addView(AdDisplayer.createView(context, (ViewGroup) clickViews.get(0)));
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void destroy() {
        // Only the wrapped SDK object is released; the stored container, click views and context
        // keep their references.
        if(platform.equals("zxrold")){
            ((NativeUnifiedADData) nativeAd).destroy();
        }
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public List<String> getImgList() {
        return imgList;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isAppAd() {
        return appAd;
    }

    @Override
    public void resume() {
        if(platform.equals("zxrold")) {
            ((NativeUnifiedADData)nativeAd).resume();
        }
    }

    @Override
    public void setNativeInfoListener(NativeInfoListener listener) {
        this.listener = listener;
        // The listener is stored before this check, so an ad on another platform keeps it but
        // never gets SDK events. For "zxrold" the ad pattern type is logged and an
        // AdEventForwarder built around this object is registered.
        if(platform.equals("zxrold")) {
            DebugLog.log("" +  ((NativeUnifiedADData)nativeAd).getAdPatternType());
            ((NativeUnifiedADData)nativeAd).setNativeAdEventListener(new AdEventForwarder(this));
        }
    }

    // Plays the entrance animation selected by its type code
    void playAnimation(int playAnimation) {
        // Codes outside 1 to 14 fall through with no effect. Cases 3 to 5 only attach a view
        // Animation with setAnimation, while the other cases start property animators right away.
        switch (playAnimation) {
            case 1:
                createSlideUp().start();
                break;
            case 2:
                pulseScale();
                break;
            case 3:
                // The 3 passed here is a cycle count for CycleInterpolator, not a length in
                // milliseconds.
                adContainer.setAnimation(createShake(3));
                break;
            case 4:
                adContainer.setAnimation(createRotateShake(3));
                break;
            case 5:
                adContainer.setAnimation(createRotate(3));
                break;
            case 6:
                scaleBounce();
                break;
            case 7:
                fadeSlideLeft();
                break;
            case 8:
                fadeSlideRight();
                break;
            case 9:
                slideInRotate();
                break;
            case 10:
                slideInRightRotate();
                break;
            case 11:
                slideDownIn();
                break;
            case 12:
                slideInFromRight();
                break;
            case 13:
                //下滑入
                slideUpIn();
                break;
            case 14:
                slideInFromLeft();
                break;
        }
    }

    /**
     * Slides the container in from 1000 px left of its resting place over 1000 ms.
     */
    private void slideInFromLeft() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "translationX", -1000f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * The argument feeds CycleInterpolator as the cycle count, while the length is fixed at 1000
     * ms. Because the interpolator swings from -1 to 1, the move covers -10 to +10 px on X. With a
     * repeat count of 1 it plays twice, so createShake(3) gives six swings over 2000 ms.
     */
    public static Animation createShake(int duration) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(duration));
        shake.setRepeatCount(1);
        shake.setDuration(1000);
        return shake;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * Despite the variable names, the three holders drive alpha, scaleX and scaleY with the same
     * 13 keyframes. That splits the 1500 ms into 12 equal steps of about 125 ms each at linear
     * timing. The view dips to 0.9 in the first step, holds for one step, then climbs 0.01 per
     * step back to 1.
     */
    public void pulseScale() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("alpha", 1 , 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleX", 1, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1);
        PropertyValuesHolder scaleZ = PropertyValuesHolder.ofFloat("scaleY", 1, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(adContainer, scaleX, scaleY, scaleZ);
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Rotates up to 10 degrees each way around a pivot at mid-width and one full view height above
     * the top edge (-1.0 of height). Each play lasts 2000 ms, and the repeat count makes it play
     * twice.
     */
    public static Animation createRotateShake(int duration) {
        RotateAnimation shake = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, -1.0f);
        shake.setInterpolator(new CycleInterpolator(duration));
        shake.setRepeatCount(1);
        shake.setDuration(2000);
        return shake;
    }

    public void setNativeAd(Object nativeAd) {
        this.nativeAd = nativeAd;
    }
    public void setAdInfo(ConfigResponse.AdSpaceConfig adInfo){
        this.adInfo = adInfo;
    }

    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    /**
     * Gives the same swing as createRotateShake, but the pivot sits at the middle of the bottom
     * edge (1.0 of height), so the top of the view moves most.
     */
    public static Animation createRotate(int duration) {
        RotateAnimation shake = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 1.0f);
        shake.setInterpolator(new CycleInterpolator(duration));
        shake.setRepeatCount(1);
        shake.setDuration(2000);
        return shake;
    }


    /**
     * alpha, scaleX and scaleY each run 8 keyframes over 1000 ms. The view snaps to 0.8 at the
     * start, rises to 1, drops back to 0.8, rises again and settles at 1. Alpha passes 0.9 on the
     * way to its end value, while the scales pass 0.95.
     */
    public void scaleBounce() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("alpha", 0.8f, 0.9f, 1f, 0.8f, 0.9f, 1f, 0.9f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 0.9f, 1f, 0.8f, 0.9f, 1f, 0.95f, 1f);
        PropertyValuesHolder scaleZ = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 0.9f, 1f, 0.8f, 0.9f, 1f, 0.95f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(adContainer, scaleX, scaleY, scaleZ);
        animator.setDuration(1000);
        animator.start();
    }


    /**
     * A fade from 0 to 1 and a slide from -1000 px to 0 play together, each for 500 ms. A repeat
     * count of 1 makes both run twice, so the entrance happens twice over 1000 ms.
     */
    public void fadeSlideLeft() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(adContainer, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.setRepeatCount(1);

        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(adContainer, "translationX", -1000f, 0f);
        slideLeft.setDuration(500);
        slideLeft.setRepeatCount(1);

        animatorSet.playTogether(fadeIn, slideLeft);
        animatorSet.start();
    }


    /**
     * Mirrors fadeSlideLeft but enters from +1000 px, whatever the slideLeft variable name
     * suggests.
     */
    public void fadeSlideRight() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(adContainer, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.setRepeatCount(1);

        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(adContainer, "translationX", 1000f, 0f);
        slideLeft.setDuration(500);
        slideLeft.setRepeatCount(1);

        animatorSet.playTogether(fadeIn, slideLeft);
        animatorSet.start();
    }


    /**
     * Returned unstarted so that case 1 can start it. It moves the view from 200 px above its
     * place down to 0 over 2000 ms, with AdInterpolator shaping the timing.
     */
    private ObjectAnimator createSlideUp() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(adContainer, "translationY", -200f, 0f);
        translationY.setInterpolator(new AdInterpolator());
        translationY.setDuration(2000);
        return translationY;
    }

    /**
     * Starts 200 px below its resting place and rises to rest in 1000 ms.
     */
    private void slideUpIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "translationY", 200f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Starts 300 px above its resting place and drops to rest in 1000 ms.
     */
    private void slideDownIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "translationY", -300f, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * The set's setDuration(1000) overrides each child's own duration. The slide from (-800, -100)
     * px runs alongside a -90 to 0 degree rotation whose pivot is 100 px left of the view's left
     * edge and 1.2 heights down. That rotation is attached with setAnimation, not started.
     */
    private void slideInRotate() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slide = ObjectAnimator.ofFloat(adContainer, "translationX", -800f, 0f);
        ObjectAnimator slidey = ObjectAnimator.ofFloat(adContainer, "translationY", -100f, 0f);
        slide.setDuration(1000);
        slidey.setDuration(1000);

        animatorSet.play(slide).with(slidey);
        animatorSet.setDuration(1000);
        animatorSet.start();


        RotateAnimation rotate = new RotateAnimation(-90f, 0f, RotateAnimation.ABSOLUTE, -100, RotateAnimation.RELATIVE_TO_SELF, 1.2f);
        rotate.setDuration(1000);
        adContainer.setAnimation(rotate);
    }


    /**
     * Mirrors slideInFromLeft, entering from 1000 px to the right.
     */
    private void slideInFromRight() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(adContainer, "translationX", 1000f, 0f);
        animator.setDuration(1000);
        animator.start();
    }


    /**
     * Works like slideInRotate but enters from 500 px to the right, rotating from +90 to 0
     * degrees. The pivot sits at 1.2 of width and 1.2 of height, which places it outside the
     * bottom-right corner.
     */
    private void slideInRightRotate() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slide = ObjectAnimator.ofFloat(adContainer, "translationX", 500f, 0f);
        ObjectAnimator slidey = ObjectAnimator.ofFloat(adContainer, "translationY", -100f, 0f);
        slide.setDuration(1000);
        slidey.setDuration(1000);

        animatorSet.play(slide).with(slidey);
        animatorSet.setDuration(1000);
        animatorSet.start();


        RotateAnimation rotate = new RotateAnimation(90f, 0f, RotateAnimation.RELATIVE_TO_SELF, 1.2f, RotateAnimation.RELATIVE_TO_SELF, 1.2f);
        rotate.setDuration(1000);
        adContainer.setAnimation(rotate);
    }
}
