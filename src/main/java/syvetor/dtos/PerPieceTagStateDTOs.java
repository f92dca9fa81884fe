/*
 * Defines immutable request and response DTOs for checking whether per-piece tag flows have
 * started and for reporting each tag's termination state. Every class uses a Lombok builder, which
 * Jackson also uses to read JSON, so builder methods carry the exact field names. A status result
 * nests as PerPieceTagsStatus, which holds a list of PerPieceTagStatus entries, each pairing a
 * searchId with a PerPieceTagStatusInfo. Fields marked @NonNull make the constructors and build()
 * throw NullPointerException when they are left null.
 */
package syvetor.dtos;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

public interface PerPieceTagStateDTOs {

	/**
	 * UN_KNOWN gives a third value for when neither TERMINATED nor NOT_TERMINATED applies.
	 */
	enum TerminatedStatus {
		TERMINATED,
		NOT_TERMINATED,
		UN_KNOWN
	}

	@Value
	@Builder
	@AllArgsConstructor
	@JsonDeserialize(builder = PerPieceTagsFlowStartCheckRequestDTO.PerPieceTagsFlowStartCheckRequestDTOBuilder.class)
	class PerPieceTagsFlowStartCheckRequestDTO {
		/**
		 * Only null is rejected, so an empty tagIds list passes.
		 */
		@NonNull String subjectKey;
		@NonNull List<String> tagIds;

		/**
		 * An empty prefix lets Jackson map a JSON property such as subjectKey to the builder
		 * method subjectKey(...), not withSubjectKey(...).
		 */
		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagsFlowStartCheckRequestDTOBuilder {
			private String subjectKey;
			private List<String> tagIds;
		}
	}

	@Value
	@Builder
	@AllArgsConstructor
	@JsonDeserialize(builder = PerPieceTagsFlowStartCheckResponseDTO.PerPieceTagsFlowStartCheckResponseDTOBuilder.class)
	class PerPieceTagsFlowStartCheckResponseDTO {
		@NonNull Boolean hasStarted;

		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagsFlowStartCheckResponseDTOBuilder {
			private Boolean hasStarted;
		}
	}

	@Value
	@Builder
	@AllArgsConstructor
	@JsonDeserialize(builder = PerPieceTagStateRequestDTO.PerPieceTagStateRequestDTOBuilder.class)
	class PerPieceTagStateRequestDTO {
		@NonNull String subjectKey;
		@NonNull List<String> tagIds;

		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagStateRequestDTOBuilder {
			private String subjectKey;
			private List<String> tagIds;
		}
	}

	@Value
	@JsonDeserialize(builder = PerPieceTagsStatus.PerPieceTagsStatusBuilder.class)
	@Builder
	@AllArgsConstructor
	class PerPieceTagsStatus {
		@NonNull List<PerPieceTagStatus> perPieceTagsStatusList;

		public static PerPieceTagsStatus fromPerPieceTagStatusList(List<PerPieceTagStatus> perPieceTagStatusList) {
			return PerPieceTagsStatus.builder()
									 .perPieceTagsStatusList(perPieceTagStatusList)
									 .build();
		}

		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagsStatusBuilder {
			private List<PerPieceTagStatus> perPieceTagsStatusList;
		}
	}

	@Value
	@JsonDeserialize(builder = PerPieceTagLastProcess.PerPieceTagLastProcessBuilder.class)
	@Builder
	@AllArgsConstructor
	class PerPieceTagLastProcess {
		@NonNull String department;
		@NonNull String domRole;

		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagLastProcessBuilder {
			private String department;
			private String domRole;
		}
	}

	@Value
	@JsonDeserialize(builder = PerPieceTagStatus.PerPieceTagStatusBuilder.class)
	@Builder
	@AllArgsConstructor(access = AccessLevel.PACKAGE)
	class PerPieceTagStatus {
		@NonNull String searchId;
		@NonNull PerPieceTagStatusInfo perPieceTagStatusInfo;

		/**
		 * For example, ("s1", TERMINATED, null) yields searchId s1 with info {TERMINATED, null},
		 * while a null searchId or terminatedStatus throws NullPointerException.
		 */
		public static PerPieceTagStatus fromSearchIdAndStatusInfo(String searchId, TerminatedStatus terminatedStatus, String error) {
			PerPieceTagStatusInfo perPieceTagStatusInfo = new PerPieceTagStatusInfo(
					terminatedStatus,
					error
			);

			return PerPieceTagStatus.builder()
									.searchId(searchId)
									.perPieceTagStatusInfo(perPieceTagStatusInfo)
									.build();
		}

		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagStatusBuilder {
			private String searchId;
			private PerPieceTagStatusInfo perPieceTagStatusInfo;
		}
	}

	@Value
	@JsonDeserialize(builder = PerPieceTagStatusInfo.PerPieceTagStatusInfoBuilder.class)
	@Builder
	@AllArgsConstructor(access = AccessLevel.PACKAGE)
	class PerPieceTagStatusInfo {
		@NonNull TerminatedStatus terminatedStatus;
		String error;

		@JsonPOJOBuilder(withPrefix = "")
		public static class PerPieceTagStatusInfoBuilder {
			private TerminatedStatus terminatedStatus;
			private String error;
		}
	}

}
