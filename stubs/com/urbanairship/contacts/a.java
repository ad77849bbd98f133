// Stand-in for the Airship SDK's contact: its named user id, null until one is set.
package com.urbanairship.contacts;

public final class a {
    public String h_2;
}
