/*
 * Carries no slot key, unlike the other listeners.
 */
package com.my.adpoymer.interfaces;

/**
 * Events of one self-rendered native ad after it is bound to a view.
 */
public interface NativeInfoListener {
  void onADExposed();
  void onADClicked();
  void onADError(String error);
}
