// Stand-in for Play services' safe-parcel reader: fields are an int header (id in the low half, size in the
// high half, or 0xFFFF there and the size in the next int) followed by the value.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {
    /** Reads the size after a header and gives the position where the field ends. */
    private static int end(Parcel parcel, int header) {
        int size = (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
        return parcel.dataPosition() + size;
    }

    /** Reads the object header and gives the position where the object ends. */
    public static int x(Parcel parcel) {
        int header = parcel.readInt();
        int end = end(parcel, header);
        if ((char) header != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        if (end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid end=" + end);
        }
        return end;
    }

    public static boolean m(Parcel parcel, int header) {
        return s(parcel, header) != 0;
    }

    public static int s(Parcel parcel, int header) {
        int end = end(parcel, header);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static String g(Parcel parcel, int header) {
        int end = end(parcel, header);
        String value = end == parcel.dataPosition() ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> ArrayList<T> k(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel, header);
        ArrayList<T> value = end == parcel.dataPosition() ? null : parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    /** Skips a field. */
    public static void w(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel, header));
    }

    /** Checks that reading stopped at the object's end. */
    public static void l(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
