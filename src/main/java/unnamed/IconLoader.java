package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image into a view. */
public interface IconLoader {
    void load(Context context, ImageView imageView, ImageOptions options);
}
