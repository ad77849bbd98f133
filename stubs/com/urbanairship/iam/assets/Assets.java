// Stand-in for the Airship SDK's in-app message asset cache: one file per URL in a directory.
package com.urbanairship.iam.assets;

import java.io.File;
import java.util.UUID;

public final class Assets {
    private final File directory;

    public Assets(File directory) {
        this.directory = directory;
    }

    /** The cache file for the URL; it exists once the asset is cached. */
    public File b(String url) {
        return new File(directory, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }
}
