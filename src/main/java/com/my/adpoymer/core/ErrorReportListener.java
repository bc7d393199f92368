/*
 * Receives the HTTP response to an error report from ReportSender and discards it without reading
 * any field.
 */
package com.my.adpoymer.core;

import com.my.adpoymer.http.Callback2;
import com.my.adpoymer.http.HttpResponse;

class ErrorReportListener implements Callback2<HttpResponse> {

    final ReportSender owner;

    ErrorReportListener(ReportSender owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpResponse data) {
    }
}
