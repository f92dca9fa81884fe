/*
 * Pairs a request carrying a subject key and a list of key strings with a reply carrying a status
 * and a message. Both are immutable, Jackson reads them through their Lombok builders, and null
 * fields are left out when written.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface RedisCacheClearDTO {

    String SUBJECT_KEY = "subject_key";

    @Builder
    @Value
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class RequestDTO {
        @JsonProperty(SUBJECT_KEY)
        String subjectKey;
        List<String> keys;
    }

    @Builder
    @Value
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class ResponseDTO {
        String status;
        String message;
    }
}
