/*
 * Assembles a search request holding one query, identified by the latest-settlement-time id, whose
 * arguments are the named values added in call order; build uses whatever has been set so far.
 */
package syvetor.dtos.builders;

import java.util.ArrayList;
import java.util.List;

import syvetor.dtos.requests.QueryRequests;
import syvetor.dtos.requests.ReportsBERequetsDTOs.Request;
import syvetor.dtos.requests.ReportsBERequetsDTOs.RequestArgs;
import syvetor.dtos.requests.ReportsBERequetsDTOs.SearchRequest;

public class LatestSettlementRequestBuilder {

	private String subject_key;
	private String req_id = QueryRequests.GET_LATEST_SETTLEMENT_TIME;
	private ArrayList<RequestArgs> req_args = new ArrayList<RequestArgs>();

	public LatestSettlementRequestBuilder setSubjectKey(String subject_key) {
		this.subject_key = subject_key;
		this.req_args.add(RequestArgs.builder().key("@subject_key").value(subject_key).build());
		return this;
	}

	public LatestSettlementRequestBuilder setDatasource(String datasource) {
		this.req_args.add(RequestArgs.builder().key("@ds").value(datasource).build());
		return this;
	}

	public LatestSettlementRequestBuilder setWipType(String wipType) {
		this.req_args.add(RequestArgs.builder().key("@wip_type").value(wipType).build());
		return this;
	}

	public SearchRequest build() {
		List<Request> requests = new ArrayList<Request>();
		requests.add(
				Request.builder()
				.req_id(this.req_id)
				.req_args(this.req_args)
				.build());
		return SearchRequest.builder()
				.subject_key(subject_key)
				.requests(requests)
				.build();
	}

}
