/*
 * Holds the result of validating one event as an immutable value that Jackson maps to snake_case
 * JSON, leaving out null fields at the top level. Jackson reads it back through Lombok builders
 * whose setters have no prefix. A failed result carries a FailureInfo, which can carry a
 * PPTFailureInfo with per-piece-tag detail. The static factories build failed results straight
 * from an EventDTO. The FailureInfo factories turn a failure or quantity-validation type into that
 * detail.
 */
package syvetor.dtos;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.Wither;

import syvetor.dtos.utils.serializationutils.DateTimeSerializationUtils;

import org.joda.time.DateTime;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL;

@Value
@Builder
@JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(NON_NULL)
@Wither
@JsonDeserialize(builder = EventValidation.EventValidationBuilder.class)
public class EventValidation {

    public enum FailureType {
        WIP_VALIDATION,
        SHIPPABLE_QTY_VALIDATION,
        PER_PIECE_TAG_VALIDATION,
        SOURCE_EVENT_VALIDATION,
        DELAYED_EVENT_VALIDATION,
        UNKNOWN
    }

    public enum PPTValidationType {
        INVALID_UNDO, ORIGINAL_UNDO_EVENT_NOTFOUND, DUPLICATE_EVENT, TAG_NEVER_SCANNED, INVALID_ROUND_ON_TOP_OF_DEFECTIVE, INVALID_PROCESS_ON_TOP_OF_DEFECTIVES, CURRENT_PROCESS_NOT_FOUND_IN_CONFIG, PREVIOUS_STATE_NOT_FOUND, INVALID_EVENT_FOR_PREVIOUS_STATE, MASTER_BUNDLE_NOT_OUT_OF_CUTBANK_OUT
    }

    String mi;
    String v_id;
    String pt_id;
    boolean valid;
    FailureInfo failureInfo;
    int value;
    int event_value;
    String event_name;
    int cv;


    /**
     * Each parameter is bound by an explicit JSON name, so failureInfo maps to "failure_info" to
     * match the snake_case naming of the fields.
     */
    @JsonCreator
    public EventValidation(@JsonProperty("mi")String mi, @JsonProperty("v_id")String v_id, @JsonProperty("pt_id")String pt_id, @JsonProperty("valid") boolean valid, @JsonProperty("failure_info")@JsonInclude(NON_NULL) FailureInfo failureInfo, @JsonProperty("value")int value, @JsonProperty("event_value")int event_value, @JsonProperty("event_name") String event_name, @JsonProperty("cv") int cv) {
        this.mi = mi;
        this.v_id = v_id;
        this.pt_id = pt_id;
        this.valid = valid;
        this.failureInfo = failureInfo;
        this.value = value;
        this.event_value = event_value;
        this.event_name = event_name;
        this.cv = cv;
    }

    public static EventValidation failedSewingWIPValidation(EventDTOs.EventDTO eventDTO) {
        return failedEventValidation(eventDTO, FailureType.WIP_VALIDATION);
    }
    public static EventValidation failedEventValidation(EventDTOs.EventDTO eventDTO, FailureType failureType){
        // pt_id is always the empty string, valid is false and value is 0. mi comes from the DTO
        // value's W2, and v_id from the value itself. event_value, event_name and cv come from its
        // W3. If the value, W2 or W3 is null, this throws a NullPointerException.
        return new EventValidation(eventDTO.getValue().getW2().getMi(),eventDTO.getValue().getVId(),"",false,FailureInfo.fromFailureType(failureType),0,eventDTO.getValue().getW3().getVl(),eventDTO.getValue().getW3().getNm(),eventDTO.getValue().getW3().getCv());
    }

    public static EventValidation failedSourceEventValidation(EventDTOs.EventDTO eventDTO) {
        return failedEventValidation(eventDTO, FailureType.SOURCE_EVENT_VALIDATION);
    }

    // Completed by Lombok; Jackson reads builder methods without a prefix
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class EventValidationBuilder {
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Wither
    @JsonDeserialize(builder = FailureInfo.FailureInfoBuilder.class)
    public static class FailureInfo {
        FailureType failureType;
        String reason;
        PPTFailureInfo pptFailureInfo;

        public static FailureInfo fromFailureType(FailureType input) {
            // reason is the constant's name, so WIP_VALIDATION gives reason "WIP_VALIDATION", and
            // there is no per-piece-tag detail.
            return new FailureInfo(input, input.toString(), null);
        }

        public static FailureInfo fromValidationType(TQuantityValidation tQuantityValidation) {
            // WIP and SHIPPING map to failure types. NO_VALIDATION gives null, so callers must
            // handle a null FailureInfo. A null argument throws a NullPointerException at the
            // switch.
            switch (tQuantityValidation) {
                case WIP:
                    return fromFailureType(FailureType.WIP_VALIDATION);
                case SHIPPING:
                    return fromFailureType(FailureType.SHIPPABLE_QTY_VALIDATION);
                case NO_VALIDATION:
                    return null;
            }
            // Reached only for TQuantityValidation constants not named in the switch, which also
            // yield no failure info.
            return null;
        }

        public static FailureInfo fromFailureTypeForDeDuplication(FailureType input) {
            // PER_PIECE_TAG_VALIDATION gets an empty reason, while every other type gets its name
            // as in fromFailureType. A null input passes this check and then throws on toString.
            if (FailureType.PER_PIECE_TAG_VALIDATION.equals(input)) {
                return new FailureInfo(input, "", null);
            }
            return new FailureInfo(input, input.toString(), null);
        }

        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FailureInfoBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonNaming(value = PropertyNamingStrategy.SnakeCaseStrategy.class)
    @Wither
    @JsonDeserialize(builder = PPTFailureInfo.PPTFailureInfoBuilder.class)
    public static class PPTFailureInfo {
        PPTValidationType pptValidationType;
        String department;
        String domRole;
        String lineNumber;
        String tagId;
        String eventName;
        /**
         * The paired serializer and deserializer write and read eventTime as an epoch value rather
         * than as a date string.
         */
        @JsonSerialize(using = DateTimeSerializationUtils.DateTimeAsEpochSerializer.class)
        @JsonDeserialize(using = DateTimeSerializationUtils.DateTimeFromEpochDeserializer.class)
        DateTime eventTime;
        /**
         * Boxed Short, so round can be absent (null) rather than defaulting to 0.
         */
        Short round;
        String bundleId;

        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class PPTFailureInfoBuilder {
        }
    }
}
