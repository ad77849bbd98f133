package unnamed;

import java.util.BitSet;

/** A width by height grid of bits, all clear at first. */
public final class BitGrid {
    public final int width;
    public final int height;
    private final BitSet bits = new BitSet();

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void set(int x, int y) {
        bits.set(y * width + x);
    }

    public boolean get(int x, int y) {
        return bits.get(y * width + x);
    }
}
