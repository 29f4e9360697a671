/*
 * Holds an installer's descriptive strings and version numbers. Titles, product name, description
 * and vendor name pass through the shared VariableManager on every read, so they follow the
 * current values of their variables. The ID, URLs, email and the four version numbers come back
 * exactly as stored.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableManager;

/**
 * Descriptive data of an installer, such as the title of its window and the product it installs.
 * Values are given with their variables substituted (unless substitution is off, as while a
 * script is written).
 */
public class InstallerInfoData {

    private String installerTitle = "";
    /**
     * With PRODUCT_NAME substituted to Foo, getUninstallerTitle gives Uninstall Foo, while the
     * stored text keeps the token for later reads.
     */
    private String uninstallerTitle = "Uninstall $PRODUCT_NAME$";
    private String productName = "$PRODUCT_NAME$";
    private String productID = "";
    private String productDescription, vendorName, vendorURL, productURL, email, supportURL;
    private int versionMajor, versionMinor, versionRevision, versionSubRevision;

    /**
     * Uses the shared VariableManager.getInstance(), not a variable set an installer received
     * through useVariableManager.
     */
    private static String sub(String s) {
        return VariableManager.getInstance().substitute(s);
    }

    public String getInstallerTitle() { return sub(installerTitle); }
    public void setInstallerTitle(String s) { installerTitle = s; }
    public String getUninstallerTitle() { return sub(uninstallerTitle); }
    public void setUninstallerTitle(String s) { uninstallerTitle = s; }
    public String getProductName() { return sub(productName); }
    public void setProductName(String s) { productName = s; }
    /**
     * Returned as stored, without substitution, unlike the name and titles.
     */
    public String getProductID() { return productID; }
    public void setProductID(String s) { productID = s; }
    public String getProductDescription() { return sub(productDescription); }
    public void setProductDescription(String s) { productDescription = s; }
    public String getVendorName() { return sub(vendorName); }
    public void setVendorName(String s) { vendorName = s; }
    public String getVendorURL() { return vendorURL; }
    public void setVendorURL(String s) { vendorURL = s; }
    public String getProductURL() { return productURL; }
    public void setProductURL(String s) { productURL = s; }
    public String getEmail() { return email; }
    public void setEmail(String s) { email = s; }
    public String getSupportURL() { return supportURL; }
    public void setSupportURL(String s) { supportURL = s; }
    public int getVersionMajor() { return versionMajor; }
    public void setVersionMajor(int i) { versionMajor = i; }
    public int getVersionMinor() { return versionMinor; }
    public void setVersionMinor(int i) { versionMinor = i; }
    public int getVersionRevision() { return versionRevision; }
    public void setVersionRevision(int i) { versionRevision = i; }
    public int getVersionSubRevision() { return versionSubRevision; }
    public void setVersionSubRevision(int i) { versionSubRevision = i; }
}
