/*
 * Immutable event envelope pairing a string key with a value payload. Jackson reads it through the
 * nested builder and writes it with null fields left out. Equality, hashing and toString all cover
 * both fields.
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
@JsonDeserialize(builder = BaseEventDTO.BaseEventDTOBuilder.class)
@EqualsAndHashCode()

public final class BaseEventDTO {



    private final BaseEventValueDTO value;

    private final String key;

    /**
     * Both property names are single words, so they already match snake_case naming. Either
     * argument may be null.
     */
    @JsonCreator
    public BaseEventDTO(@JsonProperty("value") BaseEventValueDTO value, @JsonProperty("key") String key) {
        this.value = value;
        this.key = key;
    }

    /**
     * The empty prefix lets Jackson call Lombok's builder setters, which carry the bare field
     * names.
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class BaseEventDTOBuilder {
    }
}
