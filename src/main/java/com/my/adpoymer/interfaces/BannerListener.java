/*
 * Implemented by the app and kept per slot in AdManagerBase; the banner tasks call onAdFailed.
 */
package com.my.adpoymer.interfaces;

/**
 * Banner ad callbacks. Each carries the ad slot key (or the failure reason).
 */
public interface BannerListener {
  void onAdReady(String key);
  void onAdFailed(String error);
  void onAdClick(String key);
  void onAdDisplay(String key);
  void onAdClose(String key);
}
