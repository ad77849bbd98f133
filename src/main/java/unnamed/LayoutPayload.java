package unnamed;

/** A layout to display: its format version and how it is presented. */
public final class LayoutPayload {
    public final int version;
    public final LayoutPresentation presentation;

    public LayoutPayload(int version, LayoutPresentation presentation) {
        this.version = version;
        this.presentation = presentation;
    }
}
