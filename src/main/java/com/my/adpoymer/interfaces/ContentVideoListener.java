package com.my.adpoymer.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Callbacks for a content video page. Each position is the index of the page the event concerns.
 */
public interface ContentVideoListener {

  /**
   * Content page loaded, returns the fragment
   */
  void onPageLoad(Fragment fragment);

  /**
   * Fetch Ad failed
   *
   * @param error failure message
   */
  void onAdFailed(String error);

  /**
   * 进入第几页
   */
  void onPageEnter(int position);
  /**
   * 离开第几页
   */
  void onPageLeave(int position);
  /**
   * 页面暂停
   */
  void onPagePause(int position);
  /**
   * 页面继续
   */
  void onPageResume(int position);

  /**
   * 视频开始播放
   */
  void onVideoPlayStart(int position);
  /**
   * 视频播放完成
   */
  void onVideoPlayCompleted(int position);
  /**
   * 视频暂停
   */
  void onVideoPlayPaused(int position);
  /**
   * 视频播放繼續
   */
  void onVideoPlayResume(int position);
  /**
   * 视频播放错误
   */
  void onVideoPlayError(int position,int errorCode,int extra);
}
