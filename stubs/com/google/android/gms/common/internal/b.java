// Stand-in for Play services' account accessor.
package com.google.android.gms.common.internal;

public interface b {
}
