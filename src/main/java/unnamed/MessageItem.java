package unnamed;

import com.urbanairship.json.JsonValue;

/** A message center message as the list shows it; json is the message's raw payload. */
public final class MessageItem {
    public final String messageId;
    public final String title;
    public final boolean unread;
    public final long sentTime;
    public final JsonValue json;

    public MessageItem(String messageId, String title, boolean unread, long sentTime, JsonValue json) {
        this.messageId = messageId;
        this.title = title;
        this.unread = unread;
        this.sentTime = sentTime;
        this.json = json;
    }
}
