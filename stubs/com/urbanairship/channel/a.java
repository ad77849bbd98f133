// Stand-in for the Airship SDK's channel: its id, null until the channel is registered.
package com.urbanairship.channel;

public final class a {
    public String l;
}
