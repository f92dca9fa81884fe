/*
 * Builds ordered lists of key/value arguments for settlement and WIP-check queries, each key being
 * one of the "@"-prefixed constants. The static factories in the two holder classes create one
 * fresh RequestArgs per argument through its builder, append them to a new ArrayList in a fixed
 * order and return that list, which the caller may still change. Inside this file the simple name
 * RequestArgs resolves to this file's own nested class, not the Jackson-annotated class of the
 * same name in ReportsBERequetsDTOs.
 */
package syvetor.dtos.requests;

import java.util.ArrayList;
import java.util.List;

public class ReqArgsDTOs {

    private static final String DATA_SOURCE = "@ds";
    private static final String SUBJECT_KEY = "@subject_key";
    private static final String WIP_TYPE = "@wip_type";
    /**
     * Only the overload taking a list of WIP types uses this plural key; the other factories put a
     * single string under WIP_TYPE.
     */
    private static final String WIP_TYPES = "@wip_types";
    private static final String WINDOW = "@window";
    private static final String VIRTUAL_COLUMNS = "@virtualColumns";
    private static final String SUBJECTS = "@subjects";
    private static final String DIMENSIONS = "@dimensions";
    private static final String BCTX_KEY = "@bctx_key";

    public static class SettlementQueryRequestArgs {
        /**
         * The private constructor means this class only holds static factories.
         */
        private SettlementQueryRequestArgs() {
        }

        public static List<RequestArgs> buildSettlementQueryRequest(String subjectKey, String dataSource, String wipType, String window) {
            List<RequestArgs> listOfArgs = new ArrayList<>();
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(SUBJECT_KEY, subjectKey).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DATA_SOURCE, dataSource).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WIP_TYPE, wipType).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WINDOW, window).build());
            return listOfArgs;
        }
    }

    public static class WipCheckQueryArgs {
        private WipCheckQueryArgs() {
        }

        /**
         * Takes the data source from the DTO's index, the WIP type from bctx_name and the window
         * from interval, and ignores its other fields, including the DTO's own subjects and
         * bctx_keys. A null DTO throws NullPointerException when index is read.
         */
        public static List<RequestArgs> buildWipCheckQueryArgs(WipDataRequestDTO wipDataRequestDTO,
                                                               List<String> subjects,
                                                               List<DruidRequestDTOs.DruidVirtualColumn> virtualColumns,
                                                               List<String> dimensions,
                                                               List<String> bctxKeys) {
            List<RequestArgs> listOfArgs = new ArrayList<>();
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(SUBJECTS, subjects).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DATA_SOURCE, wipDataRequestDTO.index).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WIP_TYPE, wipDataRequestDTO.bctx_name).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WINDOW, wipDataRequestDTO.interval).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(VIRTUAL_COLUMNS, virtualColumns).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DIMENSIONS, dimensions).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(BCTX_KEY, bctxKeys).build());
            return listOfArgs;
        }

        /**
         * Produces the same seven keys in the same order as the DTO overload, with the three DTO
         * values passed as plain strings.
         */
        public static List<RequestArgs> buildWipCheckQueryArgs(String index,
                                                               String wipType,
                                                               String window,
                                                               List<String> subjects,
                                                               List<DruidRequestDTOs.DruidVirtualColumn> virtualColumns,
                                                               List<String> dimensions,
                                                               List<String> bctxKeys) {
            List<RequestArgs> listOfArgs = new ArrayList<>();
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(SUBJECTS, subjects).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DATA_SOURCE, index).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WIP_TYPE, wipType).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WINDOW, window).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(VIRTUAL_COLUMNS, virtualColumns).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DIMENSIONS, dimensions).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(BCTX_KEY, bctxKeys).build());
            return listOfArgs;
        }

        public static List<RequestArgs> buildWipCheckQueryArgs(String index,
                                                               List<String> wipTypes,
                                                               String window,
                                                               List<String> subjects,
                                                               List<DruidRequestDTOs.DruidVirtualColumn> virtualColumns,
                                                               List<String> dimensions,
                                                               List<String> bctxKeys) {
            List<RequestArgs> listOfArgs = new ArrayList<>();
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(SUBJECTS, subjects).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DATA_SOURCE, index).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WIP_TYPES, wipTypes).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(WINDOW, window).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(VIRTUAL_COLUMNS, virtualColumns).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(DIMENSIONS, dimensions).build());
            listOfArgs.add(new RequestArgs.RequestArgsBuilder().withKeyValue(BCTX_KEY, bctxKeys).build());
            return listOfArgs;
        }
    }

    /**
     * Can only be created through its builder because the constructor is private. After build, the
     * key can be changed through setKey but the value cannot.
     */
    public static class RequestArgs {
        private String key;
        private Object value;

        private RequestArgs() {
        }

        public static class RequestArgsBuilder {
            private String key;
            private Object value;

            /**
             * Overwrites both key and value, so calling it twice keeps only the last pair.
             */
            public RequestArgsBuilder withKeyValue(String key, Object value) {
                this.key = key;
                this.value = value;
                return this;
            }

            /**
             * Each call copies the current key and value into a new instance, so one builder can
             * yield several equal RequestArgs.
             */
            public RequestArgs build() {
                RequestArgs requestArgs = new RequestArgs();
                requestArgs.key = this.key;
                requestArgs.value = this.value;
                return requestArgs;
            }
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }
    }
}
