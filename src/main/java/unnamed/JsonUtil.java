package unnamed;

import java.io.IOException;

/**
 * Helpers that decide whether a string can be written without quotes, and escapers that write a
 * string as quoted-literal content to an Appendable.
 */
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
     * are at least 3 chars long, so shorter input returns false before any comparison. A null str
     * throws.
     */
    public static boolean isJsonLiteral(String str) {
        boolean z = false;
        if (str.length() < 3) {
            return false;
        }
        char charAt = str.charAt(0);
        if (charAt != 'N') {
            if (charAt != 'f') {
                if (charAt == 'n') {
                    return str.equals("null");
                }
                if (charAt != 't') {
                    return false;
                }
                return str.equals("true");
            } else if (str.equals("false")) {
                z = true;
            }
            return z;
        } else if (str.equals("NaN")) {
            return true;
        }
        return false;
    }

    /**
     * Besides the JSON punctuation, the single quote also counts as structural.
     */
    public static boolean isStructural(char c) {
        if (c == '\"' || c == '[' || c == ']' || c == '{' || c == '}' || c == ':' || c == ',' || c == '\'') {
            return true;
        }
        return false;
    }

    public static boolean isControlOrSpecial(char c) {
        if ((c < 0 || c > 31) && ((c < 127 || c > 159) && (c < 8192 || c > 8447))) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when str must be quoted because it is empty, has edge whitespace, starts with a
     * structural or special char, contains a closing or separator char, is a literal, or would
     * read back as a number. Null returns false.
     */
    public static final class UnquotedNumberCheck implements QuotingCheck {
        @Override // unnamed.JsonUtil.QuotingCheck
        public final boolean needsQuoting(String str) {
            if (str == null) {
                return false;
            }
            int length = str.length();
            if (length == 0) {
                return true;
            }
            // trim() returns the same instance when nothing is stripped, so a reference inequality
            // means leading or trailing chars ≤ space were removed.
            if (str.trim() != str) {
                return true;
            }
            char charAt = str.charAt(0);
            if (JsonUtil.isStructural(charAt) || JsonUtil.isControlOrSpecial(charAt)) {
                return true;
            }
            for (int i2 = 1; i2 < length; i2++) {
                char charAt2 = str.charAt(i2);
                // After the first char only '}', ']', ',', ':' and special chars force quoting, so
                // "a{b" stays unquoted.
                if (charAt2 == '}' || charAt2 == ']' || charAt2 == ',' || charAt2 == ':' || JsonUtil.isControlOrSpecial(charAt2)) {
                    return true;
                }
            }
            if (JsonUtil.isJsonLiteral(str)) {
                return true;
            }
            // Quoting is only needed below if the text starts with a digit or '-'. Worked cases:
            // "007", "-", "1." and "1e5" return true; "1e", "1e+" and "12ab" return false.
            char charAt3 = str.charAt(0);
            if ((charAt3 < '0' || charAt3 > '9') && charAt3 != '-') {
                return false;
            }
            // Text that would be read back as a number must be quoted.
            int i3;
            for (i3 = 1; i3 < length; i3++) {
                charAt3 = str.charAt(i3);
                if (charAt3 < '0' || charAt3 > '9') {
                    break;
                }
            }
            if (i3 == length) {
                return true;
            }
            if (charAt3 == '.') {
                i3++;
            }
            for (; i3 < length; i3++) {
                charAt3 = str.charAt(i3);
                if (charAt3 < '0' || charAt3 > '9') {
                    break;
                }
            }
            if (i3 == length) {
                return true;
            }
            if (charAt3 == 'E' || charAt3 == 'e') {
                // A trailing exponent marker with no digits ("1e") does not form a number, so no
                // quoting is needed.
                if (++i3 == length) {
                    return false;
                }
                char charAt5 = str.charAt(i3);
                if (charAt5 == '+' || charAt5 == '-') {
                    i3++;
                }
            }
            if (i3 == length) {
                return false;
            }
            for (; i3 < length; i3++) {
                char charAt6 = str.charAt(i3);
                if (charAt6 < '0' || charAt6 > '9') {
                    break;
                }
            }
            return i3 == length;
        }
    }

    /**
     * Stricter than UnquotedNumberCheck: any whitespace, structural or special char anywhere
     * forces quoting. So does any leading digit or '-', so the text is never read as a number.
     */
    public static final class UnquotedStringCheck implements QuotingCheck {
        @Override // unnamed.JsonUtil.QuotingCheck
        public final boolean needsQuoting(String str) {
            if (str == null) {
                return false;
            }
            int length = str.length();
            boolean z = true;
            if (length == 0) {
                return true;
            }
            if (str.trim() != str) {
                return true;
            }
            char charAt = str.charAt(0);
            if ((charAt >= '0' && charAt <= '9') || charAt == '-') {
                return true;
            }
            for (int i = 0; i < length; i++) {
                char charAt2 = str.charAt(i);
                if (!(charAt2 == '\r' || charAt2 == '\n' || charAt2 == '\t' || charAt2 == ' ') && !JsonUtil.isStructural(charAt2)) {
                    if (!(charAt2 == '\b' || charAt2 == '\f' || charAt2 == '\n') && !JsonUtil.isControlOrSpecial(charAt2)) {
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            if (JsonUtil.isJsonLiteral(str)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    /**
     * Quotes every value, null included.
     */
    public static final class AlwaysTrueCheck implements QuotingCheck {
        @Override // unnamed.JsonUtil.QuotingCheck
        public final boolean needsQuoting(String str) {
            return true;
        }
    }

    /**
     * Same output as JsonStringEscaper, except that '/' is also written as "\/". For example, "</"
     * becomes "<\/".
     */
    public static final class JavaScriptEscaper implements StringEscaper {
        @Override // unnamed.JsonUtil.StringEscaper
        public final void escape(Appendable appendable, String str) {
            try {
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str.charAt(i);
                    if (charAt != '\f') {
                        if (charAt == '\r') {
                            appendable.append("\\r");
                        } else if (charAt == '\"') {
                            appendable.append("\\\"");
                        } else if (charAt == '/') {
                            appendable.append("\\/");
                        } else if (charAt != '\\') {
                            switch (charAt) {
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
                                    if ((charAt < 0 || charAt > 31) && ((charAt < 127 || charAt > 159) && (charAt < 8192 || charAt > 8447))) {
                                        appendable.append(charAt);
                                        break;
                                    } else {
                                        appendable.append("\\u");
                                        appendable.append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                        appendable.append("0123456789ABCDEF".charAt(15 & charAt));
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
            } catch (IOException unused) {
                throw new RuntimeException("Impossible Error");
            }
        }
    }

    public static final class JsonStringEscaper implements StringEscaper {
        @Override // unnamed.JsonUtil.StringEscaper
        public final void escape(Appendable appendable, String str) {
            try {
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str.charAt(i);
                    if (charAt != '\f') {
                        if (charAt == '\r') {
                            appendable.append("\\r");
                        } else if (charAt == '\"') {
                            appendable.append("\\\"");
                        } else if (charAt != '\\') {
                            switch (charAt) {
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
                                    if ((charAt >= 0 && charAt <= 31) || ((charAt >= 127 && charAt <= 159) || (charAt >= 8192 && charAt <= 8447))) {
                                        appendable.append("\\u");
                                        appendable.append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                        appendable.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                        appendable.append("0123456789ABCDEF".charAt(15 & charAt));
                                        break;
                                    } else {
                                        appendable.append(charAt);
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
            } catch (IOException unused) {
                throw new RuntimeException("Impossible Exeption");
            }
        }
    }

    /**
     * Decides whether a value must be written in quotes.
     */
    public interface QuotingCheck {
        boolean needsQuoting(String str);
    }

    /**
     * Appends the escaped form of str, without surrounding quotes.
     */
    public interface StringEscaper {
        void escape(Appendable appendable, String str);
    }
}
