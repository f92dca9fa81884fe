/*
 * Lists a fixed set of named levels, each tied to one lower-case text that serves as both its
 * toString result and its JSON value. fromString turns that text back into the constant.
 */
package syvetor.dtos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.stream.Stream;

public enum HSK {

    Primary("primary"),
    Secondary("secondary"),
    /**
     * Its text is "secondary1", which must stay distinct from every other constant's text for
     * fromString to return it.
     */
    Secondary1("secondary1"),
    Tertiary("tertiary"),
    Quaternary("quaternary"),
    Quinary("quinary"),
    Senary("senary"),
    Septenary("septenary"),
    Octonary("octonary"),
    Nonary("nonary"),
    Denary("denary"),
    Undenary("undenary"),
    Duodenary("duodenary"),
    Tredenary("tredenary"),
    Quattuordenary("quattuordenary"),
    Quindenary("quindenary"),
    Sedenary("sedenary"),
    Septendenary("septendenary"),
    Octodenary("octodenary"),
    Nonadenary("nonadenary"),
    Vigenary("vigenary"),
    Undevigenary("undevigenary"),
    Duovigenary("duovigenary"),
    Trevigenary("trevigenary"),
    Quattuorvigenary("quattuorvigenary"),
    Quinvigenary("quinvigenary"),
    Sexvigenary("sexvigenary"),
    Septenvigenary("septenvigenary");

    private final String hsk;

    HSK(final String text) {this.hsk = text;}

    @Override
    @JsonValue
    public String toString() { return hsk; }

    @JsonIgnore
    public static HSK fromString(String text) {
        // Scans values() in declaration order and matches the text exactly and case-sensitively.
        // "primary" returns Primary, but "Primary" or null throws IllegalArgumentException.
        return Stream.of(HSK.values())
                .filter(hsk -> hsk.hsk.equals(text))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Invalid HSK value: " + text));
    }
}
