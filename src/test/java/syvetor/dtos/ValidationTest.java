/*
 * Checks how failed-validation records are filled from an event, collected in a response and
 * round-tripped, how failure info follows validation and failure types, and how HSK and
 * per-piece-tag state DTOs are read and written. It reuses the event fixture from EventsTest.
 */
package syvetor.dtos;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.jupiter.api.Test;

import syvetor.dtos.EventValidation.FailureInfo;
import syvetor.dtos.EventValidation.FailureType;
import syvetor.dtos.PerPieceTagStateDTOs.PerPieceTagStatus;
import syvetor.dtos.PerPieceTagStateDTOs.PerPieceTagsStatus;
import syvetor.dtos.PerPieceTagStateDTOs.TerminatedStatus;
import syvetor.dtos.responses.EventValidationResponse;

class ValidationTest {
    static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void failedValidationsAreTakenFromTheEventAndCollected() throws Exception {
        EventDTOs.EventDTO event = EventsTest.event();
        // From the fixture, mi comes from w2, event_value from vl 3, event_name from nm and cv
        // from cv 4, with valid false and a WIP_VALIDATION failure.
        EventValidation wip = EventValidation.failedSewingWIPValidation(event);
        assertEquals("m1", wip.getMi());
        assertEquals("v1", wip.getV_id());
        assertFalse(wip.isValid());
        assertEquals(3, wip.getEvent_value());
        assertEquals("sewing_out", wip.getEvent_name());
        assertEquals(4, wip.getCv());
        assertEquals(FailureType.WIP_VALIDATION, wip.getFailureInfo().getFailureType());
        EventValidation source = EventValidation.failedSourceEventValidation(event);
        assertEquals("SOURCE_EVENT_VALIDATION", source.getFailureInfo().getReason());

        EventValidationResponse response = new EventValidationResponse();
        // Reports keep insertion order in records: the WIP failure at index 0 and the source
        // failure at index 1.
        response.addReport(wip);
        response.addReport(source);
        JsonNode written = MAPPER.valueToTree(response);
        assertEquals("WIP_VALIDATION", written.at("/records/0/failure_info/failure_type").asText());
        assertEquals("v1", written.at("/records/1/v_id").asText());
        // A written record reads back to an equal EventValidation, so the snake_case failure_info
        // survives the round trip.
        assertEquals(wip, MAPPER.readValue(written.get("records").get(0).toString(), EventValidation.class));
    }

    @Test
    void failureInfoFollowsTheQuantityValidation() {
        // WIP maps to WIP_VALIDATION, SHIPPING gives the reason SHIPPABLE_QTY_VALIDATION, and
        // NO_VALIDATION gives null rather than an empty info.
        assertEquals(FailureType.WIP_VALIDATION, FailureInfo.fromValidationType(TQuantityValidation.WIP).getFailureType());
        assertEquals("SHIPPABLE_QTY_VALIDATION", FailureInfo.fromValidationType(TQuantityValidation.SHIPPING).getReason());
        assertNull(FailureInfo.fromValidationType(TQuantityValidation.NO_VALIDATION));
        EventValidation valid = EventValidation.builder().v_id("v1").valid(true).build();
        // A valid record without failure info leaves failure_info out of the JSON.
        assertFalse(MAPPER.valueToTree(valid).has("failure_info"));
    }

    @Test
    void deduplicationLeavesThePerPieceTagReasonEmpty() {
        // The per-piece-tag type gets an empty reason here, while WIP_VALIDATION keeps its name as
        // the reason.
        assertEquals("", FailureInfo.fromFailureTypeForDeDuplication(FailureType.PER_PIECE_TAG_VALIDATION).getReason());
        assertEquals("WIP_VALIDATION", FailureInfo.fromFailureTypeForDeDuplication(FailureType.WIP_VALIDATION).getReason());
    }

