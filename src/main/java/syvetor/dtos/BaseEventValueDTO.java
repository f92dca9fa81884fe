/*
 * Immutable payload grouping five optional nested parts from EventDTOs, used as the value inside
 * BaseEventDTO. Jackson reads it through the builder and omits null parts on output, so an event
 * carrying only some parts serializes to just those keys.
 */
package syvetor.dtos;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonDeserialize(builder = BaseEventValueDTO.BaseEventValueDTOBuilder.class)
@EqualsAndHashCode
public final class BaseEventValueDTO {

    private final EventDTOs.EventTimeDTO w1;
    private final EventDTOs.EventAboutDTO a;
    private final EventDTOs.EventWhere w2;
    private final EventDTOs.EventIdentity ei;
    private final EventDTOs.EventWhat w3;

    /**
     * JSON property names equal the field names exactly, and any part absent from the input stays
     * null.
     */
    @JsonCreator
    public BaseEventValueDTO(@JsonProperty("w1") EventDTOs.EventTimeDTO w1,
            @JsonProperty("a") EventDTOs.EventAboutDTO a, @JsonProperty("w2") EventDTOs.EventWhere w2,
            @JsonProperty("ei") EventDTOs.EventIdentity ei, @JsonProperty("w3") EventDTOs.EventWhat w3) {
        this.w1 = w1;
        this.a = a;
        this.w2 = w2;
        this.ei = ei;
        this.w3 = w3;
    }

    /**
     * Builder setters have no prefix, so the JSON keys w1, a, w2, ei and w3 map straight onto
     * Lombok's generated methods.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class BaseEventValueDTOBuilder {
    }
}
