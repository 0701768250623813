package dealerserver;

import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: the path, the method, the parameters (form body and query
 * string merged, body last), the request headers and the server's own base URL as the client
 * reached it.
 */
public class Req {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, List<String>> headers;
    /** "http://host:port" as the client addressed it (Host header), for URLs handed back. */
    public final String base;
    /** The raw request body (a multipart upload is read from it). */
    public byte[] body;

    public Req(String method, String path, Map<String, String> params,
               Map<String, List<String>> headers, String base) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.base = base;
    }

    /** The value sent, or null when the key is missing or empty. */
    public String str(String key) {
        String v = params.get(key);
        if (v == null) {
            return null;
        }
        v = v.trim();
        return v.isEmpty() || "null".equals(v) ? null : v;
    }

    public String str(String key, String def) {
        String v = str(key);
        return v == null ? def : v;
    }

    public boolean has(String key) {
        return str(key) != null;
    }

    /** A required parameter: missing gets an error answer naming it. */
    public String need(String key) {
        String v = str(key);
        if (v == null) {
            throw new ApiError("缺少参数 " + key);
        }
        return v;
    }

    public int integer(String key, int def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数 " + key + " 不是数字: " + v);
        }
    }

    public int needInt(String key) {
        need(key);
        return integer(key, 0);
    }

    public double number(String key, double def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数 " + key + " 不是数字: " + v);
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }
}
