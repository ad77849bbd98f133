package unnamed;

/** An ASN.1 value that encodes itself. */
public abstract class PrimitiveObject extends org.bouncycastle.asn1.ASN1Object implements Encodable {
}
