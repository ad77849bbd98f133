/*
 * Encodable holding a version, an integer size and a ParameterSet. It is built either from values,
 * with the version fixed at 0, or by reading the first three elements of a parsed sequence. It
 * encodes back as a three-element sequence in that same order.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Vector;

public final class VersionedSequence
    extends EncodableObject
{
    public final AsnInteger      version;
    public final int    size;
    public final ParameterSet parameters;
    
    public VersionedSequence(
        int   size,
        ParameterSet parameters)
    {
        this.version = new AsnInteger(0L);
        this.size = size;
        this.parameters = parameters;
    }

    @Override
    public PrimitiveObject values()
    {
        com.cardinalcommerce.a.g vector = new com.cardinalcommerce.a.g();
        Vector elements = vector.a;

        // This order must match the indexes 0, 1 and 2 read by the sequence constructor, or a
        // round trip misreads the fields.
        elements.addElement(version);
        elements.addElement(new AsnInteger(size));
        elements.addElement(parameters);

        return new EncodedSequence(vector);
    }

    public VersionedSequence(com.cardinalcommerce.a.m seq)
    {
        this.version = AsnInteger.getInstance(seq.Cardinal(0));

        AsnInteger encodedSize = AsnInteger.getInstance(seq.Cardinal(1));

        // The integer's raw bytes are read as big-endian two's complement and truncated to the low
        // 32 bits; bytes {0x01, 0x00} give 256.
        this.size  = (new BigInteger(encodedSize.bytes)).intValue();

        Encodable element = seq.Cardinal(2);

        // A ParameterSet element is kept as is, any other non-null element is converted, and a
        // null element leaves parameters null.
        this.parameters = element instanceof ParameterSet ? (ParameterSet)element
            : element != null ? new ParameterSet(com.cardinalcommerce.a.m.cca_continue(element)) : null;
    }
}
