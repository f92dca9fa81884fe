/*
 * Turns a query response JSON value into a QueryResponses.OrderSequence for Jackson. The parser's
 * codec first reads the value as a tree. A separate ObjectMapper then converts that tree into
 * QueryResponses.OrderSequenceResponse, and the deserializer builds the sequence from its first
 * result.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collections;

import n_data_integrations.dtos.query_response.OrderSequenceResponseDTOs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface OrderSequenceDeserializeHelper {

    /**
     * Collapses the query response to the first result's buzTags; an empty or absent result list
     * gives an empty sequence, and later results are ignored.
     */
    class OrderSequenceDeserializer extends JsonDeserializer<QueryResponses.OrderSequence> {
        private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
        /**
         * A default mapper created per deserializer instance, so the conversion runs with its own
         * settings rather than those of the mapper that invoked this deserializer.
         */
        ObjectMapper mapper = new ObjectMapper();

        @Override
        public QueryResponses.OrderSequence deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {

            // Reads the entire current value into a tree, which is then converted in a single
            // step.
            JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);

            QueryResponses.OrderSequenceResponse response = mapper.convertValue(jsonNode, QueryResponses.OrderSequenceResponse.class);
            if (response.getResult() == null || response.getResult().isEmpty()) {
                return QueryResponses.OrderSequence.builder().buzTags(Collections.emptyList()).build();
            }
            OrderSequenceResponseDTOs.OrderSequenceResponse resSet = response.getResult().get(0);

            // Logs the whole converted response, not only the first result, and only at debug
            // level.
            logger.debug("order seq {}", response.toString());
            return QueryResponses.OrderSequence.builder()
                    .buzTags(resSet.getBuzTags())
                    .build();
        }
    }
}
