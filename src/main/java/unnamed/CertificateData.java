package unnamed;

import java.util.Arrays;

/** A certificate's bytes, served over binder with their hash. */
public class CertificateData extends CertDataStub {
    public final byte[] bytes;
    public final int hash;

    public CertificateData(byte[] bytes) {
        this.bytes = bytes;
        this.hash = Arrays.hashCode(bytes);
    }

    public WrappedObject getBytesWrapper() {
        return new WrappedObject(bytes);
    }
}
