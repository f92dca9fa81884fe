/*
 * Checks the query request builders and argument-list factories: the JSON they write, the order of
 * arguments, the filters drawn from an event, and the reading back of request and cache-clear
 * DTOs. args() flattens a req_args array into one line that is easy to compare.
 */
package syvetor.dtos.requests;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;

import java.util.List;

import org.junit.jupiter.api.Test;

import syvetor.dtos.EventDTOs;
import syvetor.dtos.builders.LatestSettlementRequestBuilder;
import syvetor.dtos.builders.LineInActualRequestBuilder;

class RequestsTest {
    static final ObjectMapper MAPPER = new ObjectMapper();

    static String args(JsonNode reqArgs) {
        StringBuilder text = new StringBuilder();
        reqArgs.forEach(arg -> text.append(arg.get("key").asText()).append('=').append(arg.get("value")).append(' '));
        return text.toString().trim();
    }

    @Test
    void latestSettlementRequestCarriesItsArguments() {
        JsonNode written = MAPPER.valueToTree(new LatestSettlementRequestBuilder()
                .setSubjectKey("sk").setDatasource("wip_events").setWipType("sewing_line").build());
        assertEquals("sk", written.get("subject_key").asText());
        assertEquals(QueryRequests.GET_LATEST_SETTLEMENT_TIME, written.at("/requests/0/req_id").asText());
        // The three arguments come in the order subject key, datasource, WIP type.
        assertEquals("@subject_key=\"sk\" @ds=\"wip_events\" @wip_type=\"sewing_line\"", args(written.at("/requests/0/req_args")));
    }

    @Test
    void lineInActualRequestFiltersOnTheEventContextWithSizeLast() throws Exception {
        EventDTOs.EventDTO event = MAPPER.readValue("{\"value\":{\"a\":{\"ctx\":[{\"k\":\"style\",\"v\":\"S1\"},"
                + "{\"k\":\"color\",\"v\":\"red\"}]},\"w3\":{\"ac\":[{\"size\":{\"name\":\"M\"}}]}}}", EventDTOs.EventDTO.class);
        JsonNode written = MAPPER.valueToTree(new LineInActualRequestBuilder().setSubjectKey("sk").setRequestId("line_in")
                .setDatasource("wip_events").addFilters(event.getValue()).build());
        JsonNode reqArgs = written.at("/requests/0/req_args");
        assertEquals("line_in", written.at("/requests/0/req_id").asText());
        // The datasource comes first as a plain argument, then one and-filter, then the dimension
        // list.
        assertEquals("{\"key\":\"@ds\",\"value\":\"wip_events\"}", reqArgs.get(0).toString());
        assertEquals("and", reqArgs.at("/1/value/type").asText());
        StringBuilder filters = new StringBuilder();
        reqArgs.at("/1/value/fields").forEach(f -> filters.append(f.get("type").asText()).append(':')
                .append(f.get("dimension").asText()).append('=').append(f.get("value").asText()).append(' '));
        // Fields run attribute, wip_type and sk first, then the ctx pairs in event order, style
        // before color, with size last; each field is a selector.
        assertEquals("selector:attribute=wip selector:wip_type=sewing_line selector:sk=sk selector:style=S1 "
                + "selector:color=red selector:size=M", filters.toString().trim());
        assertEquals("@dimensions", reqArgs.at("/2/key").asText());
        // Dimensions list the ctx keys in the same order, then size.
        assertEquals("[\"style\",\"color\",\"size\"]", reqArgs.at("/2/value").toString());
    }

