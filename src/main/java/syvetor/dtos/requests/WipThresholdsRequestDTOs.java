/*
 * Immutable request bodies for WIP threshold operations: a subject list, a paged filter query, and
 * a batch add/edit tagged with a source type. Jackson reads snake_case keys through the Lombok
 * builders.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import syvetor.dtos.WipThresholdsDTOs;

public interface WipThresholdsRequestDTOs {
  @Builder
  @Jacksonized
  @Value
  @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
  class WipThresholdsListRequest {
    @NonNull List<String> subjectsList;
  }

  @Builder
  @Jacksonized
  @Value
  @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
  class WipThresholdsFilteredRequest {
    @NonNull List<WipThresholdsDTOs.WipThresholdsFilters> selectedFilters;
    @NonNull Integer pageNo;
    @NonNull Integer pageSize;
  }

  @Builder
  @Jacksonized
  @Value
  @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
  class WipThresholdsAddEditRequest {
    @NonNull List<WipThresholdsDTOs.WipThresholdsLineWiseItem> wipThresholdsList;
    @NonNull String sourceType;
  }

}
