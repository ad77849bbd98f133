/*
 * Abstract task with one fetch method, meant to run on a worker thread, that may return null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public abstract class WorkerTask<R extends Payload, S extends Payload>
{
    @WorkerThread
    @Nullable
    public abstract
    FetchResult fetch();
}
