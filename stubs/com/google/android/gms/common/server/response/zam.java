// Stand-in for Play services' field-mapping field: its name, written as a string.
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

public class zam {
    public static final Parcelable.Creator<zam> CREATOR = new Parcelable.Creator<zam>() {
        @Override
        public zam createFromParcel(Parcel parcel) {
            return new zam(parcel.readString());
        }

        @Override
        public zam[] newArray(int size) {
            return new zam[size];
        }
    };

    public final String name;

    public zam(String name) {
        this.name = name;
    }
}
