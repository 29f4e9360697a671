package com.zerog.ia.installer.util;

import java.util.Locale;

import unnamed.LocaleStrings;

/**
 * The locales of the installer's texts and where their bundles lie: i18nresources/locale and,
 * for the project's own texts, i18nresources/custom, each with a _LOCALE suffix per locale.
 */
public class ExternalPropertyLoader {

    /** The locale the installer shows its texts in. */
    public static Locale getInstallerLocale() {
        return LocaleStrings.getDefaultLocale();
    }

    /** The same as getInstallerLocale. */
    public static Locale getActiveLocale() {
        return getInstallerLocale();
    }

    /** The locales the installer has texts for (its bundle ships the default texts only). */
    public static Locale[] getAvailableLocales() {
        return new Locale[] {getInstallerLocale()};
    }

    public Locale getCurrentLocale() {
        return getInstallerLocale();
    }

    public String getPropertiesPath(boolean custom) {
        return (custom ? "i18nresources/custom" : "i18nresources/locale") + ".properties";
    }

    public String getLocalePropertiesPath(boolean custom, String language, String country, String variant) {
        return (custom ? "i18nresources/custom_" : "i18nresources/locale_") + new Locale(language, country, variant) + ".properties";
    }
}
