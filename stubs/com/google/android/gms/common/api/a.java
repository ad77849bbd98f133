// Stand-in for Play services' Api: f is the client of a connected API, handed in by Play services.
package com.google.android.gms.common.api;

import java.util.Set;

import com.google.android.gms.common.internal.b;

public class a {
    public interface f {
        /** Whether the client needs sign-in. */
        boolean e();

        /** Asks for the remote service with the account accessor and scopes. */
        void h(b accountAccessor, Set scopes);

        /** The scopes to use without sign-in. */
        Set g();

        /** Disconnects, giving the reason. */
        void a(String reason);
    }
}
