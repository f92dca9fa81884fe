/*
 * Stand-in for the n_data_integrations library, which no registry serves: only the members this
 * code calls, read from JSON with Jackson; unknown keys are ignored.
 */
package n_data_integrations.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface WIPDefinationDTOs {

    @Value
    @Builder
    @Jacksonized
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class WIPDefinationData {
        String wipKey;
        List<WIPDefinationEntry> in;
        List<WIPDefinationEntry> out;
        List<WIPDefinationEntry> clear;
        List<WIPDefinationEntry> pendingIn;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class WIPDefinationEntry {
        List<String> events;
        String subjectPattern;
    }
}
