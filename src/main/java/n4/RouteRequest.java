package n4;

import android.content.Context;
import android.net.Uri;

/**
 * One routing request: the context that starts the page and the link being opened.
 * Callers read it both as request.context and request.getContext(), so it is a Java class.
 */
public class RouteRequest {

    private final Context context;
    private final Uri uri;

    public RouteRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The named query parameter of the link, or null. The handlers ask for it as getParam, param,
     * getParameter and getStringField; all four read the same value.
     */
    public String getParam(String name) {
        return uri.getQueryParameter(name);
    }

    public String param(String name) {
        return getParam(name);
    }

    public String getParameter(String name) {
        return getParam(name);
    }

    public String getStringField(String name) {
        return getParam(name);
    }
}
