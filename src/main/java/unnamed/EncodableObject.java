package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;

/** An ASN.1 structure, encoded as the primitive that values() gives. */
public abstract class EncodableObject extends org.bouncycastle.asn1.ASN1Object implements Encodable {
    public abstract PrimitiveObject values();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return values().toASN1Primitive();
    }
}
