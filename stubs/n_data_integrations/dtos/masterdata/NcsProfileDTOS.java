/*
 * Stand-in for the n_data_integrations library, which no registry serves: only the organisation
 * profile fields that this code reads elsewhere, read from JSON with Jackson; unknown keys are
 * ignored.
 */
package n_data_integrations.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface NcsProfileDTOS {

    @Value
    @Builder
    @Jacksonized
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class NCSProfileData {
        String timeZone;
        String dataSource;
        String wipStartingDate;
        String rttMethod;
        boolean defaultShift;
        boolean realTimeWip;
    }
}
