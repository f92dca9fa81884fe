/*
 * Converts Joda DateTime values to and from plain JSON numbers holding epoch milliseconds, for any
 * field that names these classes as its serializer and deserializer.
 */
package syvetor.dtos.utils.serializationutils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Writes a Joda DateTime as its epoch milliseconds, a JSON number, and reads that number back.
 */
public interface DateTimeSerializationUtils {

    class DateTimeAsEpochSerializer extends JsonSerializer<DateTime> {
        @Override
        public void serialize(DateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
            // Only the instant is written; the zone is lost.
            gen.writeNumber(value.getMillis());
        }
    }

    class DateTimeFromEpochDeserializer extends JsonDeserializer<DateTime> {
        @Override
        public DateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            // The number is read as a long, and the new DateTime takes the JVM default zone.
            return new DateTime(parser.getLongValue());
        }
    }
}
