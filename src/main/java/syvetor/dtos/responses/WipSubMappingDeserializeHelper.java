/*
 * Builds a lookup of WIP subjects keyed by source subject and WIP type from a subject query
 * response. The JSON is read as a tree with the parser's codec, then converted into the response
 * type by this deserializer's own default ObjectMapper.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import n_data_integrations.dtos.query_response.WIPSubjectResponseDTOs;

public interface WipSubMappingDeserializeHelper {
    class WipSubMappingDeserializer extends JsonDeserializer<QueryResponses.FlattenedWipSubMapping> {
        /**
         * Each deserializer instance creates its own default mapper, so settings made on the
         * calling mapper do not apply to the conversion below.
         */
        ObjectMapper mapper = new ObjectMapper();

        @Override
        public QueryResponses.FlattenedWipSubMapping deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
            Map<String, WIPSubjectResponseDTOs.WIPSubjects> wipSubjects = new HashMap<>();
            JsonNode jsonNode = jsonParser.getCodec().readTree(jsonParser);

            QueryResponses.WipSubjectsResponse wipSubjectsResponse = mapper.convertValue(jsonNode,
                    QueryResponses.WipSubjectsResponse.class);

            // Only the first result element is read; an empty or absent result list gives an
            // empty mapping.
            if (wipSubjectsResponse.getResult() == null || wipSubjectsResponse.getResult().isEmpty()) {
                return new QueryResponses.FlattenedWipSubMapping(wipSubjects);
            }
            for (WIPSubjectResponseDTOs.WIPSubjects data: wipSubjectsResponse.getResult()
                    .get(0)
                    .getWipSubjects()) {

                // For example, source subject s1 and type in give the key s1_in; a later subject
                // with the same pair replaces the earlier one.
                wipSubjects.put(data.getSrcSub() + "_" + data.getWipType(), data);

            }
            return new QueryResponses.FlattenedWipSubMapping(wipSubjects);
        }
    }
}
