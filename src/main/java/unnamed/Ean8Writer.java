/*
 * Encodes eight-digit EAN-8 contents as a boolean bar pattern. encode accepts only the EAN_8
 * format and hands rendering to ProductCodeWriter. encodeContents lays out the start guard, four
 * left digits, the middle guard, four right digits and the end guard.
 */
package unnamed;

import java.util.Map;

public final class Ean8Writer extends ProductCodeWriter {
    @Override
    public final BitGrid encode(String contents, BarcodeType format, int width, int height, Map<EncodingHint, ?> hints) {
        if (format == BarcodeType.EAN_8) {
            return super.encode(contents, format, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode EAN_8, but got " + format);
    }

    @Override
    public final boolean[] encodeContents(String contents) {
        int rightIndex;
        // Only the length is checked: the check digit is not verified, and a non-digit character
        // makes Integer.parseInt throw NumberFormatException.
        if (contents.length() == 8) {
            // By the EAN-8 standard, 67 = 3 for the start guard + 4×7 for the left digits + 5 for
            // the middle guard + 4×7 for the right digits + 3 for the end guard.
            boolean[] result = new boolean[67];
            int pos = BarPatterns.appendPattern(result, 0, ProductCodePatterns.START_END_PATTERN, true);
            int leftIndex = 0;
            while (true) {
                // rightIndex is reset to 4 on every pass, so it still holds 4 when the loop breaks
                // and the right-half loop starts at the fifth digit.
                rightIndex = 4;
                if (leftIndex > 3) {
                    break;
                }
                pos += BarPatterns.appendPattern(result, pos, ProductCodePatterns.L_PATTERNS[Integer.parseInt(contents.substring(leftIndex, leftIndex + 1))], false);
                leftIndex++;
            }
            // appendPattern returns the number of modules it wrote, so adding pos turns that count
            // into the absolute start of the right half.
            int rightPos = BarPatterns.appendPattern(result, pos, ProductCodePatterns.MIDDLE_PATTERN, false) + pos;
            while (rightIndex <= 7) {
                int next = rightIndex + 1;
                // The right-hand digits reuse L_PATTERNS but pass the opposite color flag from the
                // left half.
                rightPos += BarPatterns.appendPattern(result, rightPos, ProductCodePatterns.L_PATTERNS[Integer.parseInt(contents.substring(rightIndex, next))], true);
                rightIndex = next;
            }
            BarPatterns.appendPattern(result, rightPos, ProductCodePatterns.START_END_PATTERN, true);
            return result;
        }
        throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
    }
}
