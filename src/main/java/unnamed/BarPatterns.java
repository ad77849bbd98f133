package unnamed;

public final class BarPatterns {
    /**
     * Writes the pattern's runs of modules from pos, alternating bar and space from startColor,
     * and gives the number of modules written.
     */
    public static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        int written = 0;
        boolean color = startColor;
        for (int run : pattern) {
            for (int i = 0; i < run; i++) {
                target[pos + written++] = color;
            }
            color = !color;
        }
        return written;
    }
}
