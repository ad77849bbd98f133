/*
 * Wraps McEliece key parameters as a JCA key that reports the McEliece algorithm and PKCS#8 format
 * and encodes them as a PrivateKeyInfo; the class is declared both a PublicKey and a PrivateKey.
 */
package unnamed;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.McEliecePrivateKey;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

public final class McElieceKey implements Key, PublicKey, PrivateKey {
    private McElieceKeyParams params;

    public McElieceKey(McElieceKeyParams params) {
        this.params = params;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "McEliece";
    }

    /**
     * Builds the ASN.1 private key structure from n, k, field, goppaPoly, p1, p2 and sInv under
     * the McEliece OID. An encoding failure returns null instead of throwing.
     */
    @Override // java.security.Key
    public final byte[] getEncoded() {
        McEliecePrivateKey structure = new McEliecePrivateKey(this.params.n, this.params.k, this.params.field, this.params.goppaPoly, this.params.p1, this.params.p2, this.params.sInv);
        try {
            return new PrivateKeyInfo(new AlgorithmIdentifier(PQCObjectIdentifiers.mcEliece), structure).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    /**
     * Compares all seven parameters the encoding uses: n and k by value, and the rest with equals.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof McElieceKey)) {
            return false;
        }
        McElieceKey other = (McElieceKey) obj;
        return this.params.n == other.params.n && this.params.k == other.params.k && this.params.field.equals(other.params.field) && this.params.goppaPoly.equals(other.params.goppaPoly) && this.params.sInv.equals(other.params.sInv) && this.params.p1.equals(other.params.p1) && this.params.p2.equals(other.params.p2);
    }

    /**
     * Folds k, n, the field's polynomial int, goppaPoly, p1, p2 and sInv into one value,
     * multiplying by 37 before each addition.
     */
    public final int hashCode() {
        int hash = (this.params.k * 37 + this.params.n) * 37;
        return this.params.sInv.hashCode() + (this.params.p2.hashCode() + (this.params.p1.hashCode() + (this.params.goppaPoly.hashCode() + (this.params.field.polynomial + hash) * 37) * 37) * 37) * 37;
    }
}
