/*
 * Three constants with no fields or behavior of their own.
 */
package syvetor.dtos;

public enum TQuantityValidation {
	
	SHIPPING,
	WIP,
	NO_VALIDATION;

}
