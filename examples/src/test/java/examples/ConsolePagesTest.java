/*
 * Starts one ConsoleExample for the whole class on a free local port, serving
 * ../002_view/src/main/webapp, and stops it after all tests. Each test fetches a page through get,
 * which also requires status 200, and matches fragments of the returned HTML. The tests check help
 * text, alternating row classes with action links for a list of request ids, and the row shown for
 * an empty list. They also check HTML-escaping of form values and of listed entries.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The console pages served by embedded Tomcat with web.xml and the bundle, as the example serves them. */
public class ConsolePagesTest {

    private static ConsoleExample console;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        // Binding port 0 lets the operating system pick a free port; the socket is closed at once
        // so the console can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        console = new ConsoleExample(port, new File("../002_view/src/main/webapp"));
    }

    @AfterClass
    public static void stop() throws Exception {
        console.stop();
    }

    private static String get(String pageAndQuery) throws Exception {
        // The URL is the host and port, the ConsoleExample context path, /view/, then the page
        // with its query.
        URL url = new URL("http://127.0.0.1:" + port + ConsoleExample.CONTEXT + "/view/" + pageAndQuery);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // Status is asserted first, so an error page fails as a 200 mismatch instead of as an
        // IOException from getInputStream.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void welcomeHelpShowsTitleAndTwoParagraphs() throws Exception {
        String body = get("welcome/welcomeHelp.jsp");
        assertTrue(body, body.contains("<center><b>Welcome to the administration console</b></center>"));
        assertTrue(body, body.contains("<P>This console lets you look after the server"));
        assertTrue(body, body.contains("<P>Pick a task from the navigation"));
    }

    @Test
    public void connectorHelpShowsItsText() throws Exception {
        assertTrue(get("webmanager/connector/help.jsp").startsWith("A network connector listens on a host and port"));
    }

    @Test
    public void listRequestsVerifyLinksEachIdOnAlternatingRows() throws Exception {
        String body = get("ca/listRequestsVerify.jsp?csrIds=r1,r2,r3");
        assertTrue(body, body.contains("<b>Requests awaiting verification</b>"));
        assertTrue(body, body.contains("<p>Certification authority</p>"));
        // Pattern.quote makes the ? and . in the query literal. The regex requires r1, r2 and r3
        // in that order on Light, Medium and Light rows, and (?s) lets .* cross line breaks.
        String link = Pattern.quote("?portlet.type=action&portlet.mode=view&mode=listRequestsVerify-after&requestId=");
        assertTrue(body, body.matches("(?s).*class=\"LightBackground\">\\s*<a href=\"[^\"]*" + link + "r1\">r1</a>"
                + ".*class=\"MediumBackground\">\\s*<a href=\"[^\"]*" + link + "r2\">r2</a>"
                + ".*class=\"LightBackground\">\\s*<a href=\"[^\"]*" + link + "r3\">r3</a>.*"));
        assertFalse(body, body.contains("There are no requests."));
        assertTrue(body, body.matches("(?s).*<a href=\"[^\"]*mode=index-before\">Back to the certification authority</a>.*"));
    }

    @Test
    public void listRequestsVerifyWithoutIdsShowsNoRequestsRow() throws Exception {
        // An empty csrIds must give the no-requests cell and no request links at all.
        String body = get("ca/listRequestsVerify.jsp?csrIds=");
        assertTrue(body, body.contains("<td>There are no requests.</td>"));
        assertFalse(body, body.contains("requestId="));
    }

    @Test
    public void repositoryFormFillsEscapedFieldsAndListsEscapedEntries() throws Exception {
        // The group decodes to g"<x and is expected back as g&#034;&lt;x in the value attribute.
        // The entry x<y> must appear as x&lt;y&gt; in text but stay x%3Cy%3E in the res parameter.
        String body = get("repository/normal.jsp?group=g%22%3Cx&artifact=art&version=1.0&fileType=jar"
                + "&org.apache.geronimo.console.repo.list=lib%2Fa%2F1%2Fjar,x%3Cy%3E");
        assertTrue(body, body.matches("(?s).*<form onsubmit=\"return console_validateForm\\(\\);\"[^>]*action=\"[^\"]*portlet.type=action\">.*"));
        assertTrue(body, body.contains("name=\"group\" value=\"g&#034;&lt;x\""));
        assertTrue(body, body.contains("name=\"artifact\" value=\"art\""));
        assertTrue(body, body.contains("name=\"version\" value=\"1.0\""));
        assertTrue(body, body.contains("name=\"fileType\" value=\"jar\""));
        assertTrue(body, body.contains("<b>Current repository entries</b>"));
        assertTrue(body, body.matches("(?s).*<li><a href=\"[^\"]*action=usage&res=lib%2Fa%2F1%2Fjar\">lib/a/1/jar</a></li>"
                + "\\s*<li><a href=\"[^\"]*action=usage&res=x%3Cy%3E\">x&lt;y&gt;</a></li>.*"));
    }
}
