/*
 * Immutable Jackson DTOs for building a request body. A DruidRequest carries a subject key and a
 * list of Request entries, and each Request holds an id and a list of argument objects. Requests
 * wraps the list alone, and DruidVirtualColumn describes one virtual column. Every class drops
 * null fields when written and maps camelCase fields to snake_case JSON names; it can be built
 * through a Lombok builder and has an annotated constructor for reading JSON back.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public class DruidRequestDTOs {

    public static final String GET_LATEST_WIP = "bctx_wip_6_request_2";
    public static final String GET_LATEST_WIP_IN = "bctx_wip_7_request";

    public static final String EXPRESSION = "expression";
    public static final String BCTX_KEY = "bctx_key";
    public static final String STRING = "STRING";
    public static final String SUBJECT = "subject";

    public static final String WIP_TYPE = "wip_type";

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    public static class DruidRequest {

        /**
         * Written as subject_key and left out of the JSON when null, so a builder that never sets
         * it yields only the requests field.
         */
        String subjectKey;
        List<Request> requests;

        @JsonCreator
        public DruidRequest(
            @JsonProperty("subject_key") String subjectKey,
            @JsonProperty("requests")  List<Request> requests
        ) {
            this.subjectKey = subjectKey;
            this.requests = requests;
        }
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    public static class Request {

        String reqId;
        /**
         * Written as req_args and omitted when null, while an empty list is still written as [].
         */
        List<ReqArgsDTOs.RequestArgs> reqArgs;

        @JsonCreator
        public Request(@JsonProperty("req_id") String reqId, @JsonProperty("req_args") List<ReqArgsDTOs.RequestArgs> reqArgs) {
            this.reqId = reqId;
            this.reqArgs = reqArgs;
        }
    }

    /**
     * Same shape as DruidRequest without the subject key, for bodies that carry only the request
     * list.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    public static class Requests {
        List<Request> requests;

        @JsonCreator
        public Requests(@JsonProperty("requests") List<Request> requests) {
            this.requests = requests;
        }
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    public static class DruidVirtualColumn {

        String type;
        String name;
        String expression;
        /**
         * The explicit name overrides the snake-case strategy, so this field is written as
         * outputType rather than output_type. The constructor parameter uses the same name, so
         * reading and writing agree.
         */
        @JsonProperty("outputType")
        String outputType;

        @JsonCreator
        public DruidVirtualColumn(
            @JsonProperty("type") String type,
            @JsonProperty("name") String name,
            @JsonProperty("expression") String expression,
            @JsonProperty("outputType")String outputType
        ) {
            this.type = type;
            this.name = name;
            this.expression = expression;
            this.outputType = outputType;
        }
    }
}
