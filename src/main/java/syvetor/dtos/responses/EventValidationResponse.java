/*
 * Collects EventValidation records into one list for a response. setRecords swaps in a whole list
 * and returns this for chaining, while addReport appends.
 */
package syvetor.dtos.responses;

import java.util.ArrayList;
import java.util.List;

import syvetor.dtos.EventValidation;

public class EventValidationResponse {
    List<EventValidation> records = new ArrayList<>();

    public EventValidationResponse setRecords(List<EventValidation> records){
        this.records = records;
        return this;
    }

    public List<EventValidation> getRecords(){
        return this.records;
    }

    /**
     * Appends to whatever list setRecords last stored, so that list must be non-null and
     * modifiable.
     */
    public void addReport(EventValidation validation){
        this.records.add(validation);
    }
}
