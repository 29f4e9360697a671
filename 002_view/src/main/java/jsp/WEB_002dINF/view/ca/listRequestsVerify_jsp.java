/*
 * Renders a portlet view page as HTML: a localized heading and description, a shared header
 * include, a table of request ids taken from the page-scope lookup of csrIds, and a link back to a
 * home action. Each tag used on the page runs through a small helper that borrows a handler from
 * one of the pools built in _jspInit, sets its page context, parent and attributes, calls
 * doStartTag/doEndTag and returns it to the pool. Every helper returns true when a tag asks to
 * skip the rest of the page, and each caller then returns at once, so that signal passes up to
 * _jspService. Table rows come from a forEach over csrIds that flips a shared backgroundClass
 * variable between two CSS class names, and each row links to an action URL carrying the row's id.
 * Pools live from _jspInit to _jspDestroy, while the page context is obtained and released within
 * each request.
 */
package jsp.WEB_002dINF.view.ca;

import java.util.List;

import javax.el.ExpressionFactory;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.InstanceManager;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.pluto.tags.ActionURLTag;
import org.apache.pluto.tags.DefineObjectsTag;
import org.apache.pluto.tags.ParamTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.rt.core.ForEachTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.core.WhenTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;
import org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag;

/**
 * Servlet for one page; the container calls _jspInit once, _jspService per request and _jspDestroy
 * at shutdown, and the pools below are shared by every request through this instance.
 */
public final class listRequestsVerify_jsp extends HttpJspBase implements JspSourceDependent {

    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Reported by getDependants; nothing in this class assigns it.
     */
    private static List dependants;

    /**
     * One handler pool per tag type and attribute set; helpers that share a pool, such as the five
     * message helpers, each take their own handler from it and give it back before returning.
     */
    private TagHandlerPool setBundlePool;
    private TagHandlerPool defineObjectsPool;
    private TagHandlerPool messageKeyPool;
    private TagHandlerPool chooseTagPool;
    private TagHandlerPool whenTestPool;
    private TagHandlerPool setVarValuePool;
    private TagHandlerPool forEachItemsPool;
    private TagHandlerPool otherwisePool;
    private TagHandlerPool actionUrlModePool;
    private TagHandlerPool paramValueNamePool;
    /**
     * Builds the EL value expressions used by the c:set and c:forEach helpers; set once in
     * _jspInit.
     */
    private javax.el.ExpressionFactory elExpressionFactory;
    private InstanceManager instanceManager;

    public Object getDependants() {
        return dependants;
    }

