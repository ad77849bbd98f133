package unnamed;

/** What to load into an image view: a URL (null for none) and a placeholder drawable (0 for none). */
public final class ImageOptions {
    public final String url;
    public final int placeholder;

    public ImageOptions(Builder builder) {
        this.url = builder.url;
        this.placeholder = builder.placeholder;
    }

    public static final class Builder {
        public final String url;
        public int placeholder;

        public Builder(String url) {
            this.url = url;
        }
    }
}
