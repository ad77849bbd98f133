package unnamed;

import java.util.Map;

/** Draws a product code's modules as bars across a grid, widened to fill the width asked for. */
public abstract class ProductCodeWriter {
    public BitGrid encode(String contents, BarcodeType format, int width, int height, Map<EncodingHint, ?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
        boolean[] code = encodeContents(contents);
        int outputWidth = Math.max(width, code.length);
        int multiple = outputWidth / code.length;
        int left = (outputWidth - code.length * multiple) / 2;
        BitGrid grid = new BitGrid(outputWidth, Math.max(1, height));
        for (int i = 0; i < code.length; i++) {
            for (int x = 0; code[i] && x < multiple; x++) {
                for (int y = 0; y < grid.height; y++) {
                    grid.set(left + i * multiple + x, y);
                }
            }
        }
        return grid;
    }

    /** The code's modules, true for a bar. */
    public abstract boolean[] encodeContents(String contents);
}
