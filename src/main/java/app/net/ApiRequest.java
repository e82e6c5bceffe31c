package app.net;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;

/**
 * Base of the app's requests: a subclass names its URL (getUrl, buildUrl or url), its method (getMethod, getRequestMethod
 * or method; GET unless overridden) and its params (addParams, fillParams, putParams, buildParams). RequestManager reads
 * them and sends the request. Written in Java so that subclasses may declare the params map as HashMap<String, Any> or
 * HashMap<String, Any?>.
 */
public abstract class ApiRequest {

    private Object cancelSign;

    public String getUrl() {
        return buildUrl();
    }

    public String buildUrl() {
        return url();
    }

    public String url() {
        return "";
    }

    public RequestMethod getMethod() {
        return getRequestMethod();
    }

    public RequestMethod getRequestMethod() {
        return method();
    }

    public RequestMethod method() {
        return RequestMethod.GET;
    }

    protected void addParams(HashMap<String, Object> params) {
    }

    protected void fillParams(HashMap<String, Object> params) {
    }

    protected void putParams(HashMap<String, Object> params) {
    }

    protected void buildParams(HashMap<String, Object> params) {
    }

    /** The params that the subclass fills in. */
    public HashMap<String, Object> collectParams() {
        HashMap<String, Object> params = new HashMap<>();
        buildParams(params);
        addParams(params);
        fillParams(params);
        putParams(params);
        return params;
    }

    /** The owner whose cancel call (RequestManager.cancel(owner) and its other names) stops this request. */
    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    public void setTag(Object tag) {
        cancelSign = tag;
    }

    public Object getCancelSign() {
        return cancelSign;
    }
}
