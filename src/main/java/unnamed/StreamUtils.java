package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /**
     * Reads until the buffer is full or the stream ends; returns the number of bytes read.
     */
    public static int readFully(InputStream inputStream, byte[] buffer) throws IOException {
        int length = buffer.length;
        int total;
        int read;
        // read may return fewer bytes than requested, so the loop keeps going until the buffer is
        // full.
        for (total = 0; total < length; total += read) {
            read = inputStream.read(buffer, total, length - total);
            if (read < 0) {
                break;
            }
        }
        return total;
    }
}
