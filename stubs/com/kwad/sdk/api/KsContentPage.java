/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not served: called members only; splash loads answer "no ad", the content page is empty. */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** The content (short video) page; the stand-in's page is an empty fragment. */
public class KsContentPage {
    private final Fragment fragment = new Fragment();

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The listeners here are dropped, so no page or video callback ever fires.
     */
    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public static class ContentItem {
        public int position;
        public int materialType;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
        void onPageResume(ContentItem item);
        void onPagePause(ContentItem item);
        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);
        void onVideoPlayPaused(ContentItem item);
        void onVideoPlayResume(ContentItem item);
        void onVideoPlayCompleted(ContentItem item);
        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
