package unnamed;

import org.json.JSONObject;

import java.util.Date;

/** Config values as fetched, with the time of the fetch. */
public final class FetchedConfig {
    public final JSONObject configs;
    public final Date fetchTime;

    public FetchedConfig(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }

    @Override
    public String toString() {
        return configs.toString();
    }
}
