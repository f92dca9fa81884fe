/*
 * Immutable WIP definition, read and written as JSON with snake_case keys and holding six fields.
 * It also derives a validation subject by cutting the subject pattern short after its first
 * "section".
 */
package syvetor.dtos;

import java.util.Optional;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
@EqualsAndHashCode
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = WipDefinition.WipDefinitionBuilder.class)
public final class WipDefinition {

	/**
	 * The field names are already snake_case, so the naming strategy leaves them unchanged as JSON
	 * keys.
	 */
	private final String wip_type;
	private final String wip_name;
	private final String wip_key;
	private final String subject_pattern;
	private final boolean server_wip_validation_enabled;
	/**
	 * Because datetime is primitive, NON_NULL never drops it. A missing key leaves it at 0, and it
	 * is still written out.
	 */
	private final long datetime;

	@JsonCreator
	public WipDefinition(@JsonProperty("wip_type") String wip_type, @JsonProperty("wip_name") String wip_name,
			@JsonProperty("wip_key") String wip_key, @JsonProperty("subject_pattern") String subject_pattern,
			@JsonProperty("server_wip_validation_enabled") boolean server_wip_validation_enabled,
			@JsonProperty("datetime") long datetime) {
		this.wip_type = wip_type;
		this.wip_name = wip_name;
		this.wip_key = wip_key;
		this.subject_pattern = subject_pattern;
		// Server-side WIP validation is always on, whatever value is passed in
		this.server_wip_validation_enabled = true;
		this.datetime = datetime;
	}
	
	// Cuts the pattern right after its first "section"
	public String getWipValidationSubject() {
		
		// For "a.section.b.section", the split stops after the first match, giving "a." and the
		// rest, so the result is "a.section". A null pattern returns null, and a pattern without
		// "section" comes back unchanged. Jackson also writes this getter out as
		// wip_validation_subject.
		return Optional.ofNullable(subject_pattern)
				.filter(sp -> sp.contains("section"))
				.map(s -> s.split("section", 2)[0] + "section")
				.orElse(subject_pattern);
	}

	@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
	@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
	public static class WipDefinitionBuilder {
	}
	
}
