package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
    /** Writes the interface's binder, or null. */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
