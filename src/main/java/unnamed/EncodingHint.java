package unnamed;

/** Options for an encoder; none is read yet. */
public enum EncodingHint {
}
