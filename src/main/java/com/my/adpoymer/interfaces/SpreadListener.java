package com.my.adpoymer.interfaces;

public interface SpreadListener {

  /**
   * Fetch Ad success
   */
  void onAdReceived(String key);

  /**
   * Fetch Ad failed
   *
   * @param error failure message
   */
  void onAdFailed(String error);

  /**
   * On user clicked ad callback
   */
  void onAdClick();

  /**
   * Called when the ad is shown and when it is closed, each with a key.
   */
  void onAdDisplay(String key);
  void onAdClose(String key);

}
