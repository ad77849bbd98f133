/*
 * Wraps a collection of ASN.1 elements and encodes it as a DER sequence in stored order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

/** A DER sequence of the vector's elements. */
public final class EncodedSequence extends PrimitiveObject {
    public final com.cardinalcommerce.a.g elements;

    public EncodedSequence(com.cardinalcommerce.a.g elements) {
        this.elements = elements;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Elements are copied into an array on each call; an empty collection gives an empty
        // sequence.
        return new DERSequence((ASN1Encodable[]) elements.a.toArray(new ASN1Encodable[0]));
    }
}
