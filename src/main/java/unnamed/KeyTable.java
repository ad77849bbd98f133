/*
 * Holds two unsigned byte bounds, their difference, three nested short-array tables and a flat
 * short array in final fields. Equality compares every field deeply, and hashCode folds the same
 * fields so equal instances hash alike.
 */
package unnamed;

import java.util.Arrays;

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
        // Masking with 0xff maps negative bytes to 128..255. For example, low (byte)0xF0 gives 240
        // and high 0x10 gives 16, so span is 16 - 240 = -224; span can be negative.
        this.low = (low & 0xff);
        this.high = (high & 0xff);
        this.span = this.high - this.low;
        // The arrays are stored by reference, so later changes made through the caller's arrays
        // change equality and the hash.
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
        // The nested tables compare with deepEquals and values with equals; a null array equals
        // only another null.
        return this.low == keyTable.low && this.high == keyTable.high && this.span == keyTable.span && Arrays.deepEquals(this.firstTables, keyTable.firstTables) && Arrays.deepEquals(this.secondTables, keyTable.secondTables) && Arrays.deepEquals(this.rows, keyTable.rows) && Arrays.equals(this.values, keyTable.values);
    }

    @Override
    public int hashCode() {
        // Each stage multiplies by 37, and array levels by 257, with int overflow wrapping. For
        // low 1, high 2 and span 1 this gives ((1*37+2)*37+1)*37 = 53428.
        int fieldsPart = ((this.low * 37 + this.high) * 37 + this.span) * 37;
        int firstTablesHash = 0;
        int firstIndex = 0;
        // Row hashes within each table combine before folding into firstTablesHash, so both table
        // and row order affect the result. An empty array contributes 0 at its level.
        while (firstIndex != this.firstTables.length) {
            final short[][] table = this.firstTables[firstIndex];
            int tableHash = 0;
            for (int row = 0; row != table.length; ++row) {
                tableHash = tableHash * 257 + com.cardinalcommerce.a.g.g(table[row]);
            }
            firstTablesHash = firstTablesHash * 257 + tableHash;
            ++firstIndex;
        }
        int firstTablesPart = (fieldsPart + firstTablesHash) * 37;
        int secondTablesHash = 0;
        int secondIndex = 0;
        while (secondIndex != this.secondTables.length) {
            final short[][] table = this.secondTables[secondIndex];
            int tableHash = 0;
            for (int row = 0; row != table.length; ++row) {
                tableHash = tableHash * 257 + com.cardinalcommerce.a.g.g(table[row]);
            }
            secondTablesHash = secondTablesHash * 257 + tableHash;
            ++secondIndex;
        }
        int secondTablesPart = (firstTablesPart + secondTablesHash) * 37;
        int rowsHash = 0;
        for (int row = 0; row != this.rows.length; ++row) {
            rowsHash = rowsHash * 257 + com.cardinalcommerce.a.g.g(this.rows[row]);
        }
        // The hash of values is added last, outside the final multiplication by 37.
        return com.cardinalcommerce.a.g.g(this.values) + (secondTablesPart + rowsHash) * 37;
    }

}
