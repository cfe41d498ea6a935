/*
 * Serializable contract for paged results: each page is a list of rows mapping column names to
 * strings, reached by absolute index or relative to the current page.
 */
package com.ixtedor.common.db;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ItfPageByPageData extends Serializable {

	public void close();

	public List<Map<String, String>> getAbsolutePage(int pageIdx);

	public List<Map<String, String>> getCurrentPage();

	public int getCurrentPageIndex();

	public int getMaxPages();

	public List<Map<String, String>> getNextPage();

	public List<Map<String, String>> getPreviousPage();

	public boolean hasNextPage();

	public boolean hasPreviousPage();

}
