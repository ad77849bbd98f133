package unnamed;

/** An ASN.1 value. */
public interface Encodable extends org.bouncycastle.asn1.ASN1Encodable {
}
