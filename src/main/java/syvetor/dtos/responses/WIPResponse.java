/*
 * Holds a response whose data is a list of WIPValue entries, serialized in snake case without null
 * fields. Jackson is pointed at the Lombok builder for reading, while the constructor is also
 * marked as a creator bound to the data property.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = WIPResponse.WIPResponseBuilder.class)
@Getter
@ToString
@EqualsAndHashCode
@Builder
public final class WIPResponse {
    private final List<WIPValue> data;

    @JsonCreator
    public WIPResponse(@JsonProperty("data") List<WIPValue> data) {
        this.data = data;
    }
    /**
     * Left empty for Lombok to fill; the annotation has Jackson call the builder's un-prefixed
     * data method and then build().
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class WIPResponseBuilder {

    }
}
