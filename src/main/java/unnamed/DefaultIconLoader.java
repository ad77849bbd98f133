package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Loads images through Picasso, showing the placeholder until the image is there. */
public final class DefaultIconLoader implements IconLoader {
    @Override
    public void load(Context context, ImageView imageView, ImageOptions options) {
        RequestCreator request = Picasso.with(context).load(options.url);
        if (options.placeholder != 0) {
            request.placeholder(options.placeholder);
        }
        request.into(imageView);
    }
}
