/*
 * Stand-in for the portlet container's objects that the console pages reach through the portlet
 * tags: RenderRequest and PortletConfig (only handed on), RenderResponse (getNamespace,
 * createActionURL) and PortletURL (parameters, mode, window state, secure,
 * toString). Any other member is not used by the pages and is refused.
 */
package portletstub;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public final class PortletStandIns {

    private PortletStandIns() {
    }

    public static RenderRequest renderRequest() {
        return proxy(RenderRequest.class, (p, m, a) -> refuse(m.getName()));
    }

    public static PortletConfig portletConfig(String portletName) {
        return proxy(PortletConfig.class, (p, m, a) ->
                m.getName().equals("getPortletName") ? portletName : refuse(m.getName()));
    }

    /** A render response whose URLs point at {@code baseUrl}, the page being rendered. */
    public static RenderResponse renderResponse(String namespace, String baseUrl) {
        return proxy(RenderResponse.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getNamespace": return namespace;
                case "createActionURL": return portletUrl(baseUrl, "action");
                default: return refuse(m.getName());
            }
        });
    }

    /** A URL of the given type; its text is the base URL with the mode, state and parameters as a query. */
    static PortletURL portletUrl(String baseUrl, String type) {
        Map<String, String[]> query = new LinkedHashMap<>();
        query.put("portlet.type", new String[] {type});
        return proxy(PortletURL.class, (p, m, a) -> {
            switch (m.getName()) {
                case "setParameter":
                    query.put((String) a[0], a[1] instanceof String[] ? (String[]) a[1] : new String[] {(String) a[1]});
                    return null;
                case "setPortletMode":
                    query.put("portlet.mode", new String[] {a[0].toString()});
                    return null;
                case "setWindowState":
                    query.put("portlet.state", new String[] {a[0].toString()});
                    return null;
                case "setSecure":
                    return null;
                case "toString":
                    return baseUrl + "?" + encode(query);
                case "hashCode":
                    return System.identityHashCode(p);
                case "equals":
                    return p == a[0];
                default:
                    return refuse(m.getName());
            }
        });
    }

    private static String encode(Map<String, String[]> query) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String[]> e : query.entrySet()) {
            for (String v : e.getValue()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(v, "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static Object refuse(String member) {
        throw new UnsupportedOperationException(member + " is not part of the portlet stand-in");
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(PortletStandIns.class.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
