/*
 * Holds one captured network exchange as strings. The request side has URL, protocol, content
 * type, body, headers, method and body length; the response side has code, URL, body, error and
 * headers. Besides plain accessors, toString builds the multi-line report that DeBugMsgActivity
 * displays. Optional request lines and the error line are dropped when TextUtils.isEmpty is true
 * (null or ""). The URL, protocol, response code, response URL and response body are always
 * printed, appearing as "null" when unset. The method and response headers are not part of
 * toString.
 */
package com.market.liwanjia.common.debug.presenter;

import android.text.TextUtils;

public class DeBugBean {
    private String requestURL;
    private String requestProtocol;
    private String requestContentType;
    private String requestBody;
    private String requestHeaders;
    private String requestMethod;
    /**
     * Kept as text like every other field, so toString can append it as is.
     */
    private String requestBodyContentLength;
    /**
     * A string, so toString prints whatever was stored, or "null" if nothing was set.
     */
    private String responsCode;
    private String responsURL;
    private String responsBody;
    private String responsError;
    private String responsHeaders;

    /**
     * Besides toString, DebugHolder pairs this with the URL to label each network row.
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public String getRequestProtocol() {
        return requestProtocol;
    }

    public void setRequestProtocol(String requestProtocol) {
        this.requestProtocol = requestProtocol;
    }

    public String getRequestContentType() {
        return requestContentType;
    }

    public void setRequestContentType(String requestContentType) {
        this.requestContentType = requestContentType;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String getResponsHeaders() {
        return responsHeaders;
    }

    public void setResponsHeaders(String responsHeaders) {
        this.responsHeaders = responsHeaders;
    }

    public String getRequestBodyContentLength() {
        return requestBodyContentLength;
    }

    public void setRequestBodyContentLength(String requestBodyContentLength) {
        this.requestBodyContentLength = requestBodyContentLength;
    }

    public String getResponsError() {
        return responsError;
    }

    public void setResponsError(String responsError) {
        this.responsError = responsError;
    }

    public String getResponsCode() {
        return responsCode;
    }

    public void setResponsCode(String responsCode) {
        this.responsCode = responsCode;
    }

    public String getResponsURL() {
        return responsURL;
    }

    public void setResponsURL(String responsURL) {
        this.responsURL = responsURL;
    }

    public String getResponsBody() {
        return responsBody;
    }

    public void setResponsBody(String responsBody) {
        this.responsBody = responsBody;
    }

    @Override
    public String toString() {
        String contentType;
        // Each optional line carries its own trailing newline, so an empty field leaves no blank
        // line.
        if (!TextUtils.isEmpty(requestContentType)) {
            contentType = "Content-Type:" + requestContentType + "\n";
        } else {
            contentType = "";
        }

        String headers;
        if (!TextUtils.isEmpty(requestHeaders)) {
            headers = "RequestHeaders:" + requestHeaders + "\n";
        } else {
            headers = "";
        }
        String body;
        if (!TextUtils.isEmpty(requestBody)) {
            body = "RequestBody:" + requestBody + "\n";
        } else {
            body = "";
        }
        String bodyContentLength;
        if (!TextUtils.isEmpty(requestBodyContentLength)) {
            bodyContentLength = "RequestBodyContentLength:" + requestBodyContentLength + "\n";
        } else {
            bodyContentLength = "";
        }
        String error;
        if (!TextUtils.isEmpty(responsError)) {
            error = "responsError:" + responsError + "\n";
        } else {
            error = "";
        }

        // The first line joins the URL and protocol with four spaces. The error line, when
        // present, comes last after the response body.
        return new StringBuffer()
                .append("RequestURL:")
                .append(requestURL)
                .append("    ")
                .append(requestProtocol)
                .append("\n")
                .append(contentType)
                .append(headers)
                .append(body)
                .append(bodyContentLength)
                .append("ResponsCode:").append(responsCode)
                .append("\nResponsURL:").append(responsURL)
                .append("\nResponsBody:").append(responsBody)
                .append("\n").append(error)
                .toString();
    }
}
