package unnamed;

/** Hears one yes-or-no answer, such as whether Google Pay is ready. */
public interface BooleanCallback {
    void onValue(boolean value);
}
