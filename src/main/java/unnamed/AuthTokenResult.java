/*
 * Holds one installation auth token, set at construction and read back through getToken.
 */
package unnamed;

/** An installation's auth token. */
public final class AuthTokenResult {
    private final String token;

    public AuthTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
