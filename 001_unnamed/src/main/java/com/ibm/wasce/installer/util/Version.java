/*
 * Parses a version string into four numbers (major, minor, maint, update) and compares versions by
 * those numbers in that order, with the first unequal field deciding. The text kept for toString
 * is the input after any trimming, or "0" when it is null or empty, so two equal versions may
 * print differently. Missing fields default to 0.
 */
package com.ibm.wasce.installer.util;

import java.util.StringTokenizer;

public class Version {
	private String rawVersion;
	private Integer major;
	private Integer minor;
	private Integer maint;
	private Integer update;

	public Version(String rawVersion) {
		commonConstructor(rawVersion);
	}

	/**
	 * Leading trim drops everything before the first digit, and trailing trim then keeps only the
	 * first run of digits, dots and hyphens. For example, "v2.1.3-beta" becomes "2.1.3-", which
	 * parses as 2.1.3.0. With no digit at all and trailing trim on, the string ends up empty and
	 * becomes "0".
	 */
	public Version(String rawVersion, boolean isTrimLeading, boolean isTrimTrailing) {
		if (isTrimLeading && rawVersion != null) {
			for (int i = 0; i < rawVersion.length(); i++) {
				if (Character.isDigit(rawVersion.charAt(i))) {
					rawVersion = rawVersion.substring(i);
					break;
				}
			}
		}

		if (isTrimTrailing && rawVersion != null) {
			rawVersion = rawVersion.trim();
			for (int i = 0; i < rawVersion.length(); i++) {
				char chr = rawVersion.charAt(i);
				if (Character.isDigit(chr) || chr == '.' || chr == '-') {
					continue;
				}
				rawVersion = rawVersion.substring(0, i);
				break;
			}
		}


		commonConstructor(rawVersion);
	}

	/**
	 * Hyphens count as separators, a leading dot gets a 0 prefix and trailing dots are dropped, so
	 * ".5-2." reads as 0.5.2.0. Empty tokens between dots are skipped, tokens past the fourth are
	 * ignored, and a non-numeric token throws NumberFormatException from the Integer constructor.
	 */
	private void commonConstructor(String rawVersion) {
		if (rawVersion != null && !rawVersion.equals("")) {
			this.rawVersion = rawVersion;
		} else {
			this.rawVersion = "0";
		}
		String normVersion = this.rawVersion.replace('-', '.');
		if (normVersion.startsWith(".")) {
			normVersion = "0" + normVersion;
		}
		while (normVersion.endsWith(".")) {
			normVersion = normVersion.substring(0, normVersion.length() - 1);
		}
		StringTokenizer st = new StringTokenizer(normVersion, ".");
		major = new Integer(st.nextToken());
		if (st.hasMoreTokens()) {
			minor = new Integer(st.nextToken());
		} else {
			minor = new Integer(0);
		}
		if (st.hasMoreTokens()) {
			maint = new Integer(st.nextToken());
		} else {
			maint = new Integer(0);
		}
		if (st.hasMoreTokens()) {
			update = new Integer(st.nextToken());
		} else {
			update = new Integer(0);
		}
	}

	/**
	 * Fields compare as numbers, so 1.10 is later than 1.9 even though it sorts earlier as text.
	 */
	public boolean isLaterThan(Version anotherVersion) {
		int tmp = major.compareTo(anotherVersion.major);
		if (tmp != 0) {
			if (tmp > 0) {
				return true;
			}
			return false;
		}

		tmp = minor.compareTo(anotherVersion.minor);
		if (tmp != 0) {
			if (tmp > 0) {
				return true;
			}
			return false;
		}

		tmp = maint.compareTo(anotherVersion.maint);
		if (tmp != 0) {
			if (tmp > 0) {
				return true;
			}
			return false;
		}

		if (update.compareTo(anotherVersion.update) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same as isLaterThan, except that an equal update field also returns true.
	 */
	public boolean isEqualOrLaterThan(Version anotherVersion) {
		int tmp = major.compareTo(anotherVersion.major);
		if (tmp != 0) {
			if (tmp > 0) {
				return true;
			}
			return false;
		}

		tmp = minor.compareTo(anotherVersion.minor);
		if (tmp != 0) {
			if (tmp > 0) {
				return true;
			}
			return false;
		}

		tmp = maint.compareTo(anotherVersion.maint);
		if (tmp != 0) {
			if (tmp > 0) {
				return true;
			}
			return false;
		}

		if (update.compareTo(anotherVersion.update) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Mirror of isLaterThan: the first unequal field decides, returning true when this one is
	 * smaller.
	 */
	public boolean isEarlierThan(Version anotherVersion) {
		int tmp = major.compareTo(anotherVersion.major);
		if (tmp != 0) {
			if (tmp < 0) {
				return true;
			}
			return false;
		}

		tmp = minor.compareTo(anotherVersion.minor);
		if (tmp != 0) {
			if (tmp < 0) {
				return true;
			}
			return false;
		}

		tmp = maint.compareTo(anotherVersion.maint);
		if (tmp != 0) {
			if (tmp < 0) {
				return true;
			}
			return false;
		}

		if (update.compareTo(anotherVersion.update) < 0) {
			return true;
		}
		return false;
	}

	public boolean isEqualOrEarlierThan(Version anotherVersion) {
		int tmp = major.compareTo(anotherVersion.major);
		if (tmp != 0) {
			if (tmp < 0) {
				return true;
			}
			return false;
		}

		tmp = minor.compareTo(anotherVersion.minor);
		if (tmp != 0) {
			if (tmp < 0) {
				return true;
			}
			return false;
		}

		tmp = maint.compareTo(anotherVersion.maint);
		if (tmp != 0) {
			if (tmp < 0) {
				return true;
			}
			return false;
		}

		if (update.compareTo(anotherVersion.update) <= 0) {
			return true;
		}
		return false;
	}

	public boolean equals(Version anotherVersion) {
		if (major.equals(anotherVersion.major) && minor.equals(anotherVersion.minor) && maint.equals(anotherVersion.maint) && update.equals(anotherVersion.update)) {
			return true;
		}
		return false;
	}

	public boolean equals(Object otherObject) {
		if (otherObject == this)
			return true;
		if (!(otherObject instanceof Version))
			return false;
		return equals((Version)otherObject);
	}

	/**
	 * Built from the same four fields as equals, so equal versions get the same hash.
	 */
	public int hashCode() {
		int result = 17;
		result = 37*result + major.hashCode();
		result = 37*result +minor.hashCode();
		result = 37*result +maint.hashCode();
		result = 37*result +update.hashCode();
		return result;
	}

	public synchronized String toString() {
		return rawVersion;
	}

}
