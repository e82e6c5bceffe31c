// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the response code and headers of one HTTP response.
package com.yanzhenjie.nohttp;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Headers {

    private final int responseCode;
    private final Map<String, List<String>> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Headers(int responseCode, Map<String, List<String>> fields) {
        this.responseCode = responseCode;
        if (fields != null) {
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                // HttpURLConnection lists the status line under a null key
                if (e.getKey() != null) values.put(e.getKey(), e.getValue());
            }
        }
    }

    /** All header values by name; names match case-insensitively. */
    public Map<String, List<String>> E() {
        return Collections.unmodifiableMap(values);
    }

    /** The HTTP response code. */
    public int z() {
        return responseCode;
    }

    /** The first value of a header, or null. */
    public String first(String name) {
        List<String> list = values.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
