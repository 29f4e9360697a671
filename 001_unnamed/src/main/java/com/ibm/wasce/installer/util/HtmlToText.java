/*
 * Converts an HTML string to plain text with the Swing HTML parser: a callback appends each run of
 * text to a builder and adds a newline at each tag that breaks flow, and the result is trimmed.
 * The builder is local to each call, so the shared instance keeps no state between calls.
 */
package com.ibm.wasce.installer.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/** Turns an HTML message into plain text: tags dropped, entities decoded, blocks on own lines. */
public class HtmlToText {
	private static final HtmlToText instance = new HtmlToText();

	public static HtmlToText getInstance() {
		return instance;
	}

	public String getText(String html) {
		final StringBuilder text = new StringBuilder();
		HTMLEditorKit.ParserCallback callback = new HTMLEditorKit.ParserCallback() {
			public void handleText(char[] data, int pos) {
				text.append(data);
			}

			public void handleStartTag(HTML.Tag tag, MutableAttributeSet a, int pos) {
				breakLine(tag);
			}

			public void handleEndTag(HTML.Tag tag, int pos) {
				breakLine(tag);
			}

			public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet a, int pos) {
				breakLine(tag);
			}

			private void breakLine(HTML.Tag tag) {
				// A newline is added only after some text and never twice in a row, so
				// "<p>a</p><p>b</p>" becomes "a\nb\n" and then "a\nb" after trimming, with no
				// blank lines.
				if (tag.breaksFlow() && text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
					text.append('\n');
				}
			}
		};
		try {
			new ParserDelegator().parse(new StringReader(html), callback, true);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return text.toString().trim();
	}
}
