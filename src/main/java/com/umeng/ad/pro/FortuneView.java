/*
 * Single callback receiving the fortune list as carried by the request's result, on the main
 * thread.
 */
package com.umeng.ad.pro;

import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;

import java.util.List;

/**
 * View of the fortune presenter {@link FortunePresenter}: the sign's fortunes as the server lists them.
 */
public interface FortuneView {
    void showFortunes(List<FortuneDataNew> fortunes);
}
