package unnamed;

/** Image loading as the layout views see it. */
public interface ImageLoader {
    interface LoadCallback {
        void onLoadedChanged(boolean loaded);
    }
}
