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
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
  {
    boolean bool = true;
    if (paramInt1 != 1)
    {
      if (paramInt1 != 2) {
        return false;
      }
      CertificateData certData = (CertificateData) this;
      paramParcel2.writeNoException();
      paramParcel2.writeInt(certData.hash);
      return bool;
    }
    WrappedObject localWrapped = ((CertificateData) this).getBytesWrapper();
    paramParcel2.writeNoException();
    ParcelHelper.writeStrongInterface(paramParcel2, localWrapped);
    return bool;
  }
}
