/*
 * Checks that a WIP definition reads with server validation forced on and derives its validation
 * subject, that WIP updates read context pairs and skip unknown keys, and that threshold requests
 * and responses keep their values through Jackson.
 */
package syvetor.dtos;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import java.util.List;

import org.junit.jupiter.api.Test;

import syvetor.dtos.requests.WipThresholdsRequestDTOs;
import syvetor.dtos.responses.WipThresholdsResponseDTOs;

class WipTest {
    static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Builds a definition JSON around the given subject pattern, always with
     * server_wip_validation_enabled false and datetime 3.
     */
    static WipDefinition definition(String pattern) throws Exception {
        return MAPPER.readValue("{\"wip_type\":\"sewing_line\",\"wip_key\":\"K1\",\"subject_pattern\":\"" + pattern
                + "\",\"server_wip_validation_enabled\":false,\"datetime\":3}", WipDefinition.class);
    }

    @Test
    void wipDefinitionIsReadWithServerValidationAlwaysOn() throws Exception {
        WipDefinition definition = definition("f1.section.s2.section.line");
        assertEquals("K1", definition.getWip_key());
        assertEquals(3, definition.getDatetime());
        // The getter returns true even though the JSON says false.
        assertTrue(definition.isServer_wip_validation_enabled());
        // f1.section.s2.section.line gives f1.section, while f1.line comes back unchanged.
        assertEquals("f1.section", definition.getWipValidationSubject());
        assertEquals("f1.line", definition("f1.line").getWipValidationSubject());
    }

    @Test
    void wipUpdateIsReadWithContextPairsAndUnknownKeysIgnored() throws Exception {
        // source is not a known field and is ignored; eventIdentityTime is absent and stays null.
        WipUpdateDTOs.WipUpdateDTO update = MAPPER.readValue("{\"subjectKey\":\"sk\",\"wipSubject\":\"line-7\","
                + "\"ctxArray\":[{\"k\":\"style\",\"v\":\"S1\"}],\"wipType\":\"sewing_line\",\"eventType\":\"IN\","
                + "\"qty\":3,\"eventTime\":10,\"source\":\"scanner\"}", WipUpdateDTOs.WipUpdateDTO.class);
        assertEquals(WipUpdateDTOs.CtxItem.builder().key("style").value("S1").build(), update.getCtxArray().get(0));
        // The event type IN equals the class's WIP_IN_EVENT_TYPE constant.
        assertEquals(WipUpdateDTOs.WipUpdateDTO.WIP_IN_EVENT_TYPE, update.getEventType());
        assertEquals(3, update.getQty());
        assertEquals(10L, update.getEventTime());
        assertNull(update.getEventIdentityTime());
    }

    @Test
    void wipThresholdsRequestsAndResponsesKeepTheirValues() throws Exception {
        String filtered = "{\"selected_filters\":[{\"key\":\"floor\",\"values\":[\"F1\",\"F2\"]}],\"page_no\":2,\"page_size\":20}";
        WipThresholdsRequestDTOs.WipThresholdsFilteredRequest request =
                MAPPER.readValue(filtered, WipThresholdsRequestDTOs.WipThresholdsFilteredRequest.class);
        assertEquals(List.of("F1", "F2"), request.getSelectedFilters().get(0).getValues());
        // Comparing trees checks that writing gives back the same keys and values, snake_case
        // included, whatever the key order.
        assertEquals(MAPPER.readTree(filtered), MAPPER.valueToTree(request));

        String addEdit = "{\"wip_thresholds_list\":[{\"subject\":\"line-7\",\"wip_type\":\"sewing_line\",\"threshold\":40}],"
                + "\"source_type\":\"manual\"}";
        WipThresholdsRequestDTOs.WipThresholdsAddEditRequest edit =
                MAPPER.readValue(addEdit, WipThresholdsRequestDTOs.WipThresholdsAddEditRequest.class);
        assertEquals(40, edit.getWipThresholdsList().get(0).getThreshold());
        assertEquals(MAPPER.readTree(addEdit), MAPPER.valueToTree(edit));

        // The response reuses the filters and items read above and adds a pagination of 21 items.
        WipThresholdsResponseDTOs.WipThresholdsFilteredResponse response = WipThresholdsResponseDTOs.WipThresholdsFilteredResponse
                .builder()
                .selectedFilters(request.getSelectedFilters())
                .wipThresholdsList(edit.getWipThresholdsList())
                .paginationInfo(WipThresholdsResponseDTOs.PaginationInfo.builder().totalItems(21).build())
                .build();
        JsonNode written = MAPPER.valueToTree(response);
        assertEquals("F2", written.at("/selected_filters/0/values/1").asText());
        assertEquals("sewing_line", written.at("/wip_thresholds_list/0/wip_type").asText());
        // Inside pagination_info the key stays camelCase, totalItems.
        assertEquals(21, written.at("/pagination_info/totalItems").asInt());
        assertEquals(response, MAPPER.readValue(written.toString(), WipThresholdsResponseDTOs.WipThresholdsFilteredResponse.class));
        // A status response built with only SUCCESS writes as that single key.
        assertEquals("{\"status\":\"SUCCESS\"}", MAPPER.writeValueAsString(WipThresholdsResponseDTOs.WipThresholdsStatusResponse
                .builder().status(WipThresholdsResponseDTOs.STATUS.SUCCESS).build()));
    }

    @Test
    void filteredThresholdsRequestWithoutPageNumberIsRefused() {
        // A missing page_no makes creation fail, which surfaces as ValueInstantiationException.
        assertThrows(ValueInstantiationException.class, () -> MAPPER.readValue("{\"selected_filters\":[],\"page_size\":20}",
                WipThresholdsRequestDTOs.WipThresholdsFilteredRequest.class));
    }
}
