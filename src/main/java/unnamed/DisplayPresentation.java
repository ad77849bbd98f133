package unnamed;

/** A layout prepared for display, with the callback that presents it (modal or banner). */
public final class DisplayPresentation {
    public final LayoutPayload payload;
    public final PresentationCallback callback;

    public DisplayPresentation(LayoutPayload payload, PresentationCallback callback) {
        this.payload = payload;
        this.callback = callback;
    }

    /** Presents the layout; the presenting is the layout engine's, which is not rebuilt here. */
    public interface PresentationCallback {
    }
}
