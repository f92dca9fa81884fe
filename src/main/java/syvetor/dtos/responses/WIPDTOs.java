/*
 * Groups a response type whose data is a list of untyped JSON objects, each a map from key to
 * value. Jackson builds it through a Lombok builder that skips unknown properties.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public interface WIPDTOs {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = WIPInResponse.WIPInResponseBuilder.class)
    @Getter
    @ToString
    @EqualsAndHashCode
    final class WIPInResponse {
        private final List<Map<String, Object>> data;

        /**
         * Gives the first map, or an empty immutable map when data is null or has no entries, so
         * an input of [] yields {}. As a public get-method it also appears as a firstRecord
         * property when Jackson serializes this class.
         */
        public Map<String, Object> getFirstRecord() {
            return data != null && data.size() > 0 ? data.get(0) : Collections.emptyMap();
        }

        @Builder
        WIPInResponse(List<Map<String, Object>> data) {
            this.data = data;
        }
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class WIPInResponseBuilder {
        }
    }
}
