// Stand-in for Play services' safe-parcel reader: each field is an int header (id low, size high, or 0xFFFF and an int size), then the value.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {
    /** Where the field whose header was just read ends. */
    private static int end(Parcel parcel, int header) {
        int size = (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
        return parcel.dataPosition() + size;
    }

    /** Reads the object header; gives where the object ends. */
    public static int x(Parcel parcel) {
        int header = parcel.readInt();
        int end = end(parcel, header);
        if ((char) header != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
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

    /** Reading must stop at the object's end. */
    public static void l(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
