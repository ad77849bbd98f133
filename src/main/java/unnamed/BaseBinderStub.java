/*
 * Base for binder services. It registers itself under a descriptor so local lookups get this
 * object directly, checks each call's interface token, then hands the call to the subclass.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A local binder for an interface descriptor: checks the caller's interface token, then dispatches. */
public abstract class BaseBinderStub extends Binder implements IInterface {
    public BaseBinderStub(String descriptor, int version) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call are system transactions, such as interface queries, and
        // are left to Binder.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // A parcel written for another descriptor throws a SecurityException here.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
