/*
 * Supplies extra string key/value params for a given crash type.
 */
package com.bytedance.tea.crash;

import java.util.Map;

public interface CustomParamsProvider {
    Map<? extends String, ? extends String> getParams(CrashType ct);
}
