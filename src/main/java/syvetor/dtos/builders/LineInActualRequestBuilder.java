/*
 * Builds a search request for one query that filters on fixed selectors plus an event's context
 * entries and size, and names those context keys and size as dimensions. setSubjectKey and
 * setDatasource only store values; addFilters copies them into the arguments, so it must run after
 * both, and build comes last.
 */
package syvetor.dtos.builders;

import java.util.ArrayList;
import java.util.List;

import syvetor.dtos.EventDTOs;
import syvetor.dtos.requests.ReportsBERequetsDTOs.Filter;
import syvetor.dtos.requests.ReportsBERequetsDTOs.FilterItem;
import syvetor.dtos.requests.ReportsBERequetsDTOs.Request;
import syvetor.dtos.requests.ReportsBERequetsDTOs.RequestArgs;
import syvetor.dtos.requests.ReportsBERequetsDTOs.SearchRequest;

public class LineInActualRequestBuilder {

	private String subject_key;
	private String ds;
	private static String filterType = "selector";
	private String req_id;
	private ArrayList<RequestArgs> req_args = new ArrayList<RequestArgs>();
	private ArrayList<FilterItem> filters = new ArrayList<FilterItem>();

	public LineInActualRequestBuilder setSubjectKey(String subject_key) {
		this.subject_key = subject_key;
		return this;
	}

	public LineInActualRequestBuilder setRequestId(String req_id) {
		this.req_id = req_id;
		return this;
	}

	public LineInActualRequestBuilder setDatasource(String ds) {
		this.ds = ds;
		return this;
	}

	public LineInActualRequestBuilder addFilters(EventDTOs.EventValueDTO dto) {
		// Add Datasource
		this.req_args.add(RequestArgs.builder().key("@ds").value(this.ds).build());
		// Add filters
		this.filters.add(FilterItem.builder().dimension("attribute").type(filterType).value("wip").build());
		this.filters.add(FilterItem.builder().dimension("wip_type").type(filterType).value("sewing_line").build());
		this.filters.add(FilterItem.builder().dimension("sk").type(filterType).value(this.subject_key).build());
		var dimensions = new ArrayList<String>();

		dto.getA().getCtx().stream().forEach(ctxdto -> {
			this.filters.add(FilterItem.builder().dimension(ctxdto.getK()).value(ctxdto.getV()).type(filterType)
					.build());
			dimensions.add(ctxdto.getK());
		});

		// Add Size Filter as last Field
		dimensions.add("size");
		// Size goes last in both filters and dimensions, after every context entry.
		this.filters.add(FilterItem.builder().dimension("size").type(filterType).value(dto.getW3().getSizeFromActualIfExists()).build());

		// Add filters to requests args
		this.req_args.add(
				RequestArgs.builder()
						.key("@filters")
						.value(Filter.builder().type("and").fields(this.filters).build())
						.build());
		this.req_args.add(RequestArgs.builder().key("@dimensions").value(dimensions).build());

		return this;
	}

	/**
	 * req_id stays null unless setRequestId was called.
	 */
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
