/*
 * Groups immutable value types for order data that Jackson can read. Each is a Lombok @Value class
 * with a named builder. Jackson deserializes by filling that builder through methods named after
 * the fields and then calling build(), so no setters or no-arg constructors are needed.
 */
package syvetor.dtos.responses;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import lombok.Builder;
import lombok.Value;

import java.util.Map;

public interface OrderDetailsDTOs {


    /**
     * Has no ignoreUnknown, so with Jackson's default settings an extra JSON property makes
     * reading fail.
     */
    @Value
    @JsonDeserialize(builder = SubjectKey.SubjectKeyBuilder.class)
    @Builder(builderClassName = "SubjectKeyBuilder")
    class SubjectKey {
        String subjectKey;

        /**
         * An empty withPrefix makes Jackson look for builder methods such as subjectKey(...),
         * which matches Lombok's names, not withSubjectKey(...).
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class SubjectKeyBuilder {
        }
    }

    /**
     * Null fields are left out on writing, and unknown input properties are skipped.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OrderItemInfo.OrderItemInfoBuilder.class)
    @Value
    @Builder(builderClassName = "OrderItemInfoBuilder")
    class OrderItemInfo {
        String deliveryDate;
        Map<String, String> orderFields;
        Map<String, Double> orderValues;
        Map<String, String> auxiliaryFields;

        /**
         * ignoreUnknown is repeated here because Jackson fills the builder, not the value class,
         * while reading.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderItemInfoBuilder {
        }
    }

    @Value
    @Builder(builderClassName = "ActualItemDTOBuilder")
    @JsonDeserialize(builder = ActualItemDTO.ActualItemDTOBuilder.class)
    class ActualItemDTO {
        Map<String, String> orderFields;
        /**
         * A quantity missing from the JSON stays 0, since these primitives start at 0 in the
         * builder.
         */
        double shippingQty;
        int actualQty;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ActualItemDTOBuilder{

        }
    }

    @Value
    @Builder(builderClassName = "OrderQtyCacheItemBuilder")
    @JsonDeserialize(builder = OrderQtyCacheItem.OrderQtyCacheItemBuilder.class)
    class OrderQtyCacheItem{
        int actualShippingQuantity;
        int fulfilledQuantity;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderQtyCacheItemBuilder{}
    }
}
