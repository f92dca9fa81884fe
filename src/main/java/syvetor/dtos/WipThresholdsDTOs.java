/*
 * Holds the line-wise WIP threshold item and the key-to-values filter that threshold requests and
 * responses carry. Each is immutable and built through a Lombok builder, which Jackson also uses
 * to read JSON, with snake_case wire names such as wip_type.
 */
package syvetor.dtos;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * Items carried by the WIP thresholds requests and responses.
 */
public interface WipThresholdsDTOs {
  @Builder
  @Jacksonized
  @Value
  @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
  class WipThresholdsFilters {
    String key;
    List<String> values;
  }

  @Builder
  @Jacksonized
  @Value
  @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
  class WipThresholdsLineWiseItem {
    String subject;
    String wipType;
    Integer threshold;
  }
}
