package unnamed;

/** The message list's state: the icon placeholder drawable and the message being shown. */
public final class ViewState {
    public int placeholder;
    public String currentMessageId;
}
