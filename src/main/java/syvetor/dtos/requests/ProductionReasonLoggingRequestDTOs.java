/*
 * Defines immutable request bodies for fetching session plans with reasons. A top-level request
 * holds a subject key, a date string and a list of subjects, and each subject holds its own list
 * of key/value items. Jackson builds every object through its Lombok builder. Because each field
 * is @NonNull, a null or absent value makes construction throw instead of producing a partial
 * object.
 */
package syvetor.dtos.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;

/**
 * DTOs for the production reason-logging flow.
 */
public interface ProductionReasonLoggingRequestDTOs {

    @Data
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = GetAllSessionPlansWithReasonsRequest.GetAllSessionPlansWithReasonsRequestBuilder.class)
    final class GetAllSessionPlansWithReasonsRequest {
        @JsonProperty("subject_key")
        @NonNull
        private final String subjectKey;

        @JsonProperty("session_date")
        @NonNull
        private final String sessionDate;

        /**
         * Unlike the other keys this JSON name is camelCase, so the body must use exactly
         * subjectsWithBctx.
         */
        @JsonProperty("subjectsWithBctx")
        @NonNull
        private final List<SubjectWithBctx> subjectsWithBctx;

        /**
         * The empty prefix lets Jackson match builder methods named like the fields, e.g.
         * subjectKey(...), instead of withSubjectKey(...).
         */
        @JsonPOJOBuilder(withPrefix = StringUtils.EMPTY)
        public static class GetAllSessionPlansWithReasonsRequestBuilder { /* Intentionally Blank */ }
    }

    @Data
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = SubjectWithBctx.SubjectWithBctxBuilder.class)
    final class SubjectWithBctx {
        @NonNull
        private final String subject;

        @NonNull
        private final List<BctxItem> bctx;

        @JsonPOJOBuilder(withPrefix = StringUtils.EMPTY)
        public static class SubjectWithBctxBuilder { /* Intentionally Blank */ }
    }

    @Data
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = BctxItem.BctxItemBuilder.class)
    final class BctxItem {
        /**
         * Items arrive in compact form: {"k":"a","v":"b"} yields key=a, value=b.
         */
        @JsonProperty("k")
        @NonNull
        private final String key;

        @JsonProperty("v")
        @NonNull
        private final String value;

        @JsonPOJOBuilder(withPrefix = StringUtils.EMPTY)
        public static class BctxItemBuilder { /* Intentionally Blank */ }
    }

}
