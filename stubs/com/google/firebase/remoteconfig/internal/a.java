// Stand-in for Firebase Remote Config's fetch handler: there is no backend here, it answers from the values in `remote`.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.ConfigCache;
import unnamed.FetchedConfig;

public class a {
    public final Executor c;
    public final ConfigCache f;
    public final Metadata h;
    public final Map<String, String> remote = new HashMap<>();

    public a(Executor c, ConfigCache f, SharedPreferences metadata) {
        this.c = c;
        this.f = f;
        this.h = new Metadata(metadata);
    }

    /** Throttled before the backoff end; else status 0 with the remote values, or 1 when they are the cache's. */
    public a_2 a(String installationId, String installationToken, Date date) throws FirebaseRemoteConfigException {
        if (date.getTime() < h.a.getLong("backoff_end_time_in_millis", 0)) {
            throw new FirebaseRemoteConfigFetchThrottledException("Fetch is throttled.");
        }
        FetchedConfig config = new FetchedConfig(new JSONObject(remote), date);
        return new a_2(String.valueOf(f.current).equals(config.toString()) ? 1 : 0, config);
    }

    public static final class a_2 {
        public final int a;
        public final FetchedConfig b;

        public a_2(int a, FetchedConfig b) {
            this.a = a;
            this.b = b;
        }
    }

    public static final class Metadata {
        public final SharedPreferences a;
        public final Object b = new Object();

        public Metadata(SharedPreferences a) {
            this.a = a;
        }
    }
}
