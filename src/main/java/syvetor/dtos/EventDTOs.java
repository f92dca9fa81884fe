/*
 * Immutable Jackson-bound value classes describing one event record, a key plus a nested value
 * split into time, about, where, identity and what sections, with every JSON property name taken
 * from the string constants declared at the top. Each class pairs a Lombok builder with
 * @Jacksonized, so Jackson builds instances through that builder, and null fields are left out
 * when writing JSON. Two derived views read the loosely typed ac payload of EventWhat:
 * getOrderedContextKey joins ctx values in a caller-given tag order and appends the size name, and
 * getPackingData turns a packing_data key/row table into one map per row.
 */
package syvetor.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import syvetor.dtos.responses.QueryResponses;

import org.apache.commons.lang3.StringUtils;

import play.libs.Json;

/**
 * Constants here are implicitly public static final and the nested classes implicitly public
 * static, so callers use them as EventDTOs.KEY or EventDTOs.EventDTO.
 */
public interface EventDTOs {
    String KEY = "key";
    String VALUE = "value";

    String VID = "v_id";
    String W1 = "w1";
    String A = "a";
    String W2 = "w2";
    String EI = "ei";
    String W3 = "w3";

    /**
     * DT is reused by EventTimeDTO and EventIdentity, SNM by EventAboutDTO and EventAux, and
     * SEARCH_ID by PackingData, Tag and SrcIds, so renaming one constant renames the property in
     * every class that uses it.
     */
    String DT = "dt";
    String SRC_DT = "src_dt";
    String TZ = "tz";
    String OS = "os";
    String ES = "es";
    String CC = "cc";
    String I = "i";
    String O = "o";

    String SUB = "sub";
    String CTX = "ctx";
    String AUX = "aux";
    String ECX = "ecx";
    String SNM = "snm";
    String DNRK = "dnrk";

    String GID = "gid";
    String RND = "rnd";
    String HSK = "hsk";
    String DNM = "dnm";
    String DNR = "dnr";

    String NUM = "num";
    String TAG = "tag";

    String AD = "ad";
    String AT = "at";
    String UR = "ur";
    String EPF = "epf";

    String MI = "mi";
    String AV = "av";

    String ID = "id";
    String AC = "ac";

    String TY = "ty";
    String NM = "nm";
    String VAL = "vl";
    String CV = "cv";

    String SHIFT = "shift";
    String SHIFT_DN = "shift_dn";
    String TEAM = "team";
    String AUDIT_ID = "audit_id";
    String AUDIT_CYCLE = "audit_cycle";
    String AUDIT_DIS_NAME = "audit_disName";
    String RE_AUDIT_ID = "re_audit_id";
    String SEARCH_ID = "search_id";
    String SEARCH_DN = "search_dn";
    String RECORD_CATEGORY = "record_category";
    String STATUS = "status";
    String SRC_IDS = "src_ids";
    String PLAN_ID = "plan_id";
    String PT_ID = "pt_id";
    String RES_SUB = "res_subject";
    String RES_DN = "res_dn";

    String RF = "rf";
    String DV = "dv";
    String K = "k";
    String V = "v";

