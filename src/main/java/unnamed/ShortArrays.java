package unnamed;

import java.util.Arrays;

/** Equality of short arrays, element by element at every depth. */
public final class ShortArrays {
    public static boolean Cardinal(short[][][] a, short[][][] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean configure(short[][] a, short[][] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean configure(short[] a, short[] b) {
        return Arrays.equals(a, b);
    }
}
