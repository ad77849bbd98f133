/*
 * Binder stub holding an object under the IObjectWrapper descriptor; the object is reached through
 * the value field.
 */
package unnamed;

import android.os.Parcel;

/** Hands an object over binder within the process. */
public final class WrappedObject extends BaseBinderStub {
    public final Object value;

    public WrappedObject(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 0);
        this.value = value;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // False marks every incoming transaction code as unhandled.
        return false;
    }
}
