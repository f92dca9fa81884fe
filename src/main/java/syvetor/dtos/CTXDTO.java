/*
 * Immutable pair of two strings. No creator constructor is declared, so Jackson builds it only
 * through the nested builder. Null fields are left out when it is written.
 */
package syvetor.dtos;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@ToString
@EqualsAndHashCode
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(builder = CTXDTO.CTXDTOBuilder.class)
public final class CTXDTO {
	
	private final String k;
	private final String v;

	/**
	 * Lombok fills this class with the setters k and v and with build, which Jackson reaches
	 * through the empty prefix.
	 */
	@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
	@JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
	public static class CTXDTOBuilder {
	}

}
