/*
 * Implemented by the app and kept per slot in AdManagerBase; the interstitial tasks call
 * onAdFailed.
 */
package com.my.adpoymer.interfaces;

/**
 * Interstitial ad callbacks. Each carries the ad slot key (or the failure reason).
 */
public interface InsertListener {
  void onAdReceived(String key);
  void onAdFailed(String error);
  void onAdDisplay(String key);
  void onAdClick(String key);
  void onAdDismiss(String key);
}
