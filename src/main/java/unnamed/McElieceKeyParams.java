/*
 * Groups the parts of a McEliece private key, as given and unchecked: the integers n and k, a
 * field GF(2^m), a polynomial over it, two permutations and a binary matrix.
 */
package unnamed;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;

/** A McEliece private key's parameters. */
public final class McElieceKeyParams {
    public final int n;
    public final int k;
    public final Field field;
    public final PolynomialGF2mSmallM goppaPoly;
    public final Permutation p1;
    public final Permutation p2;
    public final GF2Matrix sInv;

    public McElieceKeyParams(int n, int k, Field field, PolynomialGF2mSmallM goppaPoly, Permutation p1, Permutation p2, GF2Matrix sInv) {
        this.n = n;
        this.k = k;
        this.field = field;
        this.goppaPoly = goppaPoly;
        this.p1 = p1;
        this.p2 = p2;
        this.sInv = sInv;
    }

    /** The field GF(2^degree), with its polynomial at hand. */
    public static final class Field extends GF2mField {
        public final int polynomial;

        public Field(int degree, int polynomial) {
            super(degree, polynomial);
            // Read back from GF2mField after the superclass has taken it, so this field always
            // matches getPolynomial(). For degree 3, the value 11 (binary 1011) stands for x^3 + x
            // + 1.
            this.polynomial = getPolynomial();
        }
    }
}