    @Test
    void perPieceTagEventTimeTravelsAsEpochMillis() throws Exception {
        DateTime time = new DateTime(1700000000000L);
        FailureInfo info = FailureInfo.fromFailureType(FailureType.PER_PIECE_TAG_VALIDATION)
                .withPptFailureInfo(EventValidation.PPTFailureInfo.builder()
                        .pptValidationType(EventValidation.PPTValidationType.DUPLICATE_EVENT)
                        .tagId("t1").eventTime(time).round((short) 2).build());
        JsonNode written = MAPPER.valueToTree(info);
        // eventTime is written as a JSON number of epoch millis, 1700000000000 here, not as a date
        // string.
        assertTrue(written.at("/ppt_failure_info/event_time").isNumber());
        assertEquals(1700000000000L, written.at("/ppt_failure_info/event_time").asLong());
        FailureInfo read = MAPPER.readValue(written.toString(), FailureInfo.class);
        // The instant is compared by its millis, and the remaining fields are compared with
        // eventTime cleared on both sides.
        assertEquals(time.getMillis(), read.getPptFailureInfo().getEventTime().getMillis());
        assertEquals(info.getPptFailureInfo().withEventTime(null), read.getPptFailureInfo().withEventTime(null));
    }

    @Test
    void hskIsWrittenAsItsTextAndOnlyThatTextIsRead() throws Exception {
        // HSK constants serialize to lower-case text such as secondary1.
        assertEquals("\"secondary1\"", MAPPER.writeValueAsString(HSK.Secondary1));
        assertEquals(HSK.Septenvigenary, HSK.fromString("septenvigenary"));
        assertEquals(HSK.Tertiary, MAPPER.readValue("\"tertiary\"", HSK.class));
        // fromString matches that text exactly, so Primary with a capital fails; read through
        // Jackson, the same failure surfaces as InvalidFormatException.
        assertThrows(IllegalArgumentException.class, () -> HSK.fromString("Primary"));
        assertThrows(InvalidFormatException.class, () -> MAPPER.readValue("\"Primary\"", HSK.class));
    }

    @Test
    void perPieceTagRequestsAndStatusesAreReadAndWritten() throws Exception {
        // These per-piece-tag DTOs use camelCase keys such as subjectKey and tagIds, not
        // snake_case.
        PerPieceTagStateDTOs.PerPieceTagStateRequestDTO request = MAPPER.readValue(
                "{\"subjectKey\":\"sk\",\"tagIds\":[\"t1\",\"t2\"]}", PerPieceTagStateDTOs.PerPieceTagStateRequestDTO.class);
        assertEquals(List.of("t1", "t2"), request.getTagIds());
        assertTrue(MAPPER.readValue("{\"hasStarted\":true}",
                PerPieceTagStateDTOs.PerPieceTagsFlowStartCheckResponseDTO.class).getHasStarted());

        PerPieceTagsStatus status = PerPieceTagsStatus.fromPerPieceTagStatusList(List.of(
                PerPieceTagStatus.fromSearchIdAndStatusInfo("s1", TerminatedStatus.TERMINATED, null),
                PerPieceTagStatus.fromSearchIdAndStatusInfo("s2", TerminatedStatus.UN_KNOWN, "no flow")));
        JsonNode written = MAPPER.valueToTree(status);
        // Each status nests its terminated status and error under perPieceTagStatusInfo; the
        // TERMINATED entry is given a null error.
        assertEquals("TERMINATED", written.at("/perPieceTagsStatusList/0/perPieceTagStatusInfo/terminatedStatus").asText());
        assertEquals("no flow", written.at("/perPieceTagsStatusList/1/perPieceTagStatusInfo/error").asText());
        assertEquals(status, MAPPER.readValue(written.toString(), PerPieceTagsStatus.class));
    }

    @Test
    void perPieceTagRequestWithoutTagIdsIsRefused() {
        // Without tagIds the object cannot be created, and Jackson reports
        // ValueInstantiationException; a null terminated status throws NullPointerException
        // straight from the factory.
        assertThrows(ValueInstantiationException.class, () -> MAPPER.readValue("{\"subjectKey\":\"sk\"}",
                PerPieceTagStateDTOs.PerPieceTagsFlowStartCheckRequestDTO.class));
        assertThrows(NullPointerException.class, () -> PerPieceTagStatus.fromSearchIdAndStatusInfo("s1", null, null));
    }
}
