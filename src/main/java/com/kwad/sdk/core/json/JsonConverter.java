/*
 * Contract for turning an object into a new JSONObject, or writing it into a JSONObject the caller
 * supplies.
 */
package com.kwad.sdk.core.json;

import org.json.JSONObject;

public interface JsonConverter {

    JSONObject toJson(Object obj);

    void writeJson(JSONObject json, Object obj);
}
