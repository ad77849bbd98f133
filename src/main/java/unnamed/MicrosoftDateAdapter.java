/*
 * A Gson TypeAdapter that converts DateTimeValue to and from strings. write emits the epoch millis
 * and the zone offset at that instant. read parses them back into a DateTimeValue with a
 * fixed-offset zone, or with UTC when no offset is present; JSON null and the empty string both
 * read as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTimeZone;

// Reads and writes dates in the "/Date(millis+hhmm)/" form.
public final class MicrosoftDateAdapter extends TypeAdapter {
    /**
     * A zero offset writes no suffix, so reading the value back gives UTC rather than the original
     * zone.
     */
    @Override // com.google.gson.TypeAdapter
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        DateTimeValue dateTime = (DateTimeValue) value;
        if (dateTime == null) {
            jsonWriter.nullValue();
            return;
        }
        StringBuilder sb = new StringBuilder("/Date(");
        sb.append(dateTime.getMillis());
        int offset = dateTime.getZone().getOffset(dateTime.getMillis());
        if (offset != 0) {
            // The offset is in milliseconds for that instant. Example: 19800000 gives 330 minutes
            // and is written +0530; -18000000 gives 300 minutes and is written -0500.
            int offsetMinutes = Math.abs(offset) / 60000;
            sb.append(offset > 0 ? "+" : "-");
            sb.append(String.format("%02d", offsetMinutes / 60));
            sb.append(String.format("%02d", offsetMinutes % 60));
        }
        sb.append(")/");
        jsonWriter.value(sb.toString());
    }

    @Override // com.google.gson.TypeAdapter
    public Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String text = jsonReader.nextString();
        if (text == null || text.equals("")) {
            return null;
        }
        // Only the wrapper text is removed. What remains must be digits with an optional sign and
        // offset, or parseLong or parseInt throws NumberFormatException.
        String date = text.replace("/Date(", "").replace(")/", "");
        // For '-', lastIndexOf is used, so a negative millis value's leading '-' at index 0 is not
        // taken as the offset.
        int offsetIndex = date.indexOf('+');
        if (offsetIndex == -1) {
            offsetIndex = date.lastIndexOf('-');
        }
        // Index 0 means only a leading minus on the millis, so the whole text is read as millis in
        // UTC.
        if (offsetIndex != -1 && offsetIndex != 0) {
            long millis = Long.parseLong(date.substring(0, offsetIndex));
            String offset = date.substring(offsetIndex);
            if (offset.startsWith("+")) {
                offset = offset.substring(1);
            }
            // Once a '+' is stripped, the offset has 4 chars and hours take 2. A '-' offset keeps
            // its sign and has 5 chars, so hours take 3. Example: -0530 gives hours -5 and minutes
            // 30, and +0530 gives 5 and 30.
            int hoursLength = offset.length() == 5 ? 3 : 2;
            int hours = Integer.parseInt(offset.substring(0, hoursLength));
            int minutes = Integer.parseInt(offset.substring(hoursLength));
            return new DateTimeValue(millis, DateTimeZone.forOffsetHoursMinutes(hours, minutes));
        }
        return new DateTimeValue(Long.parseLong(date), DateTimeZone.UTC);
    }
}