    String AUDIT_CYCLE_ID = "audit_cycle_id";
    String OPERATOR_ID = "operator_id";
    String OPERATION = "operation";
    String SOURCE_NAME = "source_name";

    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventDTO {
        @JsonProperty(KEY)
        String key;

        @JsonProperty(VALUE)
        EventValueDTO value;
    }

    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventValueDTO {
        @JsonProperty(VID)
        String vId;

        @JsonProperty(W1)
        EventTimeDTO w1;

        @JsonProperty(A)
        EventAboutDTO a;

        @JsonProperty(W2)
        EventWhere w2;

        @JsonProperty(EI)
        EventIdentity ei;

        @JsonProperty(W3)
        EventWhat w3;

        /**
         * Needs non-null a, a.getCtx() and w3, or it throws NullPointerException. Tags with no
         * matching ctx entry are skipped, and on duplicate ctx keys the first entry wins. Example:
         * tags [shift, team], ctx [team=B, shift=A], size "L" gives "A_B_L"; with size "" the
         * "A_B_" loses its trailing '_'. If no tag matches, the empty join plus "_L" leaves "_L"
         * with its leading '_'.
         */
        public String getOrderedContextKey(final QueryResponses.OrderSequence sequence) {
            // ctx values in the sequence's tag order, then the size name, joined by '_' without a trailing '_'
            return StringUtils.stripEnd(
                    StringUtils.join(
                            sequence.getBuzTags().stream()
                                    .map(tags -> {
                                        // contentEquals is called on each ctx entry's k, so an
                                        // entry with a null k throws rather than being skipped.
                                        final String key = tags.getKey();
                                        return a.getCtx().stream()
                                                .filter(ctxdto -> ctxdto.getK().contentEquals(key))
                                                .findFirst()
                                                .map(CTXDTO::getV);
                                    })
                                    .filter(Optional::isPresent)
                                    .map(Optional::get)
                                    .toArray(),
                            '_'
                    ).concat("_").concat(w3.getSizeFromActualIfExists()),
                    "_"
            );
        }
    }

    /**
     * The long and int fields are primitives, so a missing JSON property reads as 0 and NON_NULL
     * never drops them on output.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventTimeDTO {
        @JsonProperty(DT)
        long dt;

        @JsonProperty(TZ)
        String tz;

        @JsonProperty(OS)
        int os;

        @JsonProperty(CC)
        CacheTimeDTO cc;

        @JsonProperty(SRC_DT)
        long srcDt;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class CacheTimeDTO {
        @JsonProperty(I)
        long i;

        @JsonProperty(O)
        long o;
    }

    /**
     * ctx is an ordered list whose entries are looked up by getK and read by getV in
     * getOrderedContextKey.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventAboutDTO {
        @JsonProperty(SUB)
        String sub;

        @JsonProperty(CTX)
        List<CTXDTO> ctx;

        @JsonProperty(AUX)
        EventAux aux;

        @JsonProperty(ECX)
        EventECX ecx;

        @JsonProperty(SNM)
        String snm;

        @JsonProperty(DNRK)
        String dnrk;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventAux {
        @JsonProperty(GID)
        String gid;

        @JsonProperty(RND)
        String rnd;

        @JsonProperty(SNM)
        String snm;

        @JsonProperty(HSK)
        HSK hsk;

        @JsonProperty(DNM)
        String dnm;

        @JsonProperty(DNR)
        String dnr;
    }

    /**
     * num is an Object, so it keeps whatever shape Jackson maps the JSON to, such as a number,
     * string, list or map.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventECX {
        @JsonProperty(NUM)
        Object num;

        @JsonProperty(TAG)
        Tag tag;
    }

    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventWhere {
        @JsonProperty(AD)
        String ad;

        @JsonProperty(AT)
        String at;

        @JsonProperty(UR)
        Object ur;

        @JsonProperty(EPF)
        String epf;

        @JsonProperty(AV)
        String av;

        @JsonProperty(MI)
        String mi;

        @JsonProperty(ES)
        String es;
    }

    /**
     * Both fields are primitive longs, so they default to 0 when absent and are always written.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventIdentity {
        @JsonProperty(DT)
        long dt;

        @JsonProperty(ID)
        long id;
    }

    /**
     * ac and rf are untyped; a JSON array in ac is deserialized by Jackson as a List, which both
     * size and packing lookups rely on.
     */
    @Value
    @Builder(toBuilder = true)
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class EventWhat {
        @JsonProperty(AC)
        Object ac;

        @JsonProperty(TY)
        String ty;

        @JsonProperty(NM)
        String nm;

        @JsonProperty(VAL)
        int vl;

        @JsonProperty(CV)
        int cv;

        @JsonProperty(RF)
        Object rf;

        @JsonProperty(DV)
        boolean dv;

        /**
         * Plain int multiplication, e.g. vl 3 and cv 4 give 12; a product beyond Integer.MAX_VALUE
         * wraps around silently.
         */
        public int getEventTotal() {
            return vl * cv;
        }

        public String getSizeFromActualIfExists() {
            String sizeName = "";
            // Any non-list ac, including null or a map, yields "". Example: ac
            // [{"size":{"name":"M"}}] gives "M".
            if (this.ac instanceof List<?>) {
                List<?> ac = (List<?>) this.ac;
                JsonNode node = ac.size() > 0 && Json.toJson(ac.get(0)).get("size") != null
                        ? Json.toJson(ac.get(0)).get("size") : null;
                // A "size" node without "name" leaves the size name empty. A "name" that is JSON
                // null yields the text "null".
                sizeName = node != null ? node.path("name").asText() : "";
            }
            return sizeName;
        }

        public List<Map<String, String>> getPackingData() {
            // A fresh mapper with default settings is built on every call, not the one behind
            // Play's Json helper.
            final ObjectMapper objectMapper = new ObjectMapper();
            // A null ac converts to a NullNode, whose get(0) is null, so the result is null.
            JsonNode node = objectMapper.convertValue(this.ac, JsonNode.class);

            // An ac that is a JSON object also returns null here, since get(int) on an object node
            // finds nothing.
            if (node.get(0) != null && node.get(0).get("packing_data") != null) {
                // Extra properties inside packing_data are tolerated because PackingData ignores
                // unknown fields.
                final PackingData data = objectMapper.convertValue(node.get(0).get("packing_data"), PackingData.class);

                final List<Map<String, String>> vStrings = new ArrayList<>();

                // Each row in v becomes one map. Example: k [a, b], v [[1, 2], [3, 4]] gives
                // [{a=1, b=2}, {a=3, b=4}]. A null v throws NullPointerException.
                for (List<String> vString : data.v) {
                    final Map<String, String> aMap = new HashMap<>();

                    // Keys pair with row values by position: a row shorter than k throws
                    // IndexOutOfBoundsException, surplus values are ignored, and a repeated key
                    // keeps the later column's value. HashMap does not keep column order.
                    for (int i = 0; i < data.k.size(); i++) {
                        aMap.put(data.k.get(i), vString.get(i));
                    }

                    vStrings.add(aMap);
                }

                return vStrings;
            }
            // Callers get null, not an empty list, when there is no packing_data on the first
            // element.
            return null;
        }
    }

