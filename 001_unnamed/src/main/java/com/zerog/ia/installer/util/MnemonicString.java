package com.zerog.ia.installer.util;

/**
 * A label whose mnemonic is marked by '&' before its letter ("&Next": text "Next", mnemonic 'N').
 * "&&" stands for a plain '&'.
 */
public class MnemonicString {

    private final String text;
    private final char mnemonic;

    public MnemonicString(String label) {
        StringBuilder sb = new StringBuilder();
        char m = 0;
        for (int i = 0; label != null && i < label.length(); i++) {
            char c = label.charAt(i);
            if (c == '&' && i + 1 < label.length()) {
                c = label.charAt(++i);
                if (c != '&' && m == 0) m = c;
            }
            sb.append(c);
        }
        text = sb.toString();
        mnemonic = m;
    }

    public char getMnemonicChar() {
        return mnemonic;
    }

    public String toString() {
        return text;
    }
}
