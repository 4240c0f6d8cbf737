// Stand-in for the JPush SDK's HTTP result (the SDK can't be had): status, headers and body of
// one registration request.
package cn.jpush.android.util;

import java.util.List;
import java.util.Map;

class HttpResult {
    final int code;
    final Map<String, List<String>> headers;
    final String body;

    HttpResult(int code, Map<String, List<String>> headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
