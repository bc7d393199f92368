/*
 * Kept per slot in AdManagerBase. Reward amount and name reach onRewardVerify with the verify
 * result.
 */
package com.my.adpoymer.interfaces;

/**
 * Reward video callbacks.
 */
public interface VideoListener {
  void onAdShow();
  void onAdVideoBarClick();
  void onAdClose();
  void onVideoComplete();
  void onAdFailed(String error);
  void onRewardVerify(boolean verify, int amount, String name);
  void onRewardVideoCached();
  void onAdClick();
}
