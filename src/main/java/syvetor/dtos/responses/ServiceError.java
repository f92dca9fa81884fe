/*
 * Carries a single error string as an immutable value with value-based equality. It is written in
 * snake case with null fields omitted, and Jackson reads it through the Lombok builder named in
 * JsonDeserialize.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = ServiceError.ServiceErrorBuilder.class)
@ToString
@EqualsAndHashCode
@Builder
@Getter
public final class ServiceError {
    private final String ERROR;

    @JsonCreator
    public ServiceError(final String error) {
        this.ERROR = error;
    }

    /**
     * Lombok fills this empty class with the builder methods; the annotation lets Jackson call
     * them without a with prefix and finish through build().
     */
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class ServiceErrorBuilder {

    }
}
