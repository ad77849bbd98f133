/*
 * Rebuilds a ModuleAvailabilityResponse from a safe-parcel. It reads header-prefixed fields up to
 * the end position, keeps field 1 as the boolean and field 2 as the int status, and skips every
 * other field id. newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        // A field that is missing from the parcel keeps its default here: status 0 and false.
        int availabilityStatus = 0;
        boolean modulesAvailable = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is held in the low 16 bits of the header.
            switch ((char) header) {
                case 1:
                    modulesAvailable = SafeParcelReader.m(parcel, header);
                    break;
                case 2:
                    availabilityStatus = SafeParcelReader.s(parcel, header);
                    break;
                default:
                    // Skipping a field with an unknown id moves the parcel past its payload, so
                    // the next readInt lands on the following header.
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
