// Stand-in for the Cardinal SDK's bundled ASN.1 vector and array hash: hands on to BouncyCastle.
package com.cardinalcommerce.a;

import java.util.Vector;

public class g {
    public final Vector a = new Vector();

    public static int g(short[] values) {
        return org.bouncycastle.util.Arrays.hashCode(values);
    }
}
