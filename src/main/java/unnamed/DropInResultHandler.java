package unnamed;

/** The Drop-in screen's callback for a whole flow: configuration, offered methods and results. */
public interface DropInResultHandler extends DropInCallbackAdapter, ResultCallback {
}
