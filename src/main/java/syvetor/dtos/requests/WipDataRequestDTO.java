/*
 * Mutable holder of WIP data query parameters whose fields are public and also have getters and
 * setters, so callers can read or write them either way; ReqArgsDTOs reads index, bctx_name and
 * interval directly as fields. No field is validated or given a default, so any value that is not
 * supplied stays null.
 */
package syvetor.dtos.requests;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload DTO for WIP data query.
 */
public class WipDataRequestDTO {

    /**
     * subject key
     */
    public String subject_key;

    /**
     * bctx type
     */
    public String bctx_type;

    /**
     * bctx name
     */
    public String bctx_name;

    /**
     * Druid index
     */
    public String index;

    /**
     * time zone
     */
    public String time_zone;

    /**
     * WIP start date
     */
    public String wip_start_date;

    /**
     * request id
     */
    public String req_id;

    /**
     * subject keys to run the query for
     */
    public List<String> subjects;

    /**
     * timestamp
     */
    public String timestamp;

    /**
     * time window
     */
    public ArrayList window;

    /**
     * bctx keys
     */
    public List<String> bctx_keys;

    /**
     * aggregation type
     */
    public String agg_type;

    public String interval;

    public String hsk;

    public void setHsk(String hsk) {
        this.hsk = hsk;
    }

    public String getSubject_key() {
        return subject_key;
    }

    public void setSubject_key(String subject_key) {
        this.subject_key = subject_key;
    }

    public String getBctx_type() {
        return bctx_type;
    }

    public void setBctx_type(String bctx_type) {
        this.bctx_type = bctx_type;
    }

    public String getBctx_name() {
        return bctx_name;
    }

    public void setBctx_name(String bctx_name) {
        this.bctx_name = bctx_name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getWip_start_date() {
        return wip_start_date;
    }

    public void setWip_start_date(String wip_start_date) {
        this.wip_start_date = wip_start_date;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getSubjects() {
        return subjects;
    }

    /**
     * Stores the caller's list without copying, so later changes by the caller also change this
     * object.
     */
    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Raw ArrayList, so the compiler does not check element types and callers must cast what they
     * read.
     */
    public ArrayList getWindow() {
        return window;
    }

    public void setWindow(ArrayList window) {
        this.window = window;
    }

    public List<String> getBctx_keys() {
        return bctx_keys;
    }

    public void setBctx_keys(List<String> bctx_keys) {
        this.bctx_keys = bctx_keys;
    }

    public String getAgg_type() {
        return agg_type;
    }

    public void setAgg_type(String agg_type) {
        this.agg_type = agg_type;
    }

    /**
     * Returns the same field that ReqArgsDTOs reads directly, so setting it here or assigning the
     * field has the same effect.
     */
    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getHsk() {
        return hsk;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }
}
