// Stand-in for the Airship SDK's automation driver: the callback that receives a schedule's prepare result.
package com.urbanairship.automation;

public final class b {
    public interface b_2 {
        void b(int result);
    }
}
