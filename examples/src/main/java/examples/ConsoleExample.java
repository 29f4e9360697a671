/*
 * Starts an embedded Tomcat on the loopback address and sends every request under /view/ to a
 * servlet that stands in for the portlet container before the JSP runs. The constructor builds and
 * links the engine, host, context and connector, then starts them. main keeps the process alive by
 * joining its own thread, so the server runs until the process is killed.
 */
package examples;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Embedded;

import portletstub.PortletStandIns;

/**
 * Serves the console pages (002_view) from embedded Tomcat 6 on 127.0.0.1 and does the portlet
 * container's part in front of them: GET /console/view/PAGE.jsp?name=value... fills the portlet
 * request attributes, turns each query parameter into a request attribute (a list, split at commas,
 * for csrIds and for names ending in ".list") and includes /WEB-INF/view/PAGE.jsp.
 *
 * Arguments: [port, default 8080] [web app folder, default 002_view/src/main/webapp].
 */
public class ConsoleExample {

    public static final String CONTEXT = "/console";

    private final Embedded tomcat = new Embedded();

    public ConsoleExample(int port, File webapp) throws Exception {
        // A new temporary folder serves as both the Catalina base and home.
        File base = Files.createTempDirectory("console").toFile();
        tomcat.setCatalinaBase(base.getPath());
        tomcat.setCatalinaHome(base.getPath());
        tomcat.setUseNaming(false);
        // The engine's default host must equal the host's name, "localhost", for requests to reach
        // the context.
        Engine engine = tomcat.createEngine();
        engine.setName("console");
        engine.setDefaultHost("localhost");
        Host host = tomcat.createHost("localhost", base.getPath());
        engine.addChild(host);
        Context context = tomcat.createContext(CONTEXT, webapp.getAbsolutePath());
        host.addChild(context);
        tomcat.addEngine(engine);
        tomcat.addConnector(tomcat.createConnector("127.0.0.1", port, false));
        Wrapper front = context.createWrapper();
        front.setName("portletContainer");
        front.setServletClass(PortletFront.class.getName());
        context.addChild(front);
        // Only paths under /view/ reach the front servlet. The include below goes to
        // /WEB-INF/view, which does not match this mapping, so it does not loop.
        context.addServletMapping("/view/*", "portletContainer");
        tomcat.start();
    }

    public void stop() throws Exception {
        tomcat.stop();
    }

    /** The portlet container's part: portlet objects and the page's data as request attributes. */
    public static class PortletFront extends HttpServlet {
        @Override
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
            resp.setContentType("text/html");
            String page = req.getPathInfo();
            req.setAttribute("javax.portlet.request", PortletStandIns.renderRequest());
            req.setAttribute("javax.portlet.response",
                    PortletStandIns.renderResponse("console_", req.getContextPath() + req.getServletPath() + page));
            req.setAttribute("javax.portlet.config", PortletStandIns.portletConfig("console"));
            for (Enumeration<?> names = req.getParameterNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                String value = req.getParameter(name);
                // Only the first value of a repeated parameter is used. For example, csrIds=a,b
                // becomes [a, b], and an empty value becomes an empty list instead of one empty
                // string.
                boolean list = name.equals("csrIds") || name.endsWith(".list");
                req.setAttribute(name, list ? Arrays.asList(value.isEmpty() ? new String[0] : value.split(",")) : value);
            }
            // The path info keeps its leading slash, so it is appended directly.
            getServletContext().getRequestDispatcher("/WEB-INF/view" + page).include(req, resp);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File webapp = new File(args.length > 1 ? args[1] : "002_view/src/main/webapp");
        // If the folder is not found, the same path one level up is tried, and that path is not
        // checked again.
        if (!webapp.isDirectory()) {
            webapp = new File("../002_view/src/main/webapp");
        }
        new ConsoleExample(port, webapp);
        System.out.println("Console pages on http://127.0.0.1:" + port + CONTEXT + "/view/... (Ctrl-C stops)");
        // Joining the current thread never returns, so main and the JVM keep running.
        Thread.currentThread().join();
    }
}
