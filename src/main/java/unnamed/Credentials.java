package unnamed;

/** A user id and password the server issued. */
public final class Credentials {
    public final String userId;
    public final String password;

    public Credentials(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
