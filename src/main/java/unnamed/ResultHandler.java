package unnamed;

import com.urbanairship.json.JsonException;

import java.util.LinkedHashMap;

/** Parses an HTTP response (status, headers, body) into its value. */
public interface ResultHandler {
    Object parseResponse(int status, LinkedHashMap headers, String body) throws JsonException;
}
