/*
 * Implemented by the app and kept per slot in AdManagerBase. Only onAdFailed carries text, either
 * the server's message or a fixed one.
 */
package com.my.adpoymer.interfaces;

import android.view.View;

import java.util.List;

/**
 * Native ad callbacks: self-rendered ad data arrive through onAdReceived, rendered ad views
 * through OnAdViewReceived.
 */
public interface NativeListener {
  void onAdReceived(List list);
  void OnAdViewReceived(List<? extends View> adViews);
  void onAdFailed(String reason);
  void onAdClick();
  void onAdDisplay();
  void onADClosed(View adView);
}
