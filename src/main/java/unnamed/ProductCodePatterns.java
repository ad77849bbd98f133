package unnamed;

/** EAN module widths: guard patterns and the L-code digit patterns. */
public interface ProductCodePatterns {
    int[] START_END_PATTERN = {1, 1, 1};
    int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };
}
