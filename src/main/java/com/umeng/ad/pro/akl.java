package com.umeng.ad.pro;

import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;

import java.util.List;

/**
 * View of the fortune presenter {@link akk}: the sign's fortunes as the server lists them.
 */
public interface akl {
    void a(List<FortuneDataNew> fortunes);
}
