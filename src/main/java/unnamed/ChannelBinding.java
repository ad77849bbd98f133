/*
 * Pairs a push channel object with its channel id, both fixed at construction.
 */
package unnamed;

/** The push channel with its id. */
public final class ChannelBinding {
    public final com.urbanairship.channel.a channel;
    public final String channelId;

    public ChannelBinding(com.urbanairship.channel.a channel, String channelId) {
        this.channel = channel;
        this.channelId = channelId;
    }
}
