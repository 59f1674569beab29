/*
 * Stand-in for the osbcp CSS parser: a small real CSS rule parser.
 */
package com.osbcp.cssparser;

import com.osbcp.cssparser.IncorrectFormatException;
import com.osbcp.cssparser.PropertyValue;
import com.osbcp.cssparser.Rule;
import java.util.ArrayList;
import java.util.List;

public final class CSSParser {
    private CSSParser() {
    }

    public static List<Rule> parse(String string) throws IncorrectFormatException {
        String string2 = CSSParser.stripComments(string);
        ArrayList<Rule> arrayList = new ArrayList<Rule>();
        int n = 0;
        while (true) {
            int n2;
            if ((n2 = string2.indexOf(123, n)) < 0) {
                if (!string2.substring(n).trim().isEmpty()) {
                    throw new IncorrectFormatException("Text after the last rule: " + string2.substring(n).trim());
                }
                return arrayList;
            }
            String string3 = string2.substring(n, n2).trim();
            if (string3.isEmpty() || string3.indexOf(125) >= 0 || string3.indexOf(59) >= 0) {
                throw new IncorrectFormatException("Bad selector before '{' at " + n2);
            }
            int n3 = CSSParser.findBlockEnd(string2, n2 + 1);
            arrayList.add(new Rule(string3, CSSParser.parseDeclarations(string2.substring(n2 + 1, n3))));
            n = n3 + 1;
        }
    }

    private static String stripComments(String string) throws IncorrectFormatException {
        StringBuilder stringBuilder = new StringBuilder();
        int n = 0;
        int n2;
        while ((n2 = string.indexOf("/*", n)) >= 0) {
            int n3 = string.indexOf("*/", n2 + 2);
            if (n3 < 0) {
                throw new IncorrectFormatException("Unclosed comment at " + n2);
            }
            stringBuilder.append(string, n, n2).append(' ');
            n = n3 + 2;
        }
        return stringBuilder.append(string.substring(n)).toString();
    }

    private static int findBlockEnd(String string, int n) throws IncorrectFormatException {
        char c = '\u0000';
        int n2 = 0;
        for (int i = n; i < string.length(); ++i) {
            char c2 = string.charAt(i);
            if (c != '\u0000') {
                if (c2 != c) continue;
                c = '\u0000';
                continue;
            }
            if (c2 == '\"' || c2 == '\'') {
                c = c2;
                continue;
            }
            if (c2 == '(') {
                ++n2;
                continue;
            }
            if (c2 == ')') {
                --n2;
                continue;
            }
            if (c2 == '{' && n2 == 0) {
                throw new IncorrectFormatException("Nested '{' at " + i);
            }
            if (c2 != '}' || n2 != 0) continue;
            return i;
        }
        throw new IncorrectFormatException("Missing '}' for the block at " + n);
    }

    private static List<PropertyValue> parseDeclarations(String string) throws IncorrectFormatException {
        ArrayList<PropertyValue> arrayList = new ArrayList<PropertyValue>();
        for (String string2 : CSSParser.split(string)) {
            if (string2.trim().isEmpty()) continue;
            int n = string2.indexOf(58);
            if (n < 0) {
                throw new IncorrectFormatException("Declaration without ':': " + string2.trim());
            }
            String string3 = string2.substring(0, n).trim();
            String string4 = string2.substring(n + 1).trim();
            if (string3.isEmpty() || string4.isEmpty()) {
                throw new IncorrectFormatException("Empty property or value: " + string2.trim());
            }
            arrayList.add(new PropertyValue(string3, string4));
        }
        return arrayList;
    }

    private static List<String> split(String string) {
        ArrayList<String> arrayList = new ArrayList<String>();
        char c = '\u0000';
        int n = 0;
        int n2 = 0;
        for (int i = 0; i < string.length(); ++i) {
            char c2 = string.charAt(i);
            if (c != '\u0000') {
                if (c2 != c) continue;
                c = '\u0000';
                continue;
            }
            if (c2 == '\"' || c2 == '\'') {
                c = c2;
                continue;
            }
            if (c2 == '(') {
                ++n;
                continue;
            }
            if (c2 == ')') {
                --n;
                continue;
            }
            if (c2 != ';' || n != 0) continue;
            arrayList.add(string.substring(n2, i));
            n2 = i + 1;
        }
        arrayList.add(string.substring(n2));
        return arrayList;
    }
}
