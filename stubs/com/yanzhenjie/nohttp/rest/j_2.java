// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: decodes a response body to text in the charset that
// its Content-Type names (UTF-8 when none).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class j_2 {

    private j_2() {
    }

    public static String j0(Headers headers, byte[] body) {
        if (body == null || body.length == 0) return "";
        Charset charset = StandardCharsets.UTF_8;
        String type = headers == null ? null : headers.first("Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                String p = part.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        charset = Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: keep UTF-8
                    }
                }
            }
        }
        return new String(body, charset);
    }
}
