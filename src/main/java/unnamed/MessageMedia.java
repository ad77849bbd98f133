package unnamed;

/** The media an in-app message shows. */
public final class MessageMedia {
    public final String url;

    public MessageMedia(String url) {
        this.url = url;
    }
}
