/*
 * Vendor descriptor that stores its name, email and home page as attributes of its delegate node.
 * The delegate must be set before any accessor runs.
 */
package unnamed;

public class VendorDescriptor extends AbstractDescriptor implements Vendor
{

	public void setEmail(String email)
	{
		delegate.setAttribute("email", email);
	}

	public void setHomePage(String url)
	{
		delegate.setAttribute("home_page", url);
	}
	
	public String getName()
	{
		return delegate.getAttribute("name");
	}

	public void setName(String vendorName)
	{
		delegate.setAttribute("name", vendorName);
	}
}
