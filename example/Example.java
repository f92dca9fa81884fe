/*
 * Parses a sample event and an order-sequence query response from inline JSON, then prints the
 * event's ordered context key and a line-in actual query request written back as JSON.
 */
import com.fasterxml.jackson.databind.ObjectMapper;

import syvetor.dtos.EventDTOs;
import syvetor.dtos.builders.LineInActualRequestBuilder;
import syvetor.dtos.responses.QueryResponses;

/**
 * Reads an event and an order-sequence query response, prints the event's ordered context key
 * and the line-in actual search request built for that event.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        EventDTOs.EventDTO event = mapper.readValue("{\"key\":\"evt-1\",\"value\":{\"v_id\":\"v1\","
                + "\"a\":{\"sub\":\"line-7\",\"ctx\":[{\"k\":\"style\",\"v\":\"ST-42\"},{\"k\":\"color\",\"v\":\"navy\"}]},"
                + "\"w3\":{\"ac\":[{\"size\":{\"name\":\"M\"}}],\"nm\":\"sewing_out\",\"vl\":1,\"cv\":12}}}",
                EventDTOs.EventDTO.class);
        QueryResponses.OrderSequence sequence = mapper.readValue(
                "{\"status\":\"ok\",\"result\":[{\"buz_tags\":[{\"key\":\"color\"},{\"key\":\"style\"}]}]}",
                QueryResponses.OrderSequence.class);

        // With tags color then style, ctx style ST-42 and color navy, and size M, this prints
        // navy_ST-42_M: tag order decides the order, and the size goes last.
        System.out.println("context key: " + event.getValue().getOrderedContextKey(sequence));
        // addFilters draws its filter fields from the event value's ctx pairs and size, and
        // build() produces the finished request.
        System.out.println("request: " + mapper.writeValueAsString(new LineInActualRequestBuilder()
                .setSubjectKey("factory-1")
                .setRequestId("line_in_actual")
                .setDatasource("wip_events")
                .addFilters(event.getValue())
                .build()));
    }
}
