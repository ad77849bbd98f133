// Stand-in for the Cardinal SDK's bundled ASN.1 sequence: wraps BouncyCastle's.
package com.cardinalcommerce.a;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import unnamed.AsnInteger;
import unnamed.Encodable;

public class m implements Encodable {
    public final ASN1Sequence sequence;

    public m(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /** The sequence itself, or one read from encoded bytes or another ASN.1 value. */
    public static m cca_continue(Object value) {
        return value instanceof m ? (m) value : new m(ASN1Sequence.getInstance(value));
    }

    /** Element i: a sequence, or else an integer. */
    public Encodable Cardinal(int i) {
        ASN1Encodable element = sequence.getObjectAt(i);
        return element instanceof ASN1Sequence ? new m((ASN1Sequence) element) : AsnInteger.getInstance(element);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
