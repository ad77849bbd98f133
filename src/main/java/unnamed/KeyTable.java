package unnamed;

public final class KeyTable
{
    public final int high;
    public final int low;
    public final int span;
    public final short[] values;
    public final short[][][] firstTables;
    public final short[][][] secondTables;
    public final short[][] rows;

    /**
     * Construct a new instance. Both bytes are read as unsigned values.
     */
    public KeyTable(final byte low, byte high, final short[][][] firstTables, final short[][][] secondTables, final short[][] rows, final short[] values) {
        // Masking gives 0..255, so a byte of -1 is stored as 255.
        this.low = (low & '\u00ff');
        this.high = (high & '\u00ff');
        // Negative when low exceeds high. For example, low 10 and high 3 give -7.
        this.span = this.high - this.low;
        this.firstTables = firstTables;
        this.secondTables = secondTables;
        this.rows = rows;
        this.values = values;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof KeyTable)) {
            return false;
        }
        final KeyTable keyTable = (KeyTable)o;
        return this.low == keyTable.low && this.high == keyTable.high && this.span == keyTable.span && ShortArrays.Cardinal(this.firstTables, keyTable.firstTables) && ShortArrays.Cardinal(this.secondTables, keyTable.secondTables) && ShortArrays.configure(this.rows, keyTable.rows) && ShortArrays.configure(this.values, keyTable.values);
    }

    @Override
    public int hashCode() {
        // Fields fold with multiplier 37 and nested levels with 257, wrapping silently on int
        // overflow. For example, low 1, high 2 and span 1 give ((1*37+2)*37+1)*37 = 53428.
        int i = ((this.low * 37 + this.high) * 37 + this.span) * 37;
        int j = 0;
        int n2 = 0;
        // Row hashes within each table combine before folding into j, so both table and row order
        // affect the result. An empty array contributes 0 at its level.
        while (n2 != this.firstTables.length) {
            final short[][] array = this.firstTables[n2];
            int n3 = 0;
            for (int k = 0; k != array.length; ++k) {
                n3 = n3 * 257 + com.cardinalcommerce.a.g.g(array[k]);
            }
            j = j * 257 + n3;
            ++n2;
        }
        int k = (i + j) * 37;
        int n = 0;
        int n4 = 0;
        while (n4 != this.secondTables.length) {
            final short[][] array2 = this.secondTables[n4];
            int n5 = 0;
            for (int l = 0; l != array2.length; ++l) {
                n5 = n5 * 257 + com.cardinalcommerce.a.g.g(array2[l]);
            }
            n = n * 257 + n5;
            ++n4;
        }
        int n6 = (k + n) * 37;
        int rowsHash = 0;
        for (int n7 = 0; n7 != this.rows.length; ++n7) {
            rowsHash = rowsHash * 257 + com.cardinalcommerce.a.g.g(this.rows[n7]);
        }
        return com.cardinalcommerce.a.g.g(this.values) + (n6 + rowsHash) * 37;
    }

}
