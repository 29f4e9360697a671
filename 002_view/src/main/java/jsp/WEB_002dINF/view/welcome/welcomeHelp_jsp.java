/*
 * Serves the welcome help page as three localized texts wrapped in fixed HTML. It sets the
 * "consolebase" bundle as the page's localization context, then writes a centred bold Verdana
 * title followed by two paragraphs, with each text taken from its own key. Literal markup and
 * message output are interleaved in _jspService, so the order of the writes and tag calls is the
 * order of the page. Each helper borrows a handler from the pool that _jspInit filled and returns
 * it, and a SKIP_PAGE result from any tag ends the response at that point, leaving any open markup
 * unclosed.
 */
package jsp.WEB_002dINF.view.welcome;

import java.io.IOException;
import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.InstanceManager;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;
import org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag;

public final class welcomeHelp_jsp
    extends HttpJspBase
    implements JspSourceDependent
{
    /**
     * Set once in the static initializer; provides and later releases each request's page context.
     */
    private static final JspFactory _jspxFactory;
    /**
     * Only assigned null, so getDependants returns null.
     */
    private static List _jspx_dependants;
    private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename;
    /**
     * A single pool serves all three message helpers; each handler is returned before the next
     * helper runs, so one pooled handler can be reused across the page.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Object getDependants() {
        return _jspx_dependants;
    }

    public void _jspInit() {
        // Pools are created here before any request arrives, because the helpers use them without
        // a null check.
        this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = welcomeHelp_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    public void _jspDestroy() {
        // Frees the pooled handlers when the servlet is taken out of service.
        this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename.release();
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        PageContext pageContext = null;
        JspWriter jspOut = null;
        PageContext jspPageContext = null;
        try {
            response.setContentType("text/html");
            // No error page URL, session enabled, an 8192-character buffer, and auto-flush on, so
            // long output is flushed in chunks instead of failing.
            pageContext = welcomeHelp_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            jspPageContext = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            final JspWriter out = pageContext.getOut();
            jspOut = out;
            // Must run before any message tag, because those tags find their bundle through the
            // localization context that this call places in page scope.
            if (this.doSetBundle(jspPageContext)) {
                return;
            }
            // Opens the title markup; the <center> and <b> elements are closed only after
            // doMessage0 succeeds, so an early return leaves them open.
            out.write("<p><font face=\"Verdana\" size=\"+1\">\n<center><b>");
            if (this.doMessage0(jspPageContext)) {
                return;
            }
            // Closes the title block and opens the first paragraph for fragment1.
            out.write("</b></center>\n</font></p>\n\n<P>");
            if (this.doMessage1(jspPageContext)) {
                return;
            }
            // Closes the first paragraph and opens the second for fragment2.
            out.write("</P>\n\n<P>");
            if (this.doMessage2(jspPageContext)) {
                return;
            }
            out.write("</P>\n");
        }
        catch (Throwable t) {
            // SkipPageException is a normal stop, not an error, so it bypasses both clearing and
            // error handling.
            if (!(t instanceof SkipPageException)) {
                final JspWriter out = jspOut;
                // Discards buffered markup so that a half-written page is not sent ahead of the
                // error output; with no buffer there is nothing to clear. A failure to clear is
                // ignored so the original throwable is still handled.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        out.clearBuffer();
                    }
                    catch (IOException ex) {}
                }
                if (jspPageContext != null) {
                    jspPageContext.handlePageException(t);
                }
            }
        }
        finally {
            // Runs after normal completion, after each early return and after errors, so the page
            // context is always handed back.
            welcomeHelp_jsp._jspxFactory.releasePageContext(jspPageContext);
        }
    }

    // Returns true when the tag asks to skip the rest of the page (doEndTag() == SKIP_PAGE).
    private boolean doSetBundle(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        // Borrowed from the pool and returned through reuse on both return paths below.
        final SetBundleTag setBundleTag = (SetBundleTag) this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename.get(SetBundleTag.class);
        setBundleTag.setPageContext(_jspx_page_context);
        setBundleTag.setParent(null);
        setBundleTag.setBasename("consolebase");
        setBundleTag.doStartTag();
        if (setBundleTag.doEndTag() == Tag.SKIP_PAGE) {
            this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename.reuse(setBundleTag);
            return true;
        }
        this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename.reuse(setBundleTag);
        return false;
    }

    private boolean doMessage0(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        // If the key is missing from the bundle, the message tag writes the key between "???"
        // markers instead of failing.
        messageTag.setKey("welcome.welcomeMaximized.title");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
            return true;
        }
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
        return false;
    }

    /**
     * Same steps as doMessage0 for the first body paragraph's key.
     */
    private boolean doMessage1(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("welcome.welcomeMaximized.fragment1");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
            return true;
        }
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
        return false;
    }

    /**
     * Same steps as doMessage0 for the second body paragraph's key; this is the last tag before
     * the closing markup.
     */
    private boolean doMessage2(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("welcome.welcomeMaximized.fragment2");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
            return true;
        }
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
        return false;
    }

    static {
        // Obtains the container's default factory once, at class load.
        _jspxFactory = JspFactory.getDefaultFactory();
        welcomeHelp_jsp._jspx_dependants = null;
    }
}
