/*
 * Answers two binder transaction codes by treating itself as a CertificateData. Code 1 replies
 * with its bytes wrapper written as a strong interface, and code 2 replies with its hash integer.
 */
package unnamed;

import android.os.Parcel;

public abstract class CertDataStub extends BaseBinderStub implements CertDataApi
{
  public static final int FLAG_NONE = 0;
  
  public CertDataStub()
  {
    super("com.google.android.gms.common.internal.ICertData", 1);
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    if (code != 1)
    {
      // Any code other than 1 or 2 returns false, which reports the transaction as unhandled. Both
      // casts need each concrete subclass to be a CertificateData, or a ClassCastException is
      // thrown.
      if (code != 2) {
        return false;
      }
      CertificateData certData = (CertificateData) this;
      reply.writeNoException();
      reply.writeInt(certData.hash);
      return true;
    }
    WrappedObject bytesWrapper = ((CertificateData) this).getBytesWrapper();
    reply.writeNoException();
    ParcelHelper.writeStrongInterface(reply, bytesWrapper);
    return true;
  }
}
