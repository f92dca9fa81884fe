/*
 * Immutable records for a WIP update event and its key/value context entries; Jackson builds each
 * one through its Lombok builder, toBuilder copies one with changed fields, and unknown JSON
 * fields on an update are skipped.
 */
package syvetor.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

public interface WipUpdateDTOs {
	@Builder(toBuilder = true)
	@Value
	@JsonDeserialize(builder = WipUpdateDTO.WipUpdateDTOBuilder.class)
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class WipUpdateDTO {

		public static String WIP_IN_EVENT_TYPE = "IN";
		String subjectKey;
		String wipSubject;
		List<CtxItem> ctxArray;
		String wipType;
		String eventType;
		/**
		 * As a primitive, qty becomes 0 when the JSON omits it, while the Long times stay null.
		 */
		int qty;
		Long eventTime;
		Long eventIdentityTime;
		
		/**
		 * The empty prefix matches Lombok's builder methods, which carry the bare field name, such
		 * as subjectKey(...).
		 */
		@JsonPOJOBuilder(buildMethodName = "build", withPrefix = "")
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class WipUpdateDTOBuilder{
		}
	}

	@Builder(toBuilder = true)
	@Value
	@JsonDeserialize(builder = CtxItem.CtxItemBuilder.class)
	@JsonIgnoreProperties
	public static class CtxItem {
		@JsonProperty("k")
		String key;
		@JsonProperty("v")
		String value;

		@JsonPOJOBuilder(buildMethodName = "build", withPrefix = "")
		@JsonIgnoreProperties
		public static class CtxItemBuilder {
		}
	}
}
