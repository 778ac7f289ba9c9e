// Stand-in for com.zhy.http.okhttp.builder.PostFormBuilder (okhttputils 2.6, not served): a POST with its
// parameters as an application/x-www-form-urlencoded body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PostFormBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        // In this stub a null or unparsable URL reaches onError; okhttputils instead throws
        // IllegalArgumentException at build for a null URL.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return new RequestCall(url, null);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(url, new Request.Builder().url(httpUrl).post(body.build()).build());
    }
}
