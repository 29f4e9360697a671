/*
 * Serves a help page whose body is a single localized text. Each request gets a page context,
 * loads the "consolebase" resource bundle as the page's localization context, and then writes the
 * message stored under "webmanager.connector.help.content". Two tag handler pools are created in
 * _jspInit and released in _jspDestroy, and doSetBundle and doMessage borrow a handler from them
 * and return it on every call. _jspService stops early if either tag returns SKIP_PAGE, and any
 * other failure goes to the page context's error handling after buffered output is cleared.
 */
package jsp.WEB_002dINF.view.webmanager.connector;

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

public final class help_jsp
    extends HttpJspBase
    implements JspSourceDependent
{
    /**
     * Shared by all instances and set once in the static initializer; it hands out and takes back
     * the per-request page contexts.
     */
    private static final JspFactory _jspxFactory;
    /**
     * Only ever set to null, so getDependants reports no dependencies.
     */
    private static List _jspx_dependants;
    /**
     * Pool of SetBundleTag handlers, owned by this servlet instance; doSetBundle borrows from it
     * and hands the handler back on both of its return paths.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename;
    private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Object getDependants() {
        return _jspx_dependants;
    }

    public void _jspInit() {
        // Both pools must exist before the first request, because the tag helpers call get on them
        // without checking for null.
        this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = help_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005ffmt_005fsetBundle_0026_005fbasename.release();
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        PageContext pageContext = null;
        JspWriter jspOut = null;
        PageContext jspPageContext = null;
        try {
            response.setContentType("text/html");
            // Arguments: no error page URL, the page uses a session, an 8192-character output
            // buffer, and auto-flush on, so a buffer that fills is flushed instead of raising an
            // overflow.
            pageContext = help_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            jspPageContext = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            final JspWriter out = pageContext.getOut();
            // Copied outside the try scope so the catch block can still reach the writer and clear
            // it.
            jspOut = out;
            // The bundle has to be set first, because the message tag looks up its key in the
            // localization context that setBundle stores in page scope.
            if (this.doSetBundle(jspPageContext)) {
                return;
            }
            if (this.doMessage(jspPageContext)) {
                return;
            }
        }
        catch (Throwable t) {
            // SkipPageException only ends rendering, so it is neither reported nor a reason to
            // discard output.
            if (!(t instanceof SkipPageException)) {
                final JspWriter out = jspOut;
                // Drops partial output so it does not mix with the error response; a zero-size
                // buffer holds nothing back. An IOException while clearing is ignored so the
                // original throwable still reaches handlePageException.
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
            // Runs on every path, including the early SKIP_PAGE returns, so each request's page
            // context goes back to the factory.
            help_jsp._jspxFactory.releasePageContext(jspPageContext);
        }
    }

    // Returns true when the tag asks to skip the rest of the page (doEndTag() == SKIP_PAGE).
    private boolean doSetBundle(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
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

    /**
     * Works like doSetBundle, but writes the text for the fixed key to the page's current writer.
     */
    private boolean doMessage(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final MessageTag messageTag = (MessageTag) this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        // If the bundle lacks this key, the standard message tag writes the key between "???"
        // markers instead of throwing.
        messageTag.setKey("webmanager.connector.help.content");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
            return true;
        }
        this._005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey.reuse(messageTag);
        return false;
    }

    static {
        _jspxFactory = JspFactory.getDefaultFactory();
        help_jsp._jspx_dependants = null;
    }
}
