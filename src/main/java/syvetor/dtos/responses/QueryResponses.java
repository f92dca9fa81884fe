/*
 * Declares the immutable JSON shapes of several query responses, which Jackson reads and writes.
 * Most replies share one envelope: a status string plus a result list. Each item in that list
 * carries an "_id" and a payload type from the masterdata or query_response DTO packages. Lombok's
 * @Value makes every field private final with no setters, so most types are read through their
 * builders, while the three flattened types hand reading to named custom deserializers. The shared
 * string constants fix each JSON key, so renaming a Java field does not change the wire format.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;
import n_data_integrations.dtos.masterdata.NcsProfileDTOS;
import n_data_integrations.dtos.masterdata.WIPDefinationDTOs;
import n_data_integrations.dtos.query_response.OrderSequenceResponseDTOs;
import n_data_integrations.dtos.query_response.WIPSubjectResponseDTOs;

/**
 * Fields in an interface are implicitly public, static and final, so the static final modifiers
 * below change nothing, and every nested class can use the key names unqualified.
 */
public interface QueryResponses {

    static final String LIST = "list";
    static final String DATA = "data";
    static final String STATUS = "status";
    static final String RESULT = "result";
    /**
     * The snake case strategy would derive plain "id" from a field named id, so only this explicit
     * name matches the underscored key.
     */
    static final String ID = "_id";
    static final String WIP_SUBJ = "wip_subj";

    /* -------------------------------------------------------
                    WIP_SUBJ Query Response
        ------------------------------------------------ */
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = WipSubjectsResponse.WipSubjectsResponseBuilder.class)
    public static class WipSubjectsResponse {
        @JsonProperty(STATUS)
        String status;
        @JsonProperty(RESULT)
        List<WipSubjectsResult> result;

        /**
         * withPrefix "" is required because Lombok names builder methods after the fields, as in
         * status(...) and result(...). Jackson's default expects a "with" prefix and would find no
         * matching methods. A key missing from the JSON leaves that field null in the built
         * object.
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipSubjectsResponseBuilder {
        }
    }

    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = WipSubjectsResult.WipSubjectsResultBuilder.class)
    public static class WipSubjectsResult {
        @JsonProperty(ID)
        String id;
        /**
         * The snake case strategy alone would write this field as "wip_subjects", so the WIP_SUBJ
         * constant is what ties it to the "wip_subj" key.
         */
        @JsonProperty(WIP_SUBJ)
        List<WIPSubjectResponseDTOs.WIPSubjects> wipSubjects;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipSubjectsResultBuilder {
        }
    }


    /* -------------------------------------------------------
                            NCS Org Query Reponse
        ------------------------------------------------ */
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = OrgProfileResponse.OrgProfileResponseBuilder.class)
    public static class OrgProfileResponse {
        @JsonProperty(STATUS)
        String status;
        @JsonProperty(RESULT)
        List<OrgProfileResult> result;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class OrgProfileResponseBuilder {
        }
    }

    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = OrgProfileResult.OrgProfileResultBuilder.class)
    public static class OrgProfileResult {
        @JsonProperty(ID)
        String id;
        /**
         * Unlike the WIP subject result, which holds a list, each organisation result carries a
         * single profile object under "data".
         */
        @JsonProperty(DATA)
        NcsProfileDTOS.NCSProfileData data;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class OrgProfileResultBuilder {
        }
    }

    /* Wip-Sub Mapping Data */
    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(using = WipSubMappingDeserializeHelper.WipSubMappingDeserializer.class)
    public static class FlattenedWipSubMapping {
        /**
         * Reading goes through the custom deserializer named above rather than through field
         * matching, so this "data" name governs written output.
         */
        @JsonProperty(DATA)
        Map<String, WIPSubjectResponseDTOs.WIPSubjects> wipSubMappingMap;
    }


    /* Wip Definition */
    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(using = WipDefDeserializeHelper.WipDefDeserializer.class)
    public static class FlattenedWipDefinition {
        /**
         * As with the WIP subject mapping, a custom deserializer fills this string-to-string map,
         * and the map is written back under "data".
         */
        @JsonProperty(DATA)
        Map<String, String> wipDefinition;

    }

    /**
     * WIP definitions arrive two levels deep: this envelope's result list holds WipDefinitionList
     * items, and each of those wraps the actual definition records.
     */
    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = WipDefinitionResponse.WipDefinitionResponseBuilder.class)
    public static class WipDefinitionResponse {
        @JsonProperty(STATUS)
        String status;
        @JsonProperty(RESULT)
        List<WipDefinitionList> result;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipDefinitionResponseBuilder {
        }
    }

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = WipDefinitionList.WipDefinitionListBuilder.class)
    public static class WipDefinitionList {
        /**
         * Here the payload sits under "list" and has no "_id" beside it, unlike the other result
         * item types.
         */
        @JsonProperty(LIST)
        List<WIPDefinationDTOs.WIPDefinationData> wipDefinitions;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class WipDefinitionListBuilder {
        }
    }

    // SETTLEMENT TIME

    static final String MAX_TIME = "maxTime";
    static final String MIN_TIME = "minTime";
    static final String TIMESTAMP = "timestamp";

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = SettlementTimeResponse.SettlementTimeResponseBuilder.class)
    public static class SettlementTimeResponse {
        /**
         * Settlement replies have no status envelope: "data" holds the list directly, and each
         * entry pairs a timestamp with a min/max result.
         */
        @JsonProperty(DATA)
        List<SettlementTimeData> data;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class SettlementTimeResponseBuilder {
        }
    }

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = SettlementTimeData.SettlementTimeDataBuilder.class)
    public static class SettlementTimeData {
        /**
         * The timestamp stays a raw string, and no format is checked when it is read.
         */
        @JsonProperty(TIMESTAMP)
        String timestamp;
        @JsonProperty(RESULT)
        SettlementTimeResult result;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class SettlementTimeDataBuilder {
        }
    }

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = SettlementTimeResult.SettlementTimeResultBuilder.class)
    public static class SettlementTimeResult {
        /**
         * Both bounds are also kept as plain strings, so nothing here compares or orders them.
         */
        @JsonProperty(MAX_TIME)
        String maxTime;
        @JsonProperty(MIN_TIME)
        String minTime;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class SettlementTimeResultBuilder {
        }
    }

    // Order-Sequence Response

    @Builder
    @Value
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(using = OrderSequenceDeserializeHelper.OrderSequenceDeserializer.class)
    public static class OrderSequence {
        /**
         * The literal "buz_tags" is the same key snake case would derive from buzTags, so the
         * explicit name only guards the key against a field rename.
         */
        @JsonProperty("buz_tags")
        List<OrderSequenceResponseDTOs.OrderSequenceBuzTags> buzTags;
    }

    /**
     * This class shares its simple name with the DTO type in its result list. Inside this class,
     * an unqualified OrderSequenceResponse would mean this class itself, so the element type must
     * stay qualified as OrderSequenceResponseDTOs.OrderSequenceResponse.
     */
    @Builder
    @Value
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = OrderSequenceResponse.OrderSequenceResponseBuilder.class)
    public static class OrderSequenceResponse {
        @JsonProperty(STATUS)
        String status;
        @JsonProperty(RESULT)
        List<OrderSequenceResponseDTOs.OrderSequenceResponse> result;

        /**
         * The builder is left empty, like the others: Lombok fills in its methods, and the
         * annotations only tell Jackson how to call them.
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class OrderSequenceResponseBuilder {

        }
    }


}