    @Test
    void queryArgumentListsKeepTheirOrderInsideRequests() {
        List<ReqArgsDTOs.RequestArgs> settlement =
                ReqArgsDTOs.SettlementQueryRequestArgs.buildSettlementQueryRequest("sk", "wip_events", "sewing_line", "P1D");
        JsonNode druid = MAPPER.valueToTree(DruidRequestDTOs.DruidRequest.builder().subjectKey("sk").requests(List.of(
                DruidRequestDTOs.Request.builder().reqId(DruidRequestDTOs.GET_LATEST_WIP).reqArgs(settlement).build())).build());
        // The req_id written is the text of the GET_LATEST_WIP constant.
        assertEquals("bctx_wip_6_request_2", druid.at("/requests/0/req_id").asText());
        // The settlement arguments add @window after the same three arguments the
        // latest-settlement request uses.
        assertEquals("@subject_key=\"sk\" @ds=\"wip_events\" @wip_type=\"sewing_line\" @window=\"P1D\"",
                args(druid.at("/requests/0/req_args")));

        WipDataRequestDTO dto = new WipDataRequestDTO();
        dto.setIndex("wip_events");
        dto.setBctx_name("sewing_line");
        dto.setInterval("P7D");
        List<DruidRequestDTOs.DruidVirtualColumn> columns =
                List.of(new DruidRequestDTOs.DruidVirtualColumn("expression", "vc", "concat(a)", DruidRequestDTOs.STRING));
        JsonNode fromDto = MAPPER.valueToTree(QueryRequests.Request.builder().reqId("r").reqArgs(ReqArgsDTOs.WipCheckQueryArgs
                .buildWipCheckQueryArgs(dto, List.of("s1"), columns, List.of("style"), List.of("b1"))).build());
        // From the DTO, index becomes @ds, bctx_name becomes @wip_type and interval becomes
        // @window; virtual columns write type, name, expression and outputType, with STRING as the
        // output type text.
        assertEquals("@subjects=[\"s1\"] @ds=\"wip_events\" @wip_type=\"sewing_line\" @window=\"P7D\" "
                + "@virtualColumns=[{\"type\":\"expression\",\"name\":\"vc\",\"expression\":\"concat(a)\",\"outputType\":\"STRING\"}] "
                + "@dimensions=[\"style\"] @bctx_key=[\"b1\"]", args(fromDto.get("req_args")));

        List<ReqArgsDTOs.RequestArgs> single = ReqArgsDTOs.WipCheckQueryArgs.buildWipCheckQueryArgs("wip_events", "sewing_line",
                "P7D", List.of("s1"), columns, List.of("style"), List.of("b1"));
        // The flat-argument overload builds the same list as the DTO overload.
        assertEquals(args(fromDto.get("req_args")), args(MAPPER.valueToTree(single)));
        List<ReqArgsDTOs.RequestArgs> many = ReqArgsDTOs.WipCheckQueryArgs.buildWipCheckQueryArgs("wip_events",
                List.of("sewing_line", "cutting"), "P7D", List.of("s1"), null, null, null);
        // With a list of types, @wip_types takes the third slot, where the single-type lists hold
        // @wip_type, and keeps the list as given; columns, dimensions and keys are passed as null
        // here.
        assertEquals("@wip_types", many.get(2).getKey());
        assertEquals(List.of("sewing_line", "cutting"), many.get(2).getValue());
    }

    @Test
    void druidRequestsAreReadBack() throws Exception {
        String json = "{\"subject_key\":\"sk\",\"requests\":[{\"req_id\":\"r\",\"req_args\":[{\"key\":\"@ds\",\"value\":\"d\"}]}]}";
        DruidRequestDTOs.DruidRequest request = MAPPER.readValue(json, DruidRequestDTOs.DruidRequest.class);
        assertEquals("@ds", request.getRequests().get(0).getReqArgs().get(0).getKey());
        assertEquals("d", request.getRequests().get(0).getReqArgs().get(0).getValue());
        DruidRequestDTOs.DruidVirtualColumn column = new DruidRequestDTOs.DruidVirtualColumn("expression", "vc", "e", "STRING");
        // A virtual column written and then read back equals the original.
        assertEquals(column, MAPPER.readValue(MAPPER.writeValueAsString(column), DruidRequestDTOs.DruidVirtualColumn.class));
    }

    @Test
    void productionReasonRequestIsReadOnKAndVOnly() throws Exception {
        String json = "{\"subject_key\":\"sk\",\"session_date\":\"2026-12-01\",\"subjectsWithBctx\":[{\"subject\":\"line-7\","
                + "\"bctx\":[{\"k\":\"style\",\"v\":\"S1\"}]}]}";
        ProductionReasonLoggingRequestDTOs.GetAllSessionPlansWithReasonsRequest request =
                MAPPER.readValue(json, ProductionReasonLoggingRequestDTOs.GetAllSessionPlansWithReasonsRequest.class);
        assertEquals("2026-12-01", request.getSessionDate());
        assertEquals("S1", request.getSubjectsWithBctx().get(0).getBctx().get(0).getValue());
        // Bctx items are read only under k and v; renaming them to key and value raises
        // UnrecognizedPropertyException, while session_date stays a plain string.
        assertThrows(UnrecognizedPropertyException.class, () -> MAPPER.readValue(json.replace("\"k\"", "\"key\"")
                .replace("\"v\"", "\"value\""), ProductionReasonLoggingRequestDTOs.GetAllSessionPlansWithReasonsRequest.class));
    }

    @Test
    void redisCacheClearRequestAndResponse() throws Exception {
        String request = "{\"subject_key\":\"sk\",\"keys\":[\"wip:1\"]}";
        RedisCacheClearDTO.RequestDTO read = MAPPER.readValue(request, RedisCacheClearDTO.RequestDTO.class);
        assertEquals(List.of("wip:1"), read.getKeys());
        // Tree equality shows the cache-clear request writes back exactly the subject_key and keys
        // it read.
        assertEquals(MAPPER.readTree(request), MAPPER.valueToTree(read));
        // The response writes only its status.
        assertEquals("{\"status\":\"ok\"}", MAPPER.writeValueAsString(RedisCacheClearDTO.ResponseDTO.builder().status("ok").build()));
    }
}
