/*
 * A Callable that writes a fetched config's JSON text, as UTF-8, into the cache's file and returns
 * null.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Writes a fetched config to the cache's file. */
public final class IndexedCallable implements Callable<Object> {
    public final int index;
    public final ConfigCache cache;
    public final FetchedConfig config;

    public IndexedCallable(int index, ConfigCache cache, FetchedConfig config) {
        this.index = index;
        this.cache = cache;
        this.config = config;
    }

    @Override
    public Object call() throws Exception {
        // With no options, Files.write creates or truncates the file, so it holds only this
        // config; an IOException reaches the caller.
        Files.write(cache.file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }
}
