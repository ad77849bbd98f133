package unnamed;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/** An ASN.1 INTEGER, kept as its two's-complement bytes. */
public final class AsnInteger extends PrimitiveObject {
    public final byte[] bytes;

    public AsnInteger(long value) {
        this(BigInteger.valueOf(value));
    }

    private AsnInteger(BigInteger value) {
        this.bytes = value.toByteArray();
    }

    /** The integer itself, or one read from an ASN.1 INTEGER. */
    public static AsnInteger getInstance(Object value) {
        return value instanceof AsnInteger ? (AsnInteger) value : new AsnInteger(ASN1Integer.getInstance(value).getValue());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new ASN1Integer(new BigInteger(bytes));
    }
}
