/*
 * Groups immutable response shapes for WIP thresholds: a plain list, a filtered list with header
 * labels, filters and pagination, and a status message. Lombok generates each type's builder, and
 * Jackson reads JSON through that same builder, so the fields can stay final with no setters. Keys
 * are snake_case except inside the two pagination types.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import syvetor.dtos.WipThresholdsDTOs;

public interface WipThresholdsResponseDTOs {

    @EqualsAndHashCode
    @ToString
    @Getter
    @Builder(builderClassName = "WipThresholdsResponseBuilder")
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = WipThresholdsResponse.WipThresholdsResponseBuilder.class)
    public static final class WipThresholdsResponse {

        private final List<WipThresholdsDTOs.WipThresholdsLineWiseItem> wipThresholdsList;

        /**
         * The body is empty because Lombok fills in the builder; declaring it here lets the
         * Jackson annotations attach. The prefix "" makes Jackson call methods named like the
         * fields, such as wipThresholdsList(...). The builder needs its own snake_case naming so a
         * key like wip_thresholds_list finds that method.
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipThresholdsResponseBuilder {

        }

    }


    @EqualsAndHashCode
    @ToString
    @Getter
    @Builder(builderClassName = "WipThresholdsFilteredResponseBuilder")
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = WipThresholdsFilteredResponse.WipThresholdsFilteredResponseBuilder.class)
    public static final class WipThresholdsFilteredResponse {

        /**
         * Label entries, each pairing a key with a display name.
         */
        private final List<DisplayInfo> headerInfo;
        /**
         * Filters offered to the caller, while selectedFilters holds the ones applied; both use
         * the same filter type.
         */
        private final List<WipThresholdsDTOs.WipThresholdsFilters> supportedFilters;
        private final List<WipThresholdsDTOs.WipThresholdsFilters> selectedFilters;
        private final List<WipThresholdsDTOs.WipThresholdsLineWiseItem> wipThresholdsList;
        private final PaginationInfo paginationInfo;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipThresholdsFilteredResponseBuilder {

        }
    }

    @Builder
    @EqualsAndHashCode
    @ToString
    @Getter
    @JsonDeserialize(builder = PaginationInfo.PaginationInfoBuilder.class)
    public static final class PaginationInfo {

        private final Integer totalPageCount;
        private final Integer totalItems;
        private final RangeInPageInfo rangeInPage;

        @JsonPOJOBuilder(withPrefix = "")
        public static class PaginationInfoBuilder {

        }
    }

    /**
     * Also keeps camelCase keys: start and end.
     */
    @Builder
    @EqualsAndHashCode
    @ToString
    @Getter
    @JsonDeserialize(builder = RangeInPageInfo.RangeInPageInfoBuilder.class)
    public static final class RangeInPageInfo{
        private final Integer start;
        private final Integer end;

        @JsonPOJOBuilder(withPrefix = "")
        public static class RangeInPageInfoBuilder {

        }
    }

    /**
     * Carried by WipThresholdsStatusResponse to mark the outcome.
     */
    public static enum STATUS {
        SUCCESS,
        ERROR
    }


    /**
     * Because of NON_NULL, a null message is left out of the JSON; for example, status SUCCESS
     * with no message is written as {"status":"SUCCESS"}.
     */
    @AllArgsConstructor
    @EqualsAndHashCode
    @ToString
    @Getter
    @Builder(builderClassName = "WipThresholdsStatusResponseBuilder")
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = WipThresholdsStatusResponse.WipThresholdsStatusResponseBuilder.class)
    public static final class WipThresholdsStatusResponse {

        private final STATUS status;
        private final String message;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipThresholdsStatusResponseBuilder {

        }

    }

    @EqualsAndHashCode
    @ToString
    @Getter
    @Builder(builderClassName = "DisplayInfoBuilder")
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = DisplayInfo.DisplayInfoBuilder.class)
    public static final class DisplayInfo {

        private final String key;
        private final String displayName;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class DisplayInfoBuilder {

        }

    }



}