    /**
     * Must run before _jspService, since every helper dereferences these pools and the expression
     * factory without a null check.
     */
    public void _jspInit() {
        setBundlePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineObjectsPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageKeyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        chooseTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        whenTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        setVarValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        forEachItemsPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        otherwisePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        actionUrlModePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        paramValueNamePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory comes from the JSP application context of this servlet's
        // ServletContext, so all pages in the web application share it.
        elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases each pool filled in _jspInit; the expression factory and instance manager are left
     * as they are.
     */
    public void _jspDestroy() {
        setBundlePool.release();
        defineObjectsPool.release();
        messageKeyPool.release();
        chooseTagPool.release();
        whenTestPool.release();
        setVarValuePool.release();
        forEachItemsPool.release();
        otherwisePool.release();
        actionUrlModePool.release();
        paramValueNamePool.release();
    }

    /**
     * Writes the page top to bottom; each helper call that returns true ends the request early,
     * leaving the output written so far, and the finally block always releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

        PageContext jspPageContext = null;
        JspWriter out = null;
        JspWriter jspxOut = null;

        try {
            // Content type is set before the page context and writer are obtained, so it applies
            // to everything written below.
            response.setContentType("text/html");
            // Asks for session participation, an 8192-character buffer and auto-flush; the buffer
            // size is what lets the error path below clear partial output.
            PageContext pageContext = jspPageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            jspxOut = out;

            // Loads the resource bundle that all later message tags read their keys from, so it
            // has to run before any message helper.
            if (doSetBundle(jspPageContext)) return;

            // Places the portlet render request, render response and config into page scope, where
            // the portlet action URL and param tags below can find them.
            DefineObjectsTag defineObjectsTag0= (DefineObjectsTag) defineObjectsPool.get(DefineObjectsTag.class);
            defineObjectsTag0.setPageContext(jspPageContext);
            defineObjectsTag0.setParent(null);
            defineObjectsTag0.doStartTag();
            // The attributes are read once after doStartTag and read again after doEndTag, so the
            // locals hold whatever the tag left in place at the end.
            PortletRequest renderRequest = (PortletRequest) jspPageContext.findAttribute("renderRequest");
            RenderResponse renderResponse = (RenderResponse) jspPageContext.findAttribute("renderResponse");
            PortletConfig portletConfig = (PortletConfig) jspPageContext.findAttribute("portletConfig");
            // On SKIP_PAGE the handler is still returned to its pool before the early return,
            // matching the normal path below.
            if (defineObjectsTag0.doEndTag() == Tag.SKIP_PAGE) {
                defineObjectsPool.reuse(defineObjectsTag0);
                return;
            }
            renderRequest = (PortletRequest) jspPageContext.findAttribute("renderRequest");
            renderResponse = (RenderResponse) jspPageContext.findAttribute("renderResponse");
            portletConfig = (PortletConfig) jspPageContext.findAttribute("portletConfig");
            defineObjectsPool.reuse(defineObjectsTag0);
            out.write("<b>");

            if (doMessage0(jspPageContext)) return;

            out.write("</b>\n\n<p> ");

            if (doMessage1(jspPageContext)) return;

            out.write("</p>\n\n");
            // Includes the header page into the current response without flushing this page's
            // buffer first, so the header output follows the already written heading and
            // paragraph.
            JspRuntimeLibrary.include(request, response, "_header.jsp", out, false);
            out.write("<table border=\"0\">\n    <tr>\n        <th class=\"DarkBackground\" align=\"left\">");

            if (doMessage2(jspPageContext)) return;

            out.write("</th>\n    </tr>\n  ");

            // Emits either one row per request id or a single row with the no-requests message.
            if (doChoose0(jspPageContext)) return;

            out.write("</table>\n<p><a href=\"");

            // Writes the back-link URL straight into the href attribute, whose quotes are written
            // around this call.
            if (doActionUrl1(jspPageContext)) return;

            out.write('"');
            out.write('>');

            if (doMessage4(jspPageContext)) return;

            out.write("</a></p>\n");
        } catch (Throwable t) {
            // A SkipPageException is a deliberate stop and is swallowed here; any other failure
            // discards buffered output and goes to the page's error handling.
            if (!(t instanceof SkipPageException)){
                out = jspxOut;
                // The buffer is cleared only if one exists; an IOException from clearing is
                // ignored so the original failure still reaches handlePageException.
                if (out != null && out.getBufferSize() != 0)
                    try { out.clearBuffer(); } catch (java.io.IOException e) {}
                // The page context is null only if getPageContext itself threw, in which case the
                // failure is not reported from this method.
                if (jspPageContext != null) jspPageContext.handlePageException(t);
            }
        } finally {
            // Runs on every path, including early returns and handled errors, so a page context
            // obtained for this request is always given back.
            jspFactory.releasePageContext(jspPageContext);
        }
    }

    /**
     * Sets the page's default localization context; it has no body, so only the end tag result
     * matters.
     */
    private boolean doSetBundle(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        SetBundleTag bundleTag0= (SetBundleTag) setBundlePool.get(SetBundleTag.class);
        bundleTag0.setPageContext(_jspx_page_context);
        bundleTag0.setParent(null);
        // Message keys resolved later in this request, such as those in doMessage0 through
        // doMessage4, are looked up in this base name.
        bundleTag0.setBasename("consolebase");
        bundleTag0.doStartTag();
        if (bundleTag0.doEndTag() == Tag.SKIP_PAGE) {
            setBundlePool.reuse(bundleTag0);
            return true;
        }
        setBundlePool.reuse(bundleTag0);
        return false;
    }

    /**
     * Writes the localized page heading; the caller wraps it in bold tags.
     */
    private boolean doMessage0(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        MessageTag messageTag0= (MessageTag) messageKeyPool.get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent(null);
        messageTag0.setKey("ca.listRequestsVerify.certRequestsAwaitingVerify");
        messageTag0.doStartTag();
        if (messageTag0.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(messageTag0);
            return true;
        }
        messageKeyPool.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the explanatory paragraph text under the heading.
     */
    private boolean doMessage1(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        MessageTag messageTag1= (MessageTag) messageKeyPool.get(MessageTag.class);
        messageTag1.setPageContext(_jspx_page_context);
        messageTag1.setParent(null);
        messageTag1.setKey("ca.listRequestsVerify.certRequestsAwaitingVerifyExp");
        messageTag1.doStartTag();
        if (messageTag1.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(messageTag1);
            return true;
        }
        messageKeyPool.reuse(messageTag1);
        return false;
    }

    /**
     * Writes the text of the single table header cell.
     */
    private boolean doMessage2(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        MessageTag messageTag2= (MessageTag) messageKeyPool.get(MessageTag.class);
        messageTag2.setPageContext(_jspx_page_context);
        messageTag2.setParent(null);
        messageTag2.setKey("ca.common.certRequests");
        messageTag2.doStartTag();
        if (messageTag2.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(messageTag2);
            return true;
        }
        messageKeyPool.reuse(messageTag2);
        return false;
    }

    /**
     * Runs the outer choose block; its body calls the when helper first and the otherwise helper
     * second, and only the first of them whose condition holds writes anything.
     */
    private boolean doChoose0(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ChooseTag chooseTag0= (ChooseTag) chooseTagPool.get(ChooseTag.class);
        chooseTag0.setPageContext(_jspx_page_context);
        chooseTag0.setParent(null);
        // A choose tag normally evaluates its body once, so doAfterBody ends the loop after one
        // pass in most runs.
        int _jspx_eval_c_choose_0 = chooseTag0.doStartTag();
        if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
            do {

                // A true result from a child means skip-page, and this method returns without
                // returning its own handler to the pool.
                if (doWhen0(chooseTag0, _jspx_page_context)) return true;

                if (doOtherwise1(chooseTag0, _jspx_page_context)) return true;

                int n = chooseTag0.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (chooseTag0.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(chooseTag0);
            return true;
        }
        chooseTagPool.reuse(chooseTag0);
        return false;
    }

    /**
     * Chooses the row-listing branch; the test is true only when csrIds resolves to a non-null,
     * non-empty value, so a missing attribute, an empty list or an empty string all fall through
     * to the otherwise branch.
     */
    private boolean doWhen0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        WhenTag whenTag0= (WhenTag) whenTestPool.get(WhenTag.class);
        whenTag0.setPageContext(_jspx_page_context);
        whenTag0.setParent((Tag) _jspx_th_c_choose_0);
        //  c:when
        whenTag0.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${!empty(csrIds)}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false)).booleanValue());
        // If the test was false the body is skipped, and doSet0 and doForEach0 never run.
        int _jspx_eval_c_when_0 = whenTag0.doStartTag();
        if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
            do {

                // The background class must be seeded before the loop, because each row's choose
                // reads it to decide the next value.
                if (doSet0(whenTag0, _jspx_page_context)) return true;

                if (doForEach0(whenTag0, _jspx_page_context)) return true;

                int n = whenTag0.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (whenTag0.doEndTag() == Tag.SKIP_PAGE) {
            whenTestPool.reuse(whenTag0);
            return true;
        }
        whenTestPool.reuse(whenTag0);
        return false;
    }

