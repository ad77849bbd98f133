/*
 * Abstract base class; its constructor takes a ContextHolder but stores nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class SessionBase {

    public SessionBase(@NonNull final ContextHolder contextHolder) {
    }
}
