/*
 * Pins how Version turns text into numeric parts and how its comparison methods order the results.
 */
package com.ibm.wasce.installer.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class VersionTest {
	@Test
	public void parsing() {
		// With both flags set, the surrounding text is skipped; missing parts equal zero, yet
		// toString keeps only the two parts given.
		assertEquals(new Version("1.2.0.0"), new Version("release v1.2 beta", true, true));
		assertEquals("1.2", new Version("release v1.2 beta", true, true).toString());
		// A dash separates parts like a dot, an empty part becomes zero and a fifth part is not
		// counted.
		assertEquals(new Version("2.1.3"), new Version("2.1-3"));
		assertEquals(new Version("0"), new Version("", true, true));
		assertEquals(new Version("0.5"), new Version(".5."));
		assertEquals(new Version("1.2.3.4"), new Version("1.2.3.4.5"));
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericPartThrows() {
		new Version("1.x");
	}

	@Test
	public void comparisons() {
		// Parts compare as numbers, so 1.10 is later than 1.9, and a trailing zero part changes
		// nothing.
		Version v19 = new Version("1.9"), v110 = new Version("1.10"), same = new Version("1.10.0");
		assertTrue(v110.isLaterThan(v19) && !v19.isLaterThan(v110) && !v110.isLaterThan(same));
		assertTrue(v110.isEqualOrLaterThan(same) && !v19.isEqualOrLaterThan(v110));
		assertTrue(v19.isEarlierThan(v110) && !v110.isEarlierThan(v19) && !v110.isEarlierThan(same));
		assertTrue(v110.isEqualOrEarlierThan(same) && !v110.isEqualOrEarlierThan(v19));
		assertTrue(new Version("1.2.3.5").isLaterThan(new Version("1.2.3.4")));
		assertTrue(new Version("1.2.4").isEarlierThan(new Version("1.3")));
	}
}