    /**
     * searchId is carried along but only k and v are read by getPackingData.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PackingData {
        @JsonProperty(SEARCH_ID)
        String searchId;

        @JsonProperty(K)
        List<String> k;

        @JsonProperty(V)
        List<List<String>> v;
    }

    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class Tag {
        @JsonProperty(SHIFT)
        String shift;

        @JsonProperty(SHIFT_DN)
        String shift_dn;

        @JsonProperty(TEAM)
        String team;

        @JsonProperty(AUDIT_ID)
        String auditId;

        /**
         * auditCycle is a primitive int, so it reads as 0 when absent and is always serialized,
         * unlike the String fields.
         */
        @JsonProperty(AUDIT_CYCLE)
        int auditCycle;

        @JsonProperty(AUDIT_CYCLE_ID)
        String auditCycleId;

        @JsonProperty(AUDIT_DIS_NAME)
        String auditDisName;

        @JsonProperty(OPERATOR_ID)
        String operatorId;

        @JsonProperty(OPERATION)
        String operation;

        @JsonProperty(RE_AUDIT_ID)
        String reAuditId;

        @JsonProperty(SEARCH_ID)
        String searchId;

        @JsonProperty(STATUS)
        String status;

        @JsonProperty(SRC_IDS)
        SrcIds srcIds;

        @JsonProperty(PT_ID)
        String ptId;

        @JsonProperty(RES_SUB)
        String resSub;

        @JsonProperty(RES_DN)
        String resDn;

        @JsonProperty(SOURCE_NAME)
        String sourceName;

        @JsonProperty(SEARCH_DN)
        String searchDn;

        @JsonProperty(RECORD_CATEGORY)
        String recordCategory;
    }

    /**
     * Nested under Tag's src_ids property; both fields are dropped from output when null.
     */
    @Value
    @Builder
    @Jacksonized
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class SrcIds {
        @JsonProperty(PLAN_ID)
        String planId;

        @JsonProperty(SEARCH_ID)
        String searchId;
    }
}
