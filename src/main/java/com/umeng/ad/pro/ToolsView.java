package com.umeng.ad.pro;

/**
 * The tools tab's side of its presenter; the tab asks nothing of it yet.
 */
public interface ToolsView {
}
