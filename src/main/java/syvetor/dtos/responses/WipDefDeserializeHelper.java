/*
 * Turns a WIP definition query response into one flat map from a WIP key joined to an event name
 * onto a subject pattern. Jackson first reads the whole object as the response type. The
 * deserializer then walks every result list and each definition in it. For each non-null in, out,
 * clear or pending-in group, the helper builds key entries, which are merged into a single map.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n_data_integrations.dtos.masterdata.WIPDefinationDTOs;

public interface WipDefDeserializeHelper {
    class WipDefDeserializer extends JsonDeserializer<QueryResponses.FlattenedWipDefinition> {

        @Override
        public QueryResponses.FlattenedWipDefinition deserialize(
                JsonParser jsonParser,
                DeserializationContext deserializationContext) throws IOException, JsonProcessingException {

            // Read the entire object as a WipDefinitionResponse
            QueryResponses.WipDefinitionResponse wipDefinitionResponse =
                    jsonParser.readValueAs(QueryResponses.WipDefinitionResponse.class);
            // All groups and definitions share this map, so a key set earlier is replaced by a
            // later one with the same key.
            Map<String, String> flattenedValues = new HashMap<>();
            for (QueryResponses.WipDefinitionList wipDefinition : wipDefinitionResponse.getResult()) {
                for (WIPDefinationDTOs.WIPDefinationData data : wipDefinition.getWipDefinitions()) {
                    String wpKey = data.getWipKey();
                    // Null groups are skipped; clear and pending-in feed the same map as in and
                    // out, so the group a pattern came from is not kept.
                    if (data.getIn() != null) {
                        flattenedValues.putAll(getFlattenedDefinitionValues(wpKey, data.getIn()));
                    }
                    if (data.getOut() != null) {
                        flattenedValues.putAll(getFlattenedDefinitionValues(wpKey, data.getOut()));
                    }
                    if (data.getClear() != null) {
                        flattenedValues.putAll(getFlattenedDefinitionValues(wpKey, data.getClear()));
                    }
                    if (data.getPendingIn() != null) {
                        flattenedValues.putAll(getFlattenedDefinitionValues(wpKey, data.getPendingIn()));
                    }
                }
            }
            return new QueryResponses.FlattenedWipDefinition(flattenedValues);
        }

        /**
         * Each event of each entry yields one key: WIP key w1 with events A and B gives w1_A and
         * w1_B, both mapped to that entry's subject pattern; a later entry repeating an event
         * overwrites the earlier one.
         */
        private Map<String, String> getFlattenedDefinitionValues(String wpKey, List<WIPDefinationDTOs.WIPDefinationEntry> wipDefinationEntries) {
            Map<String, String> flattenedValues = new HashMap<>();
            for (WIPDefinationDTOs.WIPDefinationEntry entry : wipDefinationEntries) {
                for (String event : entry.getEvents()) {
                    String keyValueString = wpKey + "_" + event;
                    flattenedValues.put(keyValueString, entry.getSubjectPattern());
                }

            }
            return flattenedValues;
        }
    }
}
