/*
 * Immutable request for saving event records under a subject key, with a datetime and a
 * server_validation flag, built by Jackson through the Lombok builder. NON_NULL omits a null
 * records or subject_key from output. The primitive datetime and serverValidation are always
 * written and default to 0 and false when missing from input.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import syvetor.dtos.EventDTOs;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = SaveEventRequest.SaveEventRequestBuilder.class)
@Value
@Builder
public final class SaveEventRequest {

    List<EventDTOs.EventDTO> records;

    String subject_key;

    long datetime;

    @JsonProperty("server_validation")
    boolean serverValidation;

    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class SaveEventRequestBuilder {
    }
}
