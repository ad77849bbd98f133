/*
 * A Runnable that loads url into the image view again through the app-wide image loader. It does
 * this only while the shared isLoaded flag is still false.
 */
package unnamed;

import android.widget.ImageView;

import com.urbanairship.UAirship;
import com.urbanairship.android.layout.view.d;

import kotlin.jvm.internal.Ref;

/** Loads a failed image again, unless it has been loaded since. */
public final class ImageReloadAction implements Runnable {
    public final ImageView imageView;
    public final d view;
    public final String url;
    /**
     * A shared mutable holder, so whoever marks the image as loaded changes what this runnable
     * sees.
     */
    public final Ref.BooleanRef isLoaded;

    public ImageReloadAction(ImageView imageView, d view, String url, Ref.BooleanRef isLoaded) {
        this.imageView = imageView;
        this.view = view;
        this.url = url;
        this.isLoaded = isLoaded;
    }

    @Override
    public void run() {
        if (!isLoaded.element) {
            // The options carry only the URL; placeholder stays 0, meaning none.
            UAirship.j().c().load(imageView.getContext(), imageView, new ImageOptions(new ImageOptions.Builder(url)));
        }
    }
}
