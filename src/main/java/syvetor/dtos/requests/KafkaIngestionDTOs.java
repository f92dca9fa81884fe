/*
 * Immutable Jackson DTOs for a Kafka ingestion payload: KafkaIngestionDTO wraps a list of event
 * records, and KafkaEventDTO pairs a string key with an event value. Both are built through Lombok
 * builders and written without null fields.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;
import syvetor.dtos.EventDTOs;

public interface KafkaIngestionDTOs {

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    class KafkaIngestionDTO {
       List<EventDTOs.EventDTO> records;

       KafkaIngestionDTO(List<EventDTOs.EventDTO> records) {
              this.records = records;
       }
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(value = JsonInclude.Include.NON_NULL)
    final class KafkaEventDTO {
        String key;
        /**
         * No naming strategy applies here, so the fields keep their Java names, key and value, in
         * the JSON.
         */
        EventDTOs.EventValueDTO value;

        KafkaEventDTO(String key, EventDTOs.EventValueDTO value) {
            this.key = key;
            this.value = value;
        }
    }

}
