package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

/** The fetched config: written to file, and kept in memory as current. */
public final class ConfigCache {
    public final Executor executor;
    public final File file;
    public volatile FetchedConfig current;

    public ConfigCache(Executor executor, File file) {
        this.executor = executor;
        this.file = file;
    }
}
