/*
 * Stand-in for the n_data_integrations library, which no registry serves: only the members this
 * code calls, read from JSON with Jackson; unknown keys are ignored.
 */
package n_data_integrations.dtos.query_response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface OrderSequenceResponseDTOs {

    @Value
    @Builder
    @Jacksonized
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class OrderSequenceResponse {
        List<OrderSequenceBuzTags> buzTags;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class OrderSequenceBuzTags {
        String key;
    }
}
