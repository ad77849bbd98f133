package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;

/** A parameter set: the sequence it was read from. */
public final class ParameterSet extends PrimitiveObject {
    public final com.cardinalcommerce.a.m sequence;

    public ParameterSet(com.cardinalcommerce.a.m sequence) {
        this.sequence = sequence;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence.toASN1Primitive();
    }
}
