/*
 * Decides whether a text must be quoted when written as a value, and escapes text for output
 * inside quotes. The QuotingCheck implementations apply rules of different strictness, built on
 * the shared char tests isStructural, isControlOrSpecial and isJsonLiteral. The two StringEscaper
 * implementations write JSON-style escapes, and one of them also escapes '/'. The static fields
 * hold one ready AlwaysTrueCheck and one JavaScriptEscaper, and the nested classes keep no fields,
 * so a single shared instance serves all callers.
 */
package unnamed;

import java.io.IOException;

public final class JsonUtil {
    public static final AlwaysTrueCheck alwaysTrueCheck;
    public static final JavaScriptEscaper javaScriptEscaper;

    static {
        new UnquotedStringCheck();
        alwaysTrueCheck = new AlwaysTrueCheck();
        new UnquotedNumberCheck();
        new JsonStringEscaper();
        javaScriptEscaper = new JavaScriptEscaper();
    }

    /**
     * True only for the exact, case-sensitive texts "null", "true", "false" and "NaN". All four
     * are at least 3 chars long, so shorter input returns false before any comparison. A null text
     * throws.
     */
    public static boolean isJsonLiteral(String text) {
        if (text.length() < 3) {
            return false;
        }
        // Dispatches on the first char so at most one equals call runs; a leading 'N' can only
        // match NaN.
        char first = text.charAt(0);
        if (first != 'N') {
            if (first != 'f') {
                if (first == 'n') {
                    return text.equals("null");
                }
                if (first != 't') {
                    return false;
                }
                return text.equals("true");
            }
            return text.equals("false");
        } else if (text.equals("NaN")) {
            return true;
        }
        return false;
    }

    /**
     * True for the eight chars that delimit structure: double and single quote, square brackets,
     * braces, colon and comma.
     */
    public static boolean isStructural(char c) {
        if (c == '\"' || c == '[' || c == ']' || c == '{' || c == '}' || c == ':' || c == ',' || c == '\'') {
            return true;
        }
        return false;
    }

