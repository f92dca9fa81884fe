/*
 * Checks that the event DTOs read and write their short wire codes, travel inside Kafka and
 * save-request wrappers, and derive totals, sizes, packing rows and ordered context keys. EVENT is
 * the shared fixture parsed by event(), and sequence() builds an order-sequence response whose
 * single result lists the given tags.
 */
package syvetor.dtos;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import syvetor.dtos.requests.KafkaIngestionDTOs;
import syvetor.dtos.requests.SaveEventRequest;
import syvetor.dtos.responses.QueryResponses;

class EventsTest {
    static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Fixture with ctx style S1 then color red, hsk secondary, vl 3, cv 4 and one actual carrying
     * size M; later assertions depend on these values.
     */
    static final String EVENT = "{\"key\":\"k1\",\"value\":{\"v_id\":\"v1\",\"w1\":{\"dt\":5,\"tz\":\"UTC\",\"os\":1,\"src_dt\":4},"
            + "\"a\":{\"sub\":\"line-7\",\"ctx\":[{\"k\":\"style\",\"v\":\"S1\"},{\"k\":\"color\",\"v\":\"red\"}],\"aux\":{\"hsk\":\"secondary\"}},"
            + "\"w2\":{\"mi\":\"m1\"},\"ei\":{\"dt\":1,\"id\":2},"
            + "\"w3\":{\"ac\":[{\"size\":{\"name\":\"M\"}}],\"nm\":\"sewing_out\",\"vl\":3,\"cv\":4}}}";

    static EventDTOs.EventDTO event() throws Exception {
        return MAPPER.readValue(EVENT, EventDTOs.EventDTO.class);
    }

    static EventDTOs.EventWhat what(String json) throws Exception {
        return MAPPER.readValue(json, EventDTOs.EventWhat.class);
    }

