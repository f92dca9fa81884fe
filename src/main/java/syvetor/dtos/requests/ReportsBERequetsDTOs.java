/*
 * Immutable request shapes that Jackson builds from JSON: a SearchRequest carries a subject key
 * and Request entries, each Request carries an id and key/value RequestArgs, and a Filter groups
 * FilterItem entries under a type. Lombok generates the getters and builders, and each empty
 * nested builder, bound through @JsonDeserialize, receives the field values from Jackson.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

public interface ReportsBERequetsDTOs {

    @JsonDeserialize(builder = SearchRequest.SearchRequestBuilder.class)
    @Value
    @Builder
    class SearchRequest {

        String subject_key;

        List<Request> requests;

        /**
         * An empty prefix makes Jackson call Lombok's unprefixed builder methods, such as
         * subject_key(...), so JSON property names must match the field names exactly.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class SearchRequestBuilder {
        }
    }

    @JsonDeserialize(builder = Request.RequestBuilder.class)
    @Value
    @Builder
    class Request {

        String req_id;

        List<RequestArgs> req_args;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class RequestBuilder {
        }
    }

    @JsonDeserialize(builder = RequestArgs.RequestArgsBuilder.class)
    @Value
    @Builder
    class RequestArgs {

        String key;
        /**
         * Typed Object, so Jackson fills it with a String, number, boolean, List or Map depending
         * on the JSON value.
         */
        Object value;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class RequestArgsBuilder {
        }
    }

    @JsonDeserialize(builder = Filter.FilterBuilder.class)
    @Value
    @Builder
    class Filter {

        String type;
        List<FilterItem> fields;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FilterBuilder {
        }
    }

    @JsonDeserialize(builder = FilterItem.FilterItemBuilder.class)
    @Value
    @Builder
    class FilterItem {

        String type;
        String dimension;
        String value;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FilterItemBuilder {
        }
    }
}
