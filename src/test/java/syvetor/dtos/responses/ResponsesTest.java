/*
 * Checks how cache, order, query, error and WIP response DTOs are read and written: which keys
 * they accept or ignore, which they leave out on write, and how the query responses flatten their
 * result lists into tags, subject mappings, definitions and first records.
 */
package syvetor.dtos.responses;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import play.libs.Json;

class ResponsesTest {
    static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void cacheKeyAndOrgProfileAreRead() throws Exception {
        CacheDTOs.CacheKeyDTO key = MAPPER.readValue("{\"subjectKey\":\"sk\",\"wipSubject\":\"line-7\",\"ctxKey\":\"red_S1_M\","
                + "\"wipType\":\"sewing_line\",\"ttl\":60}", CacheDTOs.CacheKeyDTO.class);
        assertEquals("red_S1_M", key.getCtxKey());
        // ttl is accepted on read but left out on write, so the output carries only the four keys
        // shown.
        assertEquals("{\"subjectKey\":\"sk\",\"wipSubject\":\"line-7\",\"ctxKey\":\"other\",\"wipType\":\"sewing_line\"}",
                MAPPER.writeValueAsString(key.toBuilder().ctxKey("other").build()));
        // Unknown keys such as plan are ignored, and snake_case keys such as rtt_method and
        // real_time_wip map to camelCase getters.
        CacheDTOs.OrgProfile profile = MAPPER.readValue("{\"time_zone\":\"Asia/Colombo\",\"data_source\":\"wip_events\","
                + "\"wip_starting_date\":\"2026-01-01\",\"rtt_method\":\"avg\",\"real_time_wip\":true,\"plan\":\"x\"}",
                CacheDTOs.OrgProfile.class);
        assertEquals("Asia/Colombo", profile.getTimeZone());
        assertEquals("avg", profile.getRttMethod());
        assertTrue(profile.isRealTimeWip());
        // defaultShift is absent from the JSON and reads as false.
        assertFalse(profile.isDefaultShift());
    }

    @Test
    void orderDetailsAreRead() throws Exception {
        OrderDetailsDTOs.OrderItemInfo item = MAPPER.readValue("{\"deliveryDate\":\"2026-12-20\",\"orderFields\":{\"style\":\"S1\"},"
                + "\"orderValues\":{\"qty\":120.5},\"buyer\":\"b\"}", OrderDetailsDTOs.OrderItemInfo.class);
        assertEquals(Map.of("qty", 120.5), item.getOrderValues());
        // auxiliaryFields was not given and is left out on write.
        assertFalse(MAPPER.valueToTree(item).has("auxiliaryFields"));
        // shippingQty 1.5 is accepted alongside the integer actualQty 2.
        assertEquals(2, MAPPER.readValue("{\"orderFields\":{},\"shippingQty\":1.5,\"actualQty\":2}",
                OrderDetailsDTOs.ActualItemDTO.class).getActualQty());
        assertEquals(7, MAPPER.readValue("{\"actualShippingQuantity\":9,\"fulfilledQuantity\":7}",
                OrderDetailsDTOs.OrderQtyCacheItem.class).getFulfilledQuantity());
        assertEquals("sk", MAPPER.readValue("{\"subjectKey\":\"sk\"}", OrderDetailsDTOs.SubjectKey.class).getSubjectKey());
        // SubjectKey rejects the unknown key x with UnrecognizedPropertyException.
        assertThrows(UnrecognizedPropertyException.class,
                () -> MAPPER.readValue("{\"subjectKey\":\"sk\",\"x\":1}", OrderDetailsDTOs.SubjectKey.class));
    }

    @Test
    void orderSequenceIsTheFirstResultsTags() throws Exception {
        // Parsed through Play's Json helper, the response keeps only the first result's buz_tags,
        // so size from the second result is dropped.
        QueryResponses.OrderSequence sequence = Json.fromJson(Json.parse("{\"status\":\"ok\",\"result\":["
                + "{\"buz_tags\":[{\"key\":\"color\",\"order\":1},{\"key\":\"style\"}]},{\"buz_tags\":[{\"key\":\"size\"}]}]}"),
                QueryResponses.OrderSequence.class);
        assertEquals(2, sequence.getBuzTags().size());
        assertEquals("color", sequence.getBuzTags().get(0).getKey());
        assertEquals("style", sequence.getBuzTags().get(1).getKey());
        // The written form holds only buz_tags, each with just its key; the order value is not
        // written.
        assertEquals("{\"buz_tags\":[{\"key\":\"color\"},{\"key\":\"style\"}]}", MAPPER.writeValueAsString(sequence));
        // An empty result list and a missing result both give an empty list, not null.
        for (String empty : List.of("{\"status\":\"ok\",\"result\":[]}", "{\"status\":\"ok\"}")) {
            assertEquals(List.of(), MAPPER.readValue(empty, QueryResponses.OrderSequence.class).getBuzTags());
        }
    }

