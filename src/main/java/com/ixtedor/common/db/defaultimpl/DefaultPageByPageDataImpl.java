/*
 * Pages through the rows of a scroll-insensitive CachedRowSet, turning each row of the current
 * page into a map from column name to text. The constructor derives the page count from the row
 * count passed in and the set's page size, and a counter starting at 1 follows the set as nextPage
 * and previousPage move it. Navigation methods move the set first and then read through
 * getCurrentPage.
 */
package com.ixtedor.common.db.defaultimpl;

import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.util.HashMapDB;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 * Paging class
 *
 * @see ItfPageByPageData
 */
public class DefaultPageByPageDataImpl implements ItfPageByPageData {

	private CachedRowSet crSet = null;
	private int currentPage = 1;
	private int maxPage = 0;

	public DefaultPageByPageDataImpl(CachedRowSet crSet, int dbRows) {
		try {
			// A wrong type stops construction with a RuntimeException, which this catch does not
			// trap; a SQLException from getType is only printed and construction goes on.
			if (crSet.getType() != ResultSet.TYPE_SCROLL_INSENSITIVE){
				throw new RuntimeException("CachedRowSet type must be TYPE_SCROLL_INSENSITIVE");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		this.crSet = crSet;

		// Rounds the quotient up, with at least one page: 25 rows at 10 per page give 2.5, the
		// fractional part makes it 3.5, which is cast to 3; 20 rows give exactly 2; 0 or 5 rows
		// give 1.
		float pp = (dbRows / (float)this.crSet.getPageSize());

		if (pp < 1) {
			pp = pp + 1;
		} else if (pp - dbRows / this.crSet.getPageSize() > 0) {
			pp = pp + 1;
		}

		this.maxPage = (int) pp;
	}

	@Override
	public void close() {
		try {
			this.crSet.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCurrentPageIndex() {
		return this.currentPage;
	}

	@Override
	public int getMaxPages() {
		return this.maxPage;
	}

	@Override
	public List<Map<String, String>> getAbsolutePage(int targetPage) {

		if (targetPage > 0 && targetPage <= this.maxPage) {
			// Steps one page at a time, so going from page 3 to page 1 makes two previousPage
			// calls; a target outside 1..maxPage leaves the position as it is and rereads it.
			int pages = targetPage - this.currentPage;

			if (pages >= 0) {
				if (pages > 0) {
					for (int i = 0; i < pages; i++) {
						try {
							this.crSet.nextPage();
							this.currentPage = this.currentPage + 1;
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				pages = pages * -1;

				for (int i = 0; i < pages; i++) {
					try {
						this.crSet.previousPage();
						this.currentPage = this.currentPage - 1;
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}

			}
		}

		return this.getCurrentPage();
	}

	@Override
	public List<Map<String, String>> getCurrentPage() {
		List<Map<String, String>> lResults = null;

		try {
			lResults = new ArrayList<Map<String, String>>();
			// Rewinds inside the loaded page so each call reads the whole page again; null columns
			// become empty strings, and any failure is rethrown as a RuntimeException.
			this.crSet.beforeFirst();

			while (this.crSet.next()) {
				Map<String, String> map = new HashMapDB();
				ResultSetMetaData rsMetaData = this.crSet.getMetaData();
				int colCount = rsMetaData.getColumnCount();

				for (int i = 1; i <= colCount; i++) {
					Object colval = this.crSet.getObject(i);

					if (colval == null) {
						map.put(rsMetaData.getColumnName(i), "");
					} else {
						map.put(rsMetaData.getColumnName(i), colval.toString());
					}
				}

				lResults.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return lResults;
	}

	@Override
	public List<Map<String, String>> getNextPage() {
		List<Map<String, String>> lResults = null;

		try {
			this.crSet.nextPage();
			this.currentPage = this.currentPage + 1;
			lResults = this.getCurrentPage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lResults;
	}

	@Override
	public List<Map<String, String>> getPreviousPage() {
		List<Map<String, String>> lResults = null;

		try {
			this.crSet.previousPage();
			this.currentPage = this.currentPage - 1;
			lResults = this.getCurrentPage();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return lResults;
	}

	@Override
	public boolean hasNextPage() {
		return (this.currentPage < this.maxPage);
	}

	@Override
	public boolean hasPreviousPage() {
		return (this.currentPage > 1);
	}
}