    /**
     * True for chars 0 to 31, 127 to 159 and 8192 to 8447 (U+2000 to U+20FF). Both escapers use
     * the same ranges to pick the four-hex-digit escape.
     */
    public static boolean isControlOrSpecial(char c) {
        if ((c < 0 || c > 31) && ((c < 127 || c > 159) && (c < 8192 || c > 8447))) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when text must be quoted because it is empty, has edge whitespace, starts with a
     * structural or special char, contains a closing or separator char, is a literal, or would
     * read back as a number. Null returns false.
     */
    public static final class UnquotedNumberCheck implements QuotingCheck {
        @Override // unnamed.JsonUtil.QuotingCheck
        public final boolean needsQuoting(String text) {
            if (text == null) {
                return false;
            }
            int length = text.length();
            if (length == 0) {
                return true;
            }
            // String.trim returns the same instance when it removes nothing, so this reference
            // comparison detects leading or trailing chars at or below the space char.
            if (text.trim() != text) {
                return true;
            }
            char first = text.charAt(0);
            if (JsonUtil.isStructural(first) || JsonUtil.isControlOrSpecial(first)) {
                return true;
            }
            // Positions after the first are checked only for closing and separator chars, so
            // opening brackets or quotes inside the text are allowed. For example, a[b passes this
            // loop and, since it starts with a letter, needs no quoting.
            for (int i = 1; i < length; i++) {
                char c = text.charAt(i);
                if (c == '}' || c == ']' || c == ',' || c == ':' || JsonUtil.isControlOrSpecial(c)) {
                    return true;
                }
            }
            if (JsonUtil.isJsonLiteral(text)) {
                return true;
            }
            // From here on, only text that starts with a digit or '-' can still need quoting; any
            // other text returns false.
            char c = text.charAt(0);
            if ((c < '0' || c > '9') && c != '-') {
                return false;
            }
            // Text that would be read back as a number must be quoted.
            int pos;
            // Scans integer digits, an optional '.', fraction digits and an optional exponent,
            // returning true only when the scan reaches the end. Examples: 12, -, 1. and 1.5e+3
            // return true, while 1e, 1.5e+ and 12ab return false.
            for (pos = 1; pos < length; pos++) {
                c = text.charAt(pos);
                if (c < '0' || c > '9') {
                    break;
                }
            }
            if (pos == length) {
                return true;
            }
            if (c == '.') {
                pos++;
            }
            for (; pos < length; pos++) {
                c = text.charAt(pos);
                if (c < '0' || c > '9') {
                    break;
                }
            }
            if (pos == length) {
                return true;
            }
            // An exponent marker must be followed by at least one digit, after at most one sign;
            // otherwise the text is not numeric and needs no quoting.
            if (c == 'E' || c == 'e') {
                if (++pos == length) {
                    return false;
                }
                char sign = text.charAt(pos);
                if (sign == '+' || sign == '-') {
                    pos++;
                }
            }
            if (pos == length) {
                return false;
            }
            for (; pos < length; pos++) {
                char exponentDigit = text.charAt(pos);
                if (exponentDigit < '0' || exponentDigit > '9') {
                    break;
                }
            }
            return pos == length;
        }
    }

    /**
     * Stricter check. It quotes empty text, edge whitespace and text starting with a digit or '-'.
     * It also quotes text with any whitespace, structural char, backspace, form feed or control or
     * special char anywhere, as well as the four literals. Null returns false. For example, "a b"
     * and "-x" need quoting, while "abc" does not.
     */
    public static final class UnquotedStringCheck implements QuotingCheck {
        @Override // unnamed.JsonUtil.QuotingCheck
        public final boolean needsQuoting(String text) {
            if (text == null) {
                return false;
            }
            int length = text.length();
            if (length == 0) {
                return true;
            }
            if (text.trim() != text) {
                return true;
            }
            char first = text.charAt(0);
            if ((first >= '0' && first <= '9') || first == '-') {
                return true;
            }
            for (int i = 0; i < length; i++) {
                char c = text.charAt(i);
                if (!(c == '\r' || c == '\n' || c == '\t' || c == ' ') && !JsonUtil.isStructural(c)) {
                    if (!(c == '\b' || c == '\f' || c == '\n') && !JsonUtil.isControlOrSpecial(c)) {
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            return JsonUtil.isJsonLiteral(text);
        }
    }

    /**
     * Quotes every text, null included.
     */
    public static final class AlwaysTrueCheck implements QuotingCheck {
        @Override // unnamed.JsonUtil.QuotingCheck
        public final boolean needsQuoting(String text) {
            return true;
        }
    }

    /**
     * Escapes form feed, carriage return, double quote, slash, backslash, backspace, tab and
     * newline with their two-char forms. Every other char in the isControlOrSpecial ranges becomes
     * a four-uppercase-hex-digit escape, and all other chars are copied. Example: a/b becomes
     * a\/b. A null text throws at text.length().
     */
    public static final class JavaScriptEscaper implements StringEscaper {
        @Override // unnamed.JsonUtil.StringEscaper
        public final void escape(Appendable appendable, String text) {
            try {
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    char c = text.charAt(i);
                    if (c != '\f') {
                        if (c == '\r') {
                            appendable.append("\\r");
                        } else if (c == '\"') {
                            appendable.append("\\\"");
                        } else if (c == '/') {
                            appendable.append("\\/");
                        } else if (c != '\\') {
                            switch (c) {
                                case '\b':
                                    appendable.append("\\b");
                                    continue;
                                case '\t':
                                    appendable.append("\\t");
                                    continue;
                                case '\n':
                                    appendable.append("\\n");
                                    continue;
                                default:
                                    if ((c < 0 || c > 31) && ((c < 127 || c > 159) && (c < 8192 || c > 8447))) {
                                        appendable.append(c);
                                        break;
                                    } else {
                                        // The four hex digits take 4 bits each, from high to low.
                                        // Example: char 8232 (0x2028) gives the digits 2, 0, 2, 8,
                                        // and char 127 gives 0, 0, 7, F.
                                        appendable.append("\\u");
                                        appendable.append("0123456789ABCDEF".charAt((c >> 12) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((c >> 8) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((c >> 4) & 15));
                                        appendable.append("0123456789ABCDEF".charAt(15 & c));
                                        break;
                                    }
                            }
                        } else {
                            appendable.append("\\\\");
                        }
                    } else {
                        appendable.append("\\f");
                    }
                }
            } catch (IOException e) {
                // An IOException from the Appendable surfaces as an unchecked RuntimeException
                // that does not carry it as cause.
                throw new RuntimeException("Impossible Error");
            }
        }
    }

    /**
     * Writes the same escapes as JavaScriptEscaper, except that '/' is copied unchanged, so a/b
     * stays a/b; the range test below selects the same chars, written in positive form.
     */
    public static final class JsonStringEscaper implements StringEscaper {
        @Override // unnamed.JsonUtil.StringEscaper
        public final void escape(Appendable appendable, String text) {
            try {
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    char c = text.charAt(i);
                    if (c != '\f') {
                        if (c == '\r') {
                            appendable.append("\\r");
                        } else if (c == '\"') {
                            appendable.append("\\\"");
                        } else if (c != '\\') {
                            switch (c) {
                                case '\b':
                                    appendable.append("\\b");
                                    continue;
                                case '\t':
                                    appendable.append("\\t");
                                    continue;
                                case '\n':
                                    appendable.append("\\n");
                                    continue;
                                default:
                                    if ((c >= 0 && c <= 31) || ((c >= 127 && c <= 159) || (c >= 8192 && c <= 8447))) {
                                        appendable.append("\\u");
                                        appendable.append("0123456789ABCDEF".charAt((c >> 12) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((c >> 8) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((c >> 4) & 15));
                                        appendable.append("0123456789ABCDEF".charAt(15 & c));
                                        break;
                                    } else {
                                        appendable.append(c);
                                        break;
                                    }
                            }
                        } else {
                            appendable.append("\\\\");
                        }
                    } else {
                        appendable.append("\\f");
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Impossible Exeption");
            }
        }
    }

    /**
     * Returns whether text must be written inside quotes; for null, AlwaysTrueCheck returns true
     * and the other two checks return false.
     */
    public interface QuotingCheck {
        boolean needsQuoting(String text);
    }

    /**
     * Appends the escaped form of text, without surrounding quotes.
     */
    public interface StringEscaper {
        void escape(Appendable appendable, String text);
    }
}
