/*
 * Holds one immutable record of in, out and pending-out counts for a key, subject and type.
 * Jackson reads it from snake_case JSON through its Lombok builder and skips unknown properties.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

/**
 * Represents a WIP Model with incoming, outgoing and pending outgoing counts
 */
@Value
@Builder(toBuilder = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonDeserialize(builder = WIPValue.WIPValueBuilder.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WIPValue {
    @JsonProperty("bctx_key")
    private final String bctxKey;
    @JsonProperty("subject")
    private final String subject;
    @JsonProperty("wip_type")
    private final String wipType;
    /**
     * Counts are primitives, so a count absent from the JSON stays 0 in the built value rather
     * than null.
     */
    @JsonProperty("wip_in")
    private final int wipIn;
    @JsonProperty("wip_out")
    private final int wipOut;
    @JsonProperty("wip_out_pen")
    private final int wipOutPen;

    /**
     * The empty class lets Lombok generate the builder while Jackson reads these annotations; the
     * empty prefix matches Lombok's unprefixed setter names.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class WIPValueBuilder {
    }
}
