package com.obmero.babyshow.resource.datasource;

import java.util.List;

/**
 * Source of resources: an initial list, further batches on demand, and whether more remain.
 */
public interface ResourceDataSource {
	List getResource();
	List getMore();
	boolean hasMore();
}
