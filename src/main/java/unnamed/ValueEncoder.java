package unnamed;

import java.io.IOException;

/** Writes a value's fields into an encoding context. */
public interface ValueEncoder {
    void encode(Object source, Object context) throws IOException;
}
