/*
 * Passes a config response body to SdkInitializer.handleConfig only when the status is 200 and the
 * body is non-null; any other response is dropped silently.
 */
package com.my.adpoymer.core;

import com.my.adpoymer.http.Callback2;
import com.my.adpoymer.http.HttpResponse;

import java.net.HttpURLConnection;

class ConfigResponseListener implements Callback2<HttpResponse> {

    final SdkInitializer owner;

    ConfigResponseListener(SdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse data) {
        int statusCode = data.code;
        if (statusCode == HttpURLConnection.HTTP_OK) {
            String json = data.body;
            if (json != null) {
                owner.handleConfig(json);
            }
        }
    }
}