    static QueryResponses.OrderSequence sequence(String... tags) throws Exception {
        // Tags are written in argument order, with a comma before every tag but the first; with no
        // tags the buz_tags array is empty.
        StringBuilder json = new StringBuilder("{\"status\":\"ok\",\"result\":[{\"buz_tags\":[");
        for (int i = 0; i < tags.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"key\":\"").append(tags[i]).append("\"}");
        }
        return MAPPER.readValue(json.append("]}]}").toString(), QueryResponses.OrderSequence.class);
    }

    @Test
    void eventIsReadAndWrittenOnItsShortWireCodes() throws Exception {
        EventDTOs.EventValueDTO value = event().getValue();
        assertEquals("v1", value.getVId());
        assertEquals(4, value.getW1().getSrcDt());
        assertEquals("red", value.getA().getCtx().get(1).getV());
        assertEquals(HSK.Secondary, value.getA().getAux().getHsk());
        assertEquals("m1", value.getW2().getMi());
        assertEquals(2, value.getEi().getId());

        JsonNode written = MAPPER.valueToTree(event());
        assertEquals("k1", written.get("key").asText());
        assertEquals("v1", written.at("/value/v_id").asText());
        assertEquals("UTC", written.at("/value/w1/tz").asText());
        assertEquals("color", written.at("/value/a/ctx/1/k").asText());
        assertEquals("secondary", written.at("/value/a/aux/hsk").asText());
        assertEquals("sewing_out", written.at("/value/w3/nm").asText());
        // EVENT gives w1 no cc, and the written tree leaves that key out instead of writing null.
        assertFalse(written.at("/value/w1").has("cc"), "null parts are left out");
    }

    @Test
    void eventsTravelAsKafkaRecordsAndSaveRequests() throws Exception {
        KafkaIngestionDTOs.KafkaIngestionDTO kafka = MAPPER.readValue("{\"records\":[" + EVENT + "]}",
                KafkaIngestionDTOs.KafkaIngestionDTO.class);
        // The Kafka record must read to a DTO equal to the lone event, field for field.
        assertEquals(event(), kafka.getRecords().get(0));

        SaveEventRequest save = MAPPER.readValue("{\"records\":[" + EVENT + "],\"subject_key\":\"sk\",\"datetime\":7,"
                + "\"server_validation\":true}", SaveEventRequest.class);
        assertTrue(save.isServerValidation());
        assertEquals(event(), save.getRecords().get(0));
        JsonNode written = MAPPER.valueToTree(save);
        assertTrue(written.get("server_validation").asBoolean());
        assertEquals("sk", written.get("subject_key").asText());
        assertEquals("v1", written.at("/records/0/value/v_id").asText());
    }

    @Test
    void eventTotalAndSizeComeFromWhat() throws Exception {
        EventDTOs.EventWhat what = event().getValue().getW3();
        // With vl 3 and cv 4 the expected total is 12, and the size is the first actual's size
        // name.
        assertEquals(12, what.getEventTotal());
        assertEquals("M", what.getSizeFromActualIfExists());
    }

    @Test
    void sizeIsEmptyWithoutAListOrASize() throws Exception {
        // Each case yields an empty string: ac as an object rather than an array, an empty array,
        // and a first actual without a size even though the second actual has one.
        assertEquals("", what("{\"ac\":{\"size\":{\"name\":\"M\"}}}").getSizeFromActualIfExists());
        assertEquals("", what("{\"ac\":[]}").getSizeFromActualIfExists());
        assertEquals("", what("{\"ac\":[{\"qty\":1},{\"size\":{\"name\":\"M\"}}]}").getSizeFromActualIfExists());
    }

    @Test
    void packingDataRowsAreKeyedByPosition() throws Exception {
        // Row values pair with the k names by position, so the third value of the second row has
        // no name and is dropped; search_id and extra never reach the rows.
        List<Map<String, String>> rows = what("{\"ac\":[{\"packing_data\":{\"search_id\":\"s\",\"extra\":1,"
                + "\"k\":[\"sku\",\"qty\"],\"v\":[[\"A1\",\"2\"],[\"B7\",\"5\",\"ignored\"]]}}]}").getPackingData();
        assertEquals(List.of(Map.of("sku", "A1", "qty", "2"), Map.of("sku", "B7", "qty", "5")), rows);
        // Null comes back when the actual has no packing_data and when ac is an object instead of
        // an array.
        assertNull(what("{\"ac\":[{\"size\":{\"name\":\"M\"}}]}").getPackingData());
        assertNull(what("{\"ac\":{\"packing_data\":{}}}").getPackingData());
    }

    @Test
    void orderedContextKeyFollowsTheTagOrderThenTheSize() throws Exception {
        EventDTOs.EventValueDTO value = event().getValue();
        // The key joins ctx values in tag order rather than ctx order, then adds the size, giving
        // red_S1_M; a tag missing from ctx, season here, is skipped.
        assertEquals("red_S1_M", value.getOrderedContextKey(sequence("color", "style")));
        assertEquals("S1_M", value.getOrderedContextKey(sequence("season", "style")));
        // Clearing ac removes the size, so the key ends after the last tag value.
        EventDTOs.EventValueDTO noSize = value.toBuilder().w3(value.getW3().toBuilder().ac(null).build()).build();
        assertEquals("red_S1", noSize.getOrderedContextKey(sequence("color", "style")));
    }

    @Test
    void baseEventAndContextPairsAreReadAndWritten() throws Exception {
        // Key order in this string follows the written order, value before key, because the whole
        // output is compared to it.
        String json = "{\"value\":{\"w1\":{\"dt\":9,\"os\":0,\"src_dt\":0},\"a\":{\"ctx\":[{\"k\":\"style\",\"v\":\"S1\"}]}},"
                + "\"key\":\"k\"}";
        BaseEventDTO base = MAPPER.readValue(json, BaseEventDTO.class);
        assertEquals(9, base.getValue().getW1().getDt());
        assertEquals(CTXDTO.builder().k("style").v("S1").build(), base.getValue().getA().getCtx().get(0));
        assertEquals(json, MAPPER.writeValueAsString(base));
        // A ctx pair with no v is written with only k.
        assertEquals("{\"k\":\"style\"}", MAPPER.writeValueAsString(CTXDTO.builder().k("style").build()));
    }
}