    @Test
    void wipSubjectMappingIsKeyedBySubjectAndType() throws Exception {
        QueryResponses.FlattenedWipSubMapping mapping = MAPPER.readValue("{\"status\":\"ok\",\"result\":[{\"_id\":\"x\","
                + "\"wip_subj\":[{\"src_sub\":\"line-7\",\"wip_type\":\"sewing_line\",\"dst_sub\":\"f1\"},"
                + "{\"src_sub\":\"line-7\",\"wip_type\":\"cutting\"}]}]}", QueryResponses.FlattenedWipSubMapping.class);
        var subjects = mapping.getWipSubMappingMap();
        // Keys join src_sub and wip_type with an underscore, so line-7 yields two entries; the
        // cutting entry has no dst_sub and is still kept.
        assertEquals(Set.of("line-7_sewing_line", "line-7_cutting"), subjects.keySet());
        assertEquals("cutting", subjects.get("line-7_cutting").getWipType());
        // Empty or missing results give an empty map.
        for (String empty : List.of("{\"status\":\"ok\",\"result\":[]}", "{\"status\":\"ok\"}")) {
            assertEquals(Map.of(), MAPPER.readValue(empty, QueryResponses.FlattenedWipSubMapping.class).getWipSubMappingMap());
        }
    }

    @Test
    void wipDefinitionIsFlattenedAcrossAllItsLists() throws Exception {
        QueryResponses.FlattenedWipDefinition definition = MAPPER.readValue("{\"status\":\"ok\",\"result\":[{\"list\":["
                + "{\"wip_key\":\"K1\",\"in\":[{\"events\":[\"cut\",\"bundle\"],\"subject_pattern\":\"p.in\"}],"
                + "\"out\":[{\"events\":[\"sew\"],\"subject_pattern\":\"p.out\"}],"
                + "\"clear\":[{\"events\":[\"ship\"],\"subject_pattern\":\"p.clear\"}],"
                + "\"pending_in\":[{\"events\":[\"cut\"],\"subject_pattern\":\"p.pending\"}]},"
                + "{\"wip_key\":\"K2\",\"out\":[{\"events\":[\"sew\"],\"subject_pattern\":\"q.out\"}]}]}]}",
                QueryResponses.FlattenedWipDefinition.class);
        // Each event in each list maps wip_key_event to that list's subject_pattern. cut appears
        // under both in and pending_in for K1, and the map keeps p.pending; K2 adds only its out
        // entry.
        assertEquals(Map.of("K1_cut", "p.pending", "K1_bundle", "p.in", "K1_sew", "p.out", "K1_ship", "p.clear",
                "K2_sew", "q.out"), definition.getWipDefinition());
    }

    @Test
    void orgProfileAndSettlementTimeResponsesAreRead() throws Exception {
        QueryResponses.OrgProfileResponse org = MAPPER.readValue("{\"status\":\"ok\",\"result\":[{\"_id\":\"o1\",\"data\":"
                + "{\"time_zone\":\"UTC\",\"data_source\":\"wip_events\",\"real_time_wip\":true,\"name\":\"n\"}}]}",
                QueryResponses.OrgProfileResponse.class);
        // The _id key is read as id, data's snake_case keys map to camelCase getters, and the
        // unknown key name is ignored.
        assertEquals("o1", org.getResult().get(0).getId());
        assertEquals("wip_events", org.getResult().get(0).getData().getDataSource());
        assertTrue(org.getResult().get(0).getData().isRealTimeWip());

        QueryResponses.SettlementTimeResponse settlement = MAPPER.readValue("{\"data\":[{\"timestamp\":\"t0\",\"result\":"
                + "{\"maxTime\":\"t2\",\"minTime\":\"t1\"}}]}", QueryResponses.SettlementTimeResponse.class);
        // maxTime and minTime are read as plain strings.
        assertEquals("t2", settlement.getData().get(0).getResult().getMaxTime());
        assertEquals("t1", settlement.getData().get(0).getResult().getMinTime());
    }

    @Test
    void serviceErrorIsWrittenAndReadUnderError() throws Exception {
        // The message is written and read under the single key error.
        assertEquals("{\"error\":\"not found\"}", MAPPER.writeValueAsString(new ServiceError("not found")));
        assertEquals("not found", MAPPER.readValue("{\"error\":\"not found\"}", ServiceError.class).getERROR());
    }

    @Test
    void wipResponsesCarryTheirRecordsAndCounts() throws Exception {
        WIPDTOs.WIPInResponse in = MAPPER.readValue("{\"data\":[{\"wip_in\":4},{\"wip_in\":9}],\"status\":\"ok\"}",
                WIPDTOs.WIPInResponse.class);
        // getFirstRecord returns the first map in data; empty or missing data give an empty map.
        assertEquals(Map.of("wip_in", 4), in.getFirstRecord());
        assertEquals(Map.of(), MAPPER.readValue("{\"data\":[]}", WIPDTOs.WIPInResponse.class).getFirstRecord());
        assertEquals(Map.of(), MAPPER.readValue("{}", WIPDTOs.WIPInResponse.class).getFirstRecord());

        WIPResponse response = MAPPER.readValue("{\"data\":[{\"bctx_key\":\"b1\",\"subject\":\"line-7\",\"wip_type\":"
                + "\"sewing_line\",\"wip_in\":12,\"wip_out\":5,\"wip_out_pen\":2,\"age\":3}]}", WIPResponse.class);
        WIPValue value = response.getData().get(0);
        // wip_in, wip_out and wip_out_pen read as 12, 5 and 2.
        assertEquals(List.of(12, 5, 2), List.of(value.getWipIn(), value.getWipOut(), value.getWipOutPen()));
        JsonNode written = MAPPER.valueToTree(response);
        assertEquals("b1", written.at("/data/0/bctx_key").asText());
        // Writing and then reading back gives an equal response, with snake_case keys such as
        // bctx_key.
        assertEquals(response, MAPPER.readValue(written.toString(), WIPResponse.class));
    }
}