    /**
     * Stores MediumBackground in the page variable backgroundClass, the starting point for the row
     * colour flip.
     */
    private boolean doSet0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        SetTag setTag0= (SetTag) setVarValuePool.get(SetTag.class);
        setTag0.setPageContext(_jspx_page_context);
        setTag0.setParent((Tag) _jspx_th_c_when_0);
        setTag0.setVar("backgroundClass");
        //  c:set
        java.lang.Object value = new org.apache.jasper.el.JspValueExpression("/WEB-INF/view/ca/listRequestsVerify.jsp(36,6) 'MediumBackground'",elExpressionFactory.createValueExpression("MediumBackground",java.lang.Object.class)).getValue(_jspx_page_context.getELContext());
        // The value is a literal string expression, so it evaluates to the same text on every
        // call.
        setTag0.setValue(value);
        setTag0.doStartTag();
        if (setTag0.doEndTag() == Tag.SKIP_PAGE) {
            setVarValuePool.reuse(setTag0);
            return true;
        }
        setVarValuePool.reuse(setTag0);
        return false;
    }

    /**
     * Writes one table row per element of csrIds, exposing each element as csrId while the body
     * runs.
     */
    private boolean doForEach0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ForEachTag forEachTag0= (ForEachTag) forEachItemsPool.get(ForEachTag.class);
        forEachTag0.setPageContext(_jspx_page_context);
        forEachTag0.setParent((Tag) _jspx_th_c_when_0);
        //  c:forEach
        java.lang.Object items = new org.apache.jasper.el.JspValueExpression("/WEB-INF/view/ca/listRequestsVerify.jsp(37,6) '${csrIds}'",elExpressionFactory.createValueExpression(_jspx_page_context.getELContext(),"${csrIds}",java.lang.Object.class)).getValue(_jspx_page_context.getELContext());
        //  c:forEach
        forEachTag0.setItems(items);
        //  c:forEach
        forEachTag0.setVar("csrId");
        // One-slot counter shared with nested helpers for bodies pushed onto the page context; the
        // catch block pops that many so the writer is restored after a failure.
        int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
        // The try/finally makes sure doFinally runs and the handler goes back to its pool on every
        // exit, including the early skip-page returns inside it.
        try {
            int _jspx_eval_c_forEach_0 = forEachTag0.doStartTag();
            if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
                do {


                    // Flips backgroundClass before the row is written, so with the seed
                    // MediumBackground the rows for three ids get LightBackground,
                    // MediumBackground and LightBackground.
                    if (doChoose1(forEachTag0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                    out.write("<tr>\n          <td class=\"");
                    // The class value is written into the attribute exactly as evaluated; a null
                    // value from the EL evaluation becomes an empty string.
                    out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${backgroundClass}", java.lang.String.class, (PageContext)_jspx_page_context, null, false));
                    out.write("\">\n            <a href=\"");

                    // Writes the per-row action URL into the link's href; the quote and closing
                    // bracket follow below.
                    if (doActionUrl0(forEachTag0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                    out.write('"');
                    out.write('>');
                    // The id is written as the link text with no HTML escaping, so it appears in
                    // the page as the evaluated string.
                    out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${csrId}", java.lang.String.class, (PageContext)_jspx_page_context, null, false));
                    out.write("</a>\n          </td>\n        </tr>\n      ");
                    // forEach returns EVAL_BODY_AGAIN while items remain, which repeats the row
                    // body once per element.
                    int n = forEachTag0.doAfterBody();
                    if (n != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // On SKIP_PAGE the finally block below still returns the handler to the pool before
            // this return takes effect.
            if (forEachTag0.doEndTag() == Tag.SKIP_PAGE) return true;
        } catch (Throwable _jspx_exception) {
            // Pops one body for each push counted in the shared slot, which brings out back to the
            // enclosing writer.
            while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
                out = _jspx_page_context.popBody();
            // Hands the failure to the loop tag's exception hook rather than dropping it here.
            forEachTag0.doCatch(_jspx_exception);
        } finally {
            forEachTag0.doFinally();
            forEachItemsPool.reuse(forEachTag0);
        }
        return false;
    }

    /**
     * Per-row choose deciding the next background class; the when test is checked first and the
     * otherwise branch runs only if it is false.
     */
    private boolean doChoose1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ChooseTag chooseTag1= (ChooseTag) chooseTagPool.get(ChooseTag.class);
        chooseTag1.setPageContext(_jspx_page_context);
        chooseTag1.setParent((Tag) _jspx_th_c_forEach_0);
        int _jspx_eval_c_choose_1 = chooseTag1.doStartTag();
        if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
            do {

                if (doWhen1(chooseTag1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                if (doOtherwise0(chooseTag1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                int n = chooseTag1.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (chooseTag1.doEndTag() == Tag.SKIP_PAGE) {
            chooseTagPool.reuse(chooseTag1);
            return true;
        }
        chooseTagPool.reuse(chooseTag1);
        return false;
    }

    /**
     * When the current class is MediumBackground, switches it to LightBackground; the comparison
     * is an EL string equality.
     */
    private boolean doWhen1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        WhenTag whenTag1= (WhenTag) whenTestPool.get(WhenTag.class);
        whenTag1.setPageContext(_jspx_page_context);
        whenTag1.setParent((Tag) _jspx_th_c_choose_1);
        //  c:when
        whenTag1.setTest(((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${backgroundClass == 'MediumBackground'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_c_when_1 = whenTag1.doStartTag();
        if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
            do {

                if (doSet1(whenTag1, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                int n = whenTag1.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (whenTag1.doEndTag() == Tag.SKIP_PAGE) {
            whenTestPool.reuse(whenTag1);
            return true;
        }
        whenTestPool.reuse(whenTag1);
        return false;
    }

    /**
     * Sets backgroundClass to LightBackground for the current row; the page variable persists into
     * the next iteration.
     */
    private boolean doSet1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        SetTag setTag1= (SetTag) setVarValuePool.get(SetTag.class);
        setTag1.setPageContext(_jspx_page_context);
        setTag1.setParent((Tag) _jspx_th_c_when_1);
        setTag1.setVar("backgroundClass");
        //  c:set
        java.lang.Object value__0 = new org.apache.jasper.el.JspValueExpression("/WEB-INF/view/ca/listRequestsVerify.jsp(40,16) 'LightBackground'",elExpressionFactory.createValueExpression("LightBackground",java.lang.Object.class)).getValue(_jspx_page_context.getELContext());
        setTag1.setValue(value__0);
        setTag1.doStartTag();
        if (setTag1.doEndTag() == Tag.SKIP_PAGE) {
            setVarValuePool.reuse(setTag1);
            return true;
        }
        setVarValuePool.reuse(setTag1);
        return false;
    }

    /**
     * Runs when backgroundClass is anything but MediumBackground, including LightBackground, and
     * resets it to MediumBackground.
     */
    private boolean doOtherwise0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        OtherwiseTag otherwiseTag0= (OtherwiseTag) otherwisePool.get(OtherwiseTag.class);
        otherwiseTag0.setPageContext(_jspx_page_context);
        otherwiseTag0.setParent((Tag) _jspx_th_c_choose_1);
        int _jspx_eval_c_otherwise_0 = otherwiseTag0.doStartTag();
        if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
            do {

                if (doSet2(otherwiseTag0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                int n = otherwiseTag0.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (otherwiseTag0.doEndTag() == Tag.SKIP_PAGE) {
            otherwisePool.reuse(otherwiseTag0);
            return true;
        }
        otherwisePool.reuse(otherwiseTag0);
        return false;
    }

    /**
     * Sets backgroundClass back to MediumBackground, completing the two-value flip that alternates
     * row colours.
     */
    private boolean doSet2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        SetTag setTag2= (SetTag) setVarValuePool.get(SetTag.class);
        setTag2.setPageContext(_jspx_page_context);
        setTag2.setParent((Tag) _jspx_th_c_otherwise_0);
        setTag2.setVar("backgroundClass");
        //  c:set
        java.lang.Object value__1 = new org.apache.jasper.el.JspValueExpression("/WEB-INF/view/ca/listRequestsVerify.jsp(43,16) 'MediumBackground'",elExpressionFactory.createValueExpression("MediumBackground",java.lang.Object.class)).getValue(_jspx_page_context.getELContext());
        setTag2.setValue(value__1);
        setTag2.doStartTag();
        if (setTag2.doEndTag() == Tag.SKIP_PAGE) {
            setVarValuePool.reuse(setTag2);
            return true;
        }
        setVarValuePool.reuse(setTag2);
        return false;
    }

    /**
     * Builds an action URL in view mode for the current row; its two param children add the
     * parameters before the end tag writes the URL.
     */
    private boolean doActionUrl0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ActionURLTag actionURLTag0= (ActionURLTag) actionUrlModePool.get(ActionURLTag.class);
        actionURLTag0.setPageContext(_jspx_page_context);
        actionURLTag0.setParent((Tag) _jspx_th_c_forEach_0);
        //  portlet:actionURL
        actionURLTag0.setPortletMode("view" /* NOI18N */ );
        int _jspx_eval_portlet_actionURL_0 = actionURLTag0.doStartTag();
        if (_jspx_eval_portlet_actionURL_0 != Tag.SKIP_BODY) {
            do {

                // The mode parameter is added before the id parameter, so both are attached by the
                // time doEndTag runs.
                if (doParam0(actionURLTag0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                if (doParam1(actionURLTag0, _jspx_page_context, _jspx_push_body_count_c_forEach_0)) return true;

                int n = actionURLTag0.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (actionURLTag0.doEndTag() == Tag.SKIP_PAGE) {
            actionUrlModePool.reuse(actionURLTag0);
            return true;
        }
        actionUrlModePool.reuse(actionURLTag0);
        return false;
    }

    /**
     * Adds a fixed mode parameter that names the next step for the action handling the row link.
     */
    private boolean doParam0(javax.servlet.jsp.tagext.JspTag _jspx_th_portlet_actionURL_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ParamTag paramTag0= (ParamTag) paramValueNamePool.get(ParamTag.class);
        paramTag0.setPageContext(_jspx_page_context);
        paramTag0.setParent((Tag) _jspx_th_portlet_actionURL_0);
        paramTag0.setName("mode" /* NOI18N */ );
        paramTag0.setValue("listRequestsVerify-after" /* NOI18N */ );
        paramTag0.doStartTag();
        if (paramTag0.doEndTag() == Tag.SKIP_PAGE) {
            paramValueNamePool.reuse(paramTag0);
            return true;
        }
        paramValueNamePool.reuse(paramTag0);
        return false;
    }

    /**
     * Adds the requestId parameter carrying the current loop element, so each row's link
     * identifies its own request.
     */
    private boolean doParam1(javax.servlet.jsp.tagext.JspTag _jspx_th_portlet_actionURL_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ParamTag paramTag1= (ParamTag) paramValueNamePool.get(ParamTag.class);
        paramTag1.setPageContext(_jspx_page_context);
        paramTag1.setParent((Tag) _jspx_th_portlet_actionURL_0);
        paramTag1.setName("requestId" /* NOI18N */ );
        // csrId is evaluated as a String at the moment the param tag runs, which is inside the
        // current forEach iteration.
        paramTag1.setValue((java.lang.String) PageContextImpl.proprietaryEvaluate("${csrId}", java.lang.String.class, (PageContext)_jspx_page_context, null, false));
        paramTag1.doStartTag();
        if (paramTag1.doEndTag() == Tag.SKIP_PAGE) {
            paramValueNamePool.reuse(paramTag1);
            return true;
        }
        paramValueNamePool.reuse(paramTag1);
        return false;
    }

    /**
     * Fallback branch of the outer choose, taken when csrIds is null or empty; it writes a single
     * row holding the no-requests message.
     */
    private boolean doOtherwise1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        OtherwiseTag otherwiseTag1= (OtherwiseTag) otherwisePool.get(OtherwiseTag.class);
        otherwiseTag1.setPageContext(_jspx_page_context);
        otherwiseTag1.setParent((Tag) _jspx_th_c_choose_0);
        int _jspx_eval_c_otherwise_1 = otherwiseTag1.doStartTag();
        if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
            do {
                // The row markup surrounds the message tag, so the message text lands inside the
                // table cell.
                out.write("<tr>\n          <td>");

                if (doMessage3(otherwiseTag1, _jspx_page_context)) return true;

                out.write("</td>\n        </tr>\n    ");
                int n = otherwiseTag1.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (otherwiseTag1.doEndTag() == Tag.SKIP_PAGE) {
            otherwisePool.reuse(otherwiseTag1);
            return true;
        }
        otherwisePool.reuse(otherwiseTag1);
        return false;
    }

    /**
     * Writes the localized no-requests text into the fallback row.
     */
    private boolean doMessage3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        MessageTag messageTag3= (MessageTag) messageKeyPool.get(MessageTag.class);
        messageTag3.setPageContext(_jspx_page_context);
        messageTag3.setParent((Tag) _jspx_th_c_otherwise_1);
        messageTag3.setKey("ca.common.noRequests");
        messageTag3.doStartTag();
        if (messageTag3.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(messageTag3);
            return true;
        }
        messageKeyPool.reuse(messageTag3);
        return false;
    }

    /**
     * Builds the view-mode action URL for the back link at the bottom of the page, with one mode
     * parameter.
     */
    private boolean doActionUrl1(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ActionURLTag actionURLTag1= (ActionURLTag) actionUrlModePool.get(ActionURLTag.class);
        actionURLTag1.setPageContext(_jspx_page_context);
        actionURLTag1.setParent(null);
        //  portlet:actionURL
        actionURLTag1.setPortletMode("view" /* NOI18N */ );
        int _jspx_eval_portlet_actionURL_1 = actionURLTag1.doStartTag();
        if (_jspx_eval_portlet_actionURL_1 != Tag.SKIP_BODY) {
            do {

                if (doParam2(actionURLTag1, _jspx_page_context)) return true;

                int n = actionURLTag1.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (actionURLTag1.doEndTag() == Tag.SKIP_PAGE) {
            actionUrlModePool.reuse(actionURLTag1);
            return true;
        }
        actionUrlModePool.reuse(actionURLTag1);
        return false;
    }

    /**
     * Adds a fixed mode parameter to the back-link URL, distinct from the value used for row
     * links.
     */
    private boolean doParam2(javax.servlet.jsp.tagext.JspTag _jspx_th_portlet_actionURL_1, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        ParamTag paramTag2= (ParamTag) paramValueNamePool.get(ParamTag.class);
        paramTag2.setPageContext(_jspx_page_context);
        paramTag2.setParent((Tag) _jspx_th_portlet_actionURL_1);
        paramTag2.setName("mode" /* NOI18N */ );
        paramTag2.setValue("index-before" /* NOI18N */ );
        paramTag2.doStartTag();
        if (paramTag2.doEndTag() == Tag.SKIP_PAGE) {
            paramValueNamePool.reuse(paramTag2);
            return true;
        }
        paramValueNamePool.reuse(paramTag2);
        return false;
    }

    /**
     * Writes the localized text of the back link, which the caller closes with the anchor end tag.
     */
    private boolean doMessage4(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        MessageTag messageTag4= (MessageTag) messageKeyPool.get(MessageTag.class);
        messageTag4.setPageContext(_jspx_page_context);
        messageTag4.setParent(null);
        messageTag4.setKey("ca.common.backToCAHome");
        messageTag4.doStartTag();
        if (messageTag4.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(messageTag4);
            return true;
        }
        messageKeyPool.reuse(messageTag4);
        return false;
    }
}
