/*
 * Renders a repository page inside a portlet: an upload form for adding an archive with file,
 * group, artifact, version and type fields, then a linked list of the current repository entries.
 * _jspService writes the markup from top to bottom and calls one helper per tag. Each helper takes
 * a handler from its field's pool, runs it, and returns it to the pool. A helper returns true when
 * its tag asks to skip the rest of the page, and _jspService then returns at once. The form's
 * inline script checks the fields and fills them in from the chosen file's path; its function
 * names and the form name carry the portlet namespace prefix. The entry list is copied from a
 * request attribute into the page variable reslist, which the forEach helper walks at the end.
 */
package jsp.WEB_002dINF.view.repository;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * One servlet instance serves every request for the page. The pools, the EL factory and the
 * instance manager are assigned once in _jspInit and only read after that, while per-request data
 * lives in the PageContext that each call receives.
 */
public final class normal_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all requests; it hands out and takes back the page contexts, and it gives access to
   * the application context that supplies the EL expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.List _jspx_dependants;

  /**
   * Each pool holds reusable handlers for one tag with one fixed set of attributes, named after
   * the tag and its attributes. A handler is borrowed with get, configured, run and then handed
   * back with reuse, so the same object serves many tag uses over time.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bundle_basename;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_portletacid_defineObjects;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_portletns_namespace;
  /**
   * Used for the form's action URL, which sets no attributes; the list links use the separate
   * portletMode pool because their tag sets portletMode.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_portlet_actionURL;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_portlet_actionURL_portletMode;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_portlet_param_value_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;

  /**
   * Builds the value expressions for the c:set value and the forEach items; it is obtained in
   * _jspInit from the application context of this servlet context.
   */
  private ExpressionFactory _el_expressionfactory;
  private org.apache.InstanceManager _jsp_instancemanager;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request reaches _jspService. Every helper reads these fields without a
   * null check, so they must be filled here first.
   */
  public void _jspInit() {
    _jspx_tagPool_bundle_basename = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_portletacid_defineObjects = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_portletns_namespace = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_portlet_actionURL = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_portlet_actionURL_portletMode = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_portlet_param_value_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Looked up once here, not per request, because the factory is the same for the whole
    // application.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called once when the page is taken out of service. Releasing a pool lets go of the handlers it
   * still holds, so no helper may run after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bundle_basename.release();
    _jspx_tagPool_portletacid_defineObjects.release();
    _jspx_tagPool_c_set_var_value.release();
    _jspx_tagPool_portletns_namespace.release();
    _jspx_tagPool_portlet_actionURL.release();
    _jspx_tagPool_fmt_message_key.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_portlet_actionURL_portletMode.release();
    _jspx_tagPool_portlet_param_value_name.release();
    _jspx_tagPool_c_out_value.release();
  }

  /**
   * Writes the whole page for one request. Static markup is written directly to out, and each tag
   * runs through its own helper. Any helper that returns true ends the method early, and the
   * finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // The arguments pass no error page URL, ask for a session, set a buffer of 8192 characters
      // and turn on autoflush. With autoflush on, output past 8192 characters is sent to the
      // client, and after that the error handling below can no longer take it back.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The resource bundle must be set before any fmt:message runs, so that every message key
      // below is looked up in the consolebase bundle.
      if (_jspx_meth_fmt_setBundle_0(_jspx_page_context))
        return;

      // This tag exposes the portlet request, response and config as page attributes under the
      // names read below.
      org.apache.pluto.tags.DefineObjectsTag _jspx_th_portletacid_defineObjects_0 = (org.apache.pluto.tags.DefineObjectsTag) _jspx_tagPool_portletacid_defineObjects.get(org.apache.pluto.tags.DefineObjectsTag.class);
      _jspx_th_portletacid_defineObjects_0.setPageContext(_jspx_page_context);
      _jspx_th_portletacid_defineObjects_0.setParent(null);
      _jspx_th_portletacid_defineObjects_0.doStartTag();
      // The attributes are read right after doStartTag so they are available while the tag is
      // open.
      PortletRequest renderRequest = (PortletRequest) _jspx_page_context.findAttribute("renderRequest");
      RenderResponse renderResponse = (RenderResponse) _jspx_page_context.findAttribute("renderResponse");
      PortletConfig portletConfig = (PortletConfig) _jspx_page_context.findAttribute("portletConfig");
      // A SKIP_PAGE result ends rendering here. The handler still goes back to its pool before the
      // return, because the normal path at the end of this block is skipped.
      if (_jspx_th_portletacid_defineObjects_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_portletacid_defineObjects.reuse(_jspx_th_portletacid_defineObjects_0);
        return;
      }
      // The attributes are read again after doEndTag, so the locals hold whatever the tag left in
      // place when it closed.
      renderRequest = (PortletRequest) _jspx_page_context.findAttribute("renderRequest");
      renderResponse = (RenderResponse) _jspx_page_context.findAttribute("renderResponse");
      portletConfig = (PortletConfig) _jspx_page_context.findAttribute("portletConfig");
      _jspx_tagPool_portletacid_defineObjects.reuse(_jspx_th_portletacid_defineObjects_0);

      // This must run before the forEach at the end of the page, which iterates the page variable
      // reslist that c:set creates here.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      // The namespace written just after this string becomes the prefix of the function name. For
      // example, a namespace of ns_ yields the function ns_validateForm, which is the name the
      // form's onsubmit later calls.
      out.write("<style type=\"text/css\">  \n    div.Hidden {\n        display: none;\n    }\n\n    div.Shown {\n        display: block;\n        font-size: 10px;\n    }\n</style>  \n\n<script language=\"JavaScript\">\nfunction ");
      if (_jspx_meth_portletns_namespace_0(_jspx_page_context))
        return;
      // illegalChars matches either two dots in a row or any one of ( ) < > , ; : \ / " ' |. For
      // example, a group of a.b passes, while a..b or a/b fails.
      out.write("validateForm() {\n   var illegalChars= /[\\.]{2}|[()<>,;:\\\\/\"'\\|]/ ;\n   if (! (document.");
      // Every document.<namespace>fileSelect reference must use the same prefix as the form name
      // written before fileSelect further down. Otherwise the script would look up a form that
      // does not exist.
      if (_jspx_meth_portletns_namespace_1(_jspx_page_context))
        return;
      out.write("fileSelect.local.value \n      && document.");
      if (_jspx_meth_portletns_namespace_2(_jspx_page_context))
        return;
      out.write("fileSelect.group.value \n      && document.");
      if (_jspx_meth_portletns_namespace_3(_jspx_page_context))
        return;
      out.write("fileSelect.artifact.value \n      && document.");
      if (_jspx_meth_portletns_namespace_4(_jspx_page_context))
        return;
      out.write("fileSelect.version.value \n      && document.");
      if (_jspx_meth_portletns_namespace_5(_jspx_page_context))
        return;
      // If any one of the five fields is empty, the script alerts and returns false, which makes
      // the onsubmit handler cancel the post.
      out.write("fileSelect.fileType.value))\n   {\n      alert(\"File, Group, Artifact, Version, and Type are all required fields\");\n      return false;\n   } else if (document.");
      if (_jspx_meth_portletns_namespace_6(_jspx_page_context))
        return;
      // After the required check, the fields are tested in the order group, artifact, version,
      // type, and only the first field that fails is reported.
      out.write("fileSelect.group.value.match(illegalChars)) {\n       alert(\"Group contains invalid characters\");\n       return false;\n   } else if (document.");
      if (_jspx_meth_portletns_namespace_7(_jspx_page_context))
        return;
      out.write("fileSelect.artifact.value.match(illegalChars)) {\n       alert(\"Artifact contains invalid characters\");\n       return false;\n   } else if (document.");
      if (_jspx_meth_portletns_namespace_8(_jspx_page_context))
        return;
      out.write("fileSelect.version.value.match(illegalChars)) {\n       alert(\"Version contains invalid characters\");\n       return false;\n   } else if (document.");
      if (_jspx_meth_portletns_namespace_9(_jspx_page_context))
        return;
      // When every check passes, the function ends without a return value, so the onsubmit handler
      // does not cancel the post.
      out.write("fileSelect.fileType.value.match(illegalChars)) {\n       alert(\"File type contains invalid characters\");\n       return false;\n   }\n}\n\nfunction ");
      if (_jspx_meth_portletns_namespace_10(_jspx_page_context))
        return;
      // The parse script splits the path on backslash, or on slash if the path contains one, and
      // keeps the last part as the basename. On foo-1.0.jar, the greedy first group backs off to
      // the last hyphen that is followed by a digit and a later dot, giving artifact foo, version
      // 1.0 and type jar.
      out.write("parse(localFile) {\n    // Split the path\n    var pathParts = localFile.split(\"\\\\\"); // Assuming windows file delim\n    if(localFile.indexOf(\"/\") >= 0) // check if *nix \n        pathParts = localFile.split(\"/\");\n    basename = pathParts[pathParts.length - 1]; // Last part is the base file name\n\n    // Attempt to get the artifact and type from the basename\n    // This regular expression for repository filename is taken from Maven1Repository.MAVEN_1_PATTERN\n    regExpStr = \"(.+)-([0-9].+)\\\\.([^0-9]+)\";\n    var fileRegExp = new RegExp(regExpStr, \"g\");\n    if(basename.match(fileRegExp) != null) {\n        // base file name matches the regular expression\n        fileRegExp.compile(regExpStr, \"g\");\n        var fileParts = fileRegExp.exec(basename);\n        fileType = fileParts[fileParts.length - 1];\n        version = fileParts[fileParts.length - 2];\n        artifact = fileParts[fileParts.length - 3];\n        document.");
      if (_jspx_meth_portletns_namespace_11(_jspx_page_context))
        return;
      out.write("fileSelect.fileType.value = fileType;\n        document.");
      if (_jspx_meth_portletns_namespace_12(_jspx_page_context))
        return;
      out.write("fileSelect.version.value = version;\n        document.");
      if (_jspx_meth_portletns_namespace_13(_jspx_page_context))
        return;
      // Layout with type folders: for /repo/org/jars/foo-1.0.jar, the second-to-last part jars
      // equals jar plus s, so the group becomes org, the part before it.
      out.write("fileSelect.artifact.value = artifact;\n\n        // Attempt to suggest the group\n        if(pathParts.length >= 3 && pathParts[pathParts.length-2] == fileType +'s') {\n            // Maven1Repository\n            document.");
      if (_jspx_meth_portletns_namespace_14(_jspx_page_context))
        return;
      // Layout with version folders: for /repo/org/foo/1.0/foo-1.0.jar, the part before the file
      // is 1.0, which matches the version, and the part before that is foo, which matches the
      // artifact, so the group becomes org. The check needs at least four parts.
      out.write("fileSelect.group.value = pathParts[pathParts.length-3];\n        } else if(pathParts.length >= 4 && pathParts[pathParts.length-2] == version && pathParts[pathParts.length-3] == artifact) {\n            // Maven2Repository\n            document.");
      if (_jspx_meth_portletns_namespace_15(_jspx_page_context))
        return;
      // If the path fits neither layout, the group is blanked while the three values taken from
      // the basename are kept.
      out.write("fileSelect.group.value = pathParts[pathParts.length-4];\n        } else {\n            document.");
      if (_jspx_meth_portletns_namespace_16(_jspx_page_context))
        return;
      // A basename without a hyphen followed by a digit and a later dot, such as readme.txt, does
      // not match. All four fields are then cleared, so no values from an earlier file stay
      // behind.
      out.write("fileSelect.group.value = '';\n        }\n    } else {\n        document.");
      if (_jspx_meth_portletns_namespace_17(_jspx_page_context))
        return;
      out.write("fileSelect.fileType.value = '';\n        document.");
      if (_jspx_meth_portletns_namespace_18(_jspx_page_context))
        return;
      out.write("fileSelect.version.value = '';\n        document.");
      if (_jspx_meth_portletns_namespace_19(_jspx_page_context))
        return;
      out.write("fileSelect.artifact.value = '';\n        document.");
      if (_jspx_meth_portletns_namespace_20(_jspx_page_context))
        return;
      // The onsubmit handler returns the result of validateForm, so only an explicit false from
      // that function stops the post.
      out.write("fileSelect.group.value = '';\n    }\n}\n\n</script>\n\n<table width=\"100%\">\n<tr>\n  <td align=\"center\">\n  <form onsubmit=\"return ");
      if (_jspx_meth_portletns_namespace_21(_jspx_page_context))
        return;
      // Multipart encoding is needed for the file input to send the file's contents and not only
      // its name.
      out.write("validateForm();\" enctype=\"multipart/form-data\" name=\"");
      if (_jspx_meth_portletns_namespace_22(_jspx_page_context))
        return;
      out.write("fileSelect\" method=\"POST\" action=\"");
      // The form posts to the portlet action URL produced here, and the hidden action field that
      // follows carries the value deploy.
      if (_jspx_meth_portlet_actionURL_0(_jspx_page_context))
        return;
      out.write("\">\n  <input type=\"hidden\" value=\"deploy\" name=\"action\"/>\n  <table>\n    <tr>\n      <th colspan=\"2\">");
      if (_jspx_meth_fmt_message_0(_jspx_page_context))
        return;
      out.write("</th>\n    </tr>\n    <tr>\n      <td>");
      if (_jspx_meth_fmt_message_1(_jspx_page_context))
        return;
      // onchange passes the file input's own value to the namespaced parse function, which fills
      // the four text fields as soon as a file is picked.
      out.write("</td>\n      <td><input name=\"local\" onchange=\"");
      if (_jspx_meth_portletns_namespace_23(_jspx_page_context))
        return;
      out.write("parse(value);\" type=\"file\">&nbsp;&nbsp;&nbsp;</td>\n    </tr>\n    <tr>\n      <td>");
      if (_jspx_meth_fmt_message_2(_jspx_page_context))
        return;
      out.write(":</td>\n      <td><input type=\"text\" name=\"group\" value=\"");
      // When the request has no group attribute, EL turns the missing value into an empty string,
      // so the field starts blank. escapeXml turns quotes and angle brackets into entities, so the
      // value stays inside the quoted value attribute.
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${group}", java.lang.String.class, (PageContext)_jspx_page_context, null, false)));
      out.write("\"/></td>\n    </tr>\n    <tr>\n      <td>");
      if (_jspx_meth_fmt_message_3(_jspx_page_context))
        return;
      out.write(":</td>\n      <td><input type=\"text\" name=\"artifact\" value=\"");
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${artifact}", java.lang.String.class, (PageContext)_jspx_page_context, null, false)));
      out.write("\"/></td>\n    </tr>\n    <tr>\n      <td>");
      if (_jspx_meth_fmt_message_4(_jspx_page_context))
        return;
      out.write(":</td>\n      <td><input type=\"text\" name=\"version\" value=\"");
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${version}", java.lang.String.class, (PageContext)_jspx_page_context, null, false)));
      out.write("\"/></td>\n    </tr>\n    <tr>\n      <td>");
      if (_jspx_meth_fmt_message_5(_jspx_page_context))
        return;
      out.write(":</td>\n      <td><input type=\"text\" name=\"fileType\" value=\"");
      out.write(org.apache.taglibs.standard.functions.Functions.escapeXml((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${fileType}", java.lang.String.class, (PageContext)_jspx_page_context, null, false)));
      // The install label goes inside single quotes, so the submit button's caption is the message
      // text for that key.
      out.write("\"/></td>\n    </tr>\n    <tr><td colspan=\"2\"><font size=\"-2\">&nbsp;</font></td></tr>\n    <tr>\n      <td colspan=\"2\" align=\"center\"><input type=\"submit\" value='");
      if (_jspx_meth_fmt_message_6(_jspx_page_context))
        return;
      out.write("' /></td>\n    </tr>\n  </table>\n  </form>\n  </td>\n</tr>\n</table>\n\n<b>");
      if (_jspx_meth_fmt_message_7(_jspx_page_context))
        return;
      out.write("</b>\n<p>");
      if (_jspx_meth_fmt_message_8(_jspx_page_context))
        return;
      out.write("</p>\n<ul>\n");
      // The entry list is written last. If reslist holds no entries, only the empty ul element
      // appears.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("</ul>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so it gets no error handling.
      // Only other throwables clear the buffer and go to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // clearBuffer throws IOException once the buffer has already been flushed. That exception
        // is ignored so the original throwable can still be handled.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every path, including the early returns after a tag asked to skip the page,
      // so each page context obtained above is given back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the basename for the page's messages. A true result means the tag asked to skip the page,
   * and _jspService then stops before writing anything.
   */
  private boolean _jspx_meth_fmt_setBundle_0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:setBundle
    org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag _jspx_th_fmt_setBundle_0 = (org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag) _jspx_tagPool_bundle_basename.get(org.apache.taglibs.standard.tag.rt.fmt.SetBundleTag.class);
    _jspx_th_fmt_setBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_setBundle_0.setParent(null);
    _jspx_th_fmt_setBundle_0.setBasename("consolebase");
    _jspx_th_fmt_setBundle_0.doStartTag();
    if (_jspx_th_fmt_setBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bundle_basename.reuse(_jspx_th_fmt_setBundle_0);
      return true;
    }
    _jspx_tagPool_bundle_basename.reuse(_jspx_th_fmt_setBundle_0);
    return false;
  }

  /**
   * Evaluates the request-scope list attribute and stores the result as the page variable reslist.
   * The text before the expression gives its source position, which is used in EL error messages.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var_value.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("reslist");
    _jspx_th_c_set_0.setValue(new org.apache.jasper.el.JspValueExpression("/WEB-INF/view/repository/normal.jsp(26,0) '${requestScope['org.apache.geronimo.console.repo.list']}'",_el_expressionfactory.createValueExpression(_jspx_page_context.getELContext(), "${requestScope['org.apache.geronimo.console.repo.list']}", java.lang.Object.class)).getValue(_jspx_page_context.getELContext()));
    _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
      return true;
    }
    _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Writes the namespace in front of validateForm in the script's function declaration.
   */
  private boolean _jspx_meth_portletns_namespace_0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_0 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_0.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_0.setParent(null);
    _jspx_th_portletns_namespace_0.doStartTag();
    if (_jspx_th_portletns_namespace_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_0);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_0);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the required check on the file field.
   */
  private boolean _jspx_meth_portletns_namespace_1(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_1 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_1.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_1.setParent(null);
    _jspx_th_portletns_namespace_1.doStartTag();
    if (_jspx_th_portletns_namespace_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_1);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_1);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the required check on the group field.
   */
  private boolean _jspx_meth_portletns_namespace_2(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_2 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_2.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_2.setParent(null);
    _jspx_th_portletns_namespace_2.doStartTag();
    if (_jspx_th_portletns_namespace_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_2);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_2);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the required check on the artifact field.
   */
  private boolean _jspx_meth_portletns_namespace_3(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_3 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_3.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_3.setParent(null);
    _jspx_th_portletns_namespace_3.doStartTag();
    if (_jspx_th_portletns_namespace_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_3);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_3);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the required check on the version field.
   */
  private boolean _jspx_meth_portletns_namespace_4(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_4 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_4.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_4.setParent(null);
    _jspx_th_portletns_namespace_4.doStartTag();
    if (_jspx_th_portletns_namespace_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_4);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_4);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the required check on the type field.
   */
  private boolean _jspx_meth_portletns_namespace_5(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_5 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_5.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_5.setParent(null);
    _jspx_th_portletns_namespace_5.doStartTag();
    if (_jspx_th_portletns_namespace_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_5);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_5);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the illegal-character test on the group field.
   */
  private boolean _jspx_meth_portletns_namespace_6(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_6 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_6.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_6.setParent(null);
    _jspx_th_portletns_namespace_6.doStartTag();
    if (_jspx_th_portletns_namespace_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_6);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_6);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the illegal-character test on the artifact
   * field.
   */
  private boolean _jspx_meth_portletns_namespace_7(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_7 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_7.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_7.setParent(null);
    _jspx_th_portletns_namespace_7.doStartTag();
    if (_jspx_th_portletns_namespace_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_7);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_7);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the illegal-character test on the version
   * field.
   */
  private boolean _jspx_meth_portletns_namespace_8(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_8 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_8.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_8.setParent(null);
    _jspx_th_portletns_namespace_8.doStartTag();
    if (_jspx_th_portletns_namespace_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_8);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_8);
    return false;
  }

  /**
   * Writes the namespace for the form reference in the illegal-character test on the type field.
   */
  private boolean _jspx_meth_portletns_namespace_9(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_9 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_9.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_9.setParent(null);
    _jspx_th_portletns_namespace_9.doStartTag();
    if (_jspx_th_portletns_namespace_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_9);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_9);
    return false;
  }

  /**
   * Writes the namespace in front of parse in the script's function declaration; the file input's
   * onchange must call the same prefixed name.
   */
  private boolean _jspx_meth_portletns_namespace_10(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_10 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_10.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_10.setParent(null);
    _jspx_th_portletns_namespace_10.doStartTag();
    if (_jspx_th_portletns_namespace_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_10);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_10);
    return false;
  }

  /**
   * Writes the namespace for the form reference where parse stores the matched type.
   */
  private boolean _jspx_meth_portletns_namespace_11(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_11 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_11.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_11.setParent(null);
    _jspx_th_portletns_namespace_11.doStartTag();
    if (_jspx_th_portletns_namespace_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_11);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_11);
    return false;
  }

  /**
   * Writes the namespace for the form reference where parse stores the matched version.
   */
  private boolean _jspx_meth_portletns_namespace_12(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_12 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_12.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_12.setParent(null);
    _jspx_th_portletns_namespace_12.doStartTag();
    if (_jspx_th_portletns_namespace_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_12);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_12);
    return false;
  }

  /**
   * Writes the namespace for the form reference where parse stores the matched artifact.
   */
  private boolean _jspx_meth_portletns_namespace_13(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_13 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_13.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_13.setParent(null);
    _jspx_th_portletns_namespace_13.doStartTag();
    if (_jspx_th_portletns_namespace_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_13);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_13);
    return false;
  }

  /**
   * Writes the namespace for the form reference where the group is taken from the layout with type
   * folders.
   */
  private boolean _jspx_meth_portletns_namespace_14(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_14 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_14.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_14.setParent(null);
    _jspx_th_portletns_namespace_14.doStartTag();
    if (_jspx_th_portletns_namespace_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_14);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_14);
    return false;
  }

  /**
   * Writes the namespace for the form reference where the group is taken from the layout with
   * version folders.
   */
  private boolean _jspx_meth_portletns_namespace_15(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_15 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_15.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_15.setParent(null);
    _jspx_th_portletns_namespace_15.doStartTag();
    if (_jspx_th_portletns_namespace_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_15);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_15);
    return false;
  }

  /**
   * Writes the namespace for the form reference that blanks the group when the path fits neither
   * layout.
   */
  private boolean _jspx_meth_portletns_namespace_16(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_16 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_16.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_16.setParent(null);
    _jspx_th_portletns_namespace_16.doStartTag();
    if (_jspx_th_portletns_namespace_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_16);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_16);
    return false;
  }

  /**
   * Writes the namespace for the form reference that clears the type when the basename does not
   * match.
   */
  private boolean _jspx_meth_portletns_namespace_17(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_17 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_17.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_17.setParent(null);
    _jspx_th_portletns_namespace_17.doStartTag();
    if (_jspx_th_portletns_namespace_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_17);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_17);
    return false;
  }

  /**
   * Writes the namespace for the form reference that clears the version when the basename does not
   * match.
   */
  private boolean _jspx_meth_portletns_namespace_18(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_18 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_18.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_18.setParent(null);
    _jspx_th_portletns_namespace_18.doStartTag();
    if (_jspx_th_portletns_namespace_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_18);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_18);
    return false;
  }

  /**
   * Writes the namespace for the form reference that clears the artifact when the basename does
   * not match.
   */
  private boolean _jspx_meth_portletns_namespace_19(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_19 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_19.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_19.setParent(null);
    _jspx_th_portletns_namespace_19.doStartTag();
    if (_jspx_th_portletns_namespace_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_19);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_19);
    return false;
  }

  /**
   * Writes the namespace for the form reference that clears the group when the basename does not
   * match.
   */
  private boolean _jspx_meth_portletns_namespace_20(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_20 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_20.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_20.setParent(null);
    _jspx_th_portletns_namespace_20.doStartTag();
    if (_jspx_th_portletns_namespace_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_20);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_20);
    return false;
  }

  /**
   * Writes the namespace in the onsubmit call, so the call names the same function that was
   * declared in the script.
   */
  private boolean _jspx_meth_portletns_namespace_21(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_21 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_21.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_21.setParent(null);
    _jspx_th_portletns_namespace_21.doStartTag();
    if (_jspx_th_portletns_namespace_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_21);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_21);
    return false;
  }

  /**
   * Writes the namespace in front of fileSelect in the form's name attribute, which every document
   * reference in the script depends on.
   */
  private boolean _jspx_meth_portletns_namespace_22(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_22 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_22.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_22.setParent(null);
    _jspx_th_portletns_namespace_22.doStartTag();
    if (_jspx_th_portletns_namespace_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_22);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_22);
    return false;
  }

  /**
   * Writes the action URL into the form's action attribute. It sets no mode and no parameters, so
   * the form's own fields are the only data the post carries.
   */
  private boolean _jspx_meth_portlet_actionURL_0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portlet:actionURL
    org.apache.pluto.tags.ActionURLTag _jspx_th_portlet_actionURL_0 = (org.apache.pluto.tags.ActionURLTag) _jspx_tagPool_portlet_actionURL.get(org.apache.pluto.tags.ActionURLTag.class);
    _jspx_th_portlet_actionURL_0.setPageContext(_jspx_page_context);
    _jspx_th_portlet_actionURL_0.setParent(null);
    _jspx_th_portlet_actionURL_0.doStartTag();
    if (_jspx_th_portlet_actionURL_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portlet_actionURL.reuse(_jspx_th_portlet_actionURL_0);
      return true;
    }
    _jspx_tagPool_portlet_actionURL.reuse(_jspx_th_portlet_actionURL_0);
    return false;
  }

  /**
   * Writes the heading over the upload form from the key for adding an archive to the repository.
   */
  private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setKey("repository.normal.addArchiveToRepository");
    _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Writes the label for the file input.
   */
  private boolean _jspx_meth_fmt_message_1(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setKey("consolebase.common.file");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_1);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  private boolean _jspx_meth_portletns_namespace_23(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portletns:namespace
    org.apache.pluto.tags.NamespaceTag _jspx_th_portletns_namespace_23 = (org.apache.pluto.tags.NamespaceTag) _jspx_tagPool_portletns_namespace.get(org.apache.pluto.tags.NamespaceTag.class);
    _jspx_th_portletns_namespace_23.setPageContext(_jspx_page_context);
    _jspx_th_portletns_namespace_23.setParent(null);
    _jspx_th_portletns_namespace_23.doStartTag();
    if (_jspx_th_portletns_namespace_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_23);
      return true;
    }
    _jspx_tagPool_portletns_namespace.reuse(_jspx_th_portletns_namespace_23);
    return false;
  }

  /**
   * Writes the group label; the colon after it comes from the static markup, not from the message.
   */
  private boolean _jspx_meth_fmt_message_2(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_2 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setKey("consolebase.common.group");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Writes the artifact label from a repository-specific key, while the group, version and type
   * labels use common keys.
   */
  private boolean _jspx_meth_fmt_message_3(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_3 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    _jspx_th_fmt_message_3.setKey("repository.normal.artifact");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_3);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_3);
    return false;
  }

  /**
   * Writes the version label.
   */
  private boolean _jspx_meth_fmt_message_4(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_4 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    _jspx_th_fmt_message_4.setKey("consolebase.common.version");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_4);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_4);
    return false;
  }

  /**
   * Writes the type label.
   */
  private boolean _jspx_meth_fmt_message_5(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_5 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("consolebase.common.type");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_5);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_5);
    return false;
  }

  /**
   * Writes the text of the submit button.
   */
  private boolean _jspx_meth_fmt_message_6(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_6 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("consolebase.common.install");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Writes the bold heading that introduces the entry list.
   */
  private boolean _jspx_meth_fmt_message_7(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_7 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("repository.normal.currentRepositoryEntries");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_7);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_7);
    return false;
  }

  /**
   * Writes the paragraph between the heading and the entry list.
   */
  private boolean _jspx_meth_fmt_message_8(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_8 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    _jspx_th_fmt_message_8.setKey("repository.normal.toViewUsage");
    _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_8);
      return true;
    }
    _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_8);
    return false;
  }

  /**
   * Writes one list item per element of reslist: a link to a view-mode action URL whose text is
   * the element. A true result from a nested helper returns at once, and the finally block still
   * cleans up the handler.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.rt.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.rt.core.ForEachTag) _jspx_tagPool_c_forEach_var_items.get(org.apache.taglibs.standard.tag.rt.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    // The items expression is evaluated here, once, before the loop starts. Changes to reslist
    // during the loop do not change what gets iterated.
    _jspx_th_c_forEach_0.setItems(new org.apache.jasper.el.JspValueExpression("/WEB-INF/view/repository/normal.jsp(149,0) '${reslist}'",_el_expressionfactory.createValueExpression(_jspx_page_context.getELContext(), "${reslist}", java.lang.Object.class)).getValue(_jspx_page_context.getELContext()));
    _jspx_th_c_forEach_0.setVar("res");
    // The counter is an array so nested helpers could raise it when they push a body. No helper
    // here pushes one, so it stays 0 and the pop loop in the catch block does nothing.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("<li><a href=\"");
          if (_jspx_meth_portlet_actionURL_1(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write('"');
          out.write('>');
          if (_jspx_meth_c_out_value_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("</a></li>\n");
          // doAfterBody moves on to the next element and returns EVAL_BODY_AGAIN while elements
          // remain. With three entries, the body runs three times.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Pops any bodies pushed inside the loop, so out again points at the writer of the enclosing
      // page before the tag handles the exception.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // This runs on every path, including the early returns inside the loop, so the handler
      // always finishes and goes back to its pool.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Writes the link target for one entry. Its body holds two param tags that attach to this URL
   * through their parent link. The URL is written when the tag closes, after both parameters have
   * been added.
   */
  private boolean _jspx_meth_portlet_actionURL_1(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portlet:actionURL
    org.apache.pluto.tags.ActionURLTag _jspx_th_portlet_actionURL_1 = (org.apache.pluto.tags.ActionURLTag) _jspx_tagPool_portlet_actionURL_portletMode.get(org.apache.pluto.tags.ActionURLTag.class);
    _jspx_th_portlet_actionURL_1.setPageContext(_jspx_page_context);
    _jspx_th_portlet_actionURL_1.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_portlet_actionURL_1.setPortletMode("view");
    int _jspx_eval_portlet_actionURL_1 = _jspx_th_portlet_actionURL_1.doStartTag();
    if (_jspx_eval_portlet_actionURL_1 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_portlet_param_0(_jspx_th_portlet_actionURL_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        if (_jspx_meth_portlet_param_1(_jspx_th_portlet_actionURL_1, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        int evalDoAfterBody = _jspx_th_portlet_actionURL_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_portlet_actionURL_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portlet_actionURL_portletMode.reuse(_jspx_th_portlet_actionURL_1);
      return true;
    }
    _jspx_tagPool_portlet_actionURL_portletMode.reuse(_jspx_th_portlet_actionURL_1);
    return false;
  }

  /**
   * Adds action=usage to the enclosing link. Because the handler comes from a shared pool, its
   * name and value are set again on every use.
   */
  private boolean _jspx_meth_portlet_param_0(JspTag _jspx_th_portlet_actionURL_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portlet:param
    org.apache.pluto.tags.ParamTag _jspx_th_portlet_param_0 = (org.apache.pluto.tags.ParamTag) _jspx_tagPool_portlet_param_value_name.get(org.apache.pluto.tags.ParamTag.class);
    _jspx_th_portlet_param_0.setPageContext(_jspx_page_context);
    _jspx_th_portlet_param_0.setParent((Tag) _jspx_th_portlet_actionURL_1);
    _jspx_th_portlet_param_0.setName("action");
    _jspx_th_portlet_param_0.setValue("usage");
    _jspx_th_portlet_param_0.doStartTag();
    if (_jspx_th_portlet_param_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portlet_param_value_name.reuse(_jspx_th_portlet_param_0);
      return true;
    }
    _jspx_tagPool_portlet_param_value_name.reuse(_jspx_th_portlet_param_0);
    return false;
  }

  /**
   * Adds the current element as the res parameter. The element is coerced to a string, and a null
   * element becomes an empty string.
   */
  private boolean _jspx_meth_portlet_param_1(JspTag _jspx_th_portlet_actionURL_1, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  portlet:param
    org.apache.pluto.tags.ParamTag _jspx_th_portlet_param_1 = (org.apache.pluto.tags.ParamTag) _jspx_tagPool_portlet_param_value_name.get(org.apache.pluto.tags.ParamTag.class);
    _jspx_th_portlet_param_1.setPageContext(_jspx_page_context);
    _jspx_th_portlet_param_1.setParent((Tag) _jspx_th_portlet_actionURL_1);
    _jspx_th_portlet_param_1.setName("res");
    _jspx_th_portlet_param_1.setValue((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${res}", java.lang.String.class, (PageContext)_jspx_page_context, null, false));
    _jspx_th_portlet_param_1.doStartTag();
    if (_jspx_th_portlet_param_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_portlet_param_value_name.reuse(_jspx_th_portlet_param_1);
      return true;
    }
    _jspx_tagPool_portlet_param_value_name.reuse(_jspx_th_portlet_param_1);
    return false;
  }

  /**
   * Writes the current element as the link text. The value is passed as an Object, and c:out
   * escapes XML characters by default, so markup inside an entry name shows up as text.
   */
  private boolean _jspx_meth_c_out_value_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.rt.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.rt.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.rt.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_0.setValue(org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${res}", java.lang.Object.class, (PageContext)_jspx_page_context, null, false));
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }
}
