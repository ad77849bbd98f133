/*
 * True for statuses 200 to 299, since integer division, e.g. 204/100, gives 2.
 */
package unnamed;

public final class StatusCodes {
    public static boolean isSuccessful(int status) {
        return status / 100 == 2;
    }
}
