/*
 * Immutable Jackson-bound values for caching: a key built from subject, context and type strings,
 * and an organisation profile. Both drop unknown JSON properties instead of rejecting them.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface CacheDTOs {

  /**
   * toBuilder lets a copy of an existing key be made with only some fields changed.
   */
  @Builder(toBuilder = true)
  @Jacksonized
  @Value
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class CacheKeyDTO {
    @JsonProperty("subjectKey")
    String subjectKey;

    @JsonProperty("wipSubject")
    String wipSubject;

    @JsonProperty("ctxKey")
    String ctxKey;

    @JsonProperty("wipType")
    String wipType;
  }
  
  @Builder
  @Jacksonized
  @JsonIgnoreProperties(ignoreUnknown = true)
  @Value
  public static class OrgProfile {
    /**
     * Profile keys are snake_case, unlike the camelCase keys of CacheKeyDTO.
     */
    @JsonProperty("time_zone")
    String timeZone;

    @JsonProperty("data_source")
    String dataSource;

    @JsonProperty("wip_starting_date")
    String wipStartingDate;

    @JsonProperty("rtt_method")
    String rttMethod;

    @JsonProperty("default_shift")
    boolean defaultShift;

    @JsonProperty("real_time_wip")
    boolean realTimeWip;
  }
}
