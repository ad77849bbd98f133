// Stand-in for Play services' field-mapping entry: a version, a class name and its fields.
package com.google.android.gms.common.server.response;

import java.util.ArrayList;

public class zal {
    public final int version;
    public final String className;
    public final ArrayList<zam> fields;

    public zal(int version, String className, ArrayList<zam> fields) {
        this.version = version;
        this.className = className;
        this.fields = fields;
    }
}
