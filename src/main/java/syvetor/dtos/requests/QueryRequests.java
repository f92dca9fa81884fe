/*
 * Holds JSON key names and three immutable, builder-backed DTOs for batched queries. A Requests
 * wrapper lists Request entries, each pairing an id with its argument list, and RequestItemDTO is
 * a standalone key/value pair. Null fields are omitted on output.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface QueryRequests {

    String KEY = "key";
    String VALUE = "value";
    String REQ_ID = "req_id";
    String REQ_ARGS = "req_args";
    String REQUESTS = "requests";
    String GET_LATEST_SETTLEMENT_TIME = "get_last_settlement_time_request";

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class Requests {
        @JsonProperty(REQUESTS)
        private List<Request> requests;
    }

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class Request {
        @JsonProperty(REQ_ID)
        private String reqId;
        @JsonProperty(REQ_ARGS)
        private List<ReqArgsDTOs.RequestArgs> reqArgs;
    }

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class RequestItemDTO {
        @JsonProperty(KEY)
        String key;
        /**
         * Typed as Object, so a number is written as 5 and a list as an array, while reading gives
         * generic Jackson types such as Map or List.
         */
        @JsonProperty(VALUE)
        Object value;
    }
}
