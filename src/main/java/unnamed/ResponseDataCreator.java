/*
 * Rebuilds a zal from a parcel by reading tagged fields until the end offset from
 * SafeParcelReader.x, so the fields may arrive in any order. Field 1 is the int version, field 2
 * the string stored as className, and field 3 a list of zam entries. Any other id is handed to
 * SafeParcelReader.w with its header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ResponseDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        // Absent fields keep these defaults: version 0, a null className and a null list. A
        // repeated id overwrites the earlier value.
        int version = 0;
        String className = null;
        ArrayList fields = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is held in the low 16 bits of the header
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.s(parcel, header);
                    break;
                case 2:
                    className = SafeParcelReader.g(parcel, header);
                    break;
                case 3:
                    fields = SafeParcelReader.k(parcel, header, zam.CREATOR);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zal(version, className, fields);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zal[size];
    }

}
