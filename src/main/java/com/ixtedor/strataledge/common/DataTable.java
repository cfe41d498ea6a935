package com.ixtedor.strataledge.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the table to keep the column order in lines
 */
public class DataTable<T> implements Iterable<T> {

  private interface DataTableIterator<T> extends Iterator<T> {
    /**
     * @return whether the iterator has next line or not
     */
    public boolean hasNewLine();

    /**
     * Moves the iterator to the next line
     */
    public void newLine();
  }

  /**
   * Starts before the first line, so newLine must be called before reading. Whether another line
   * exists is checked on column 0 only.
   */
  private class DataTableIteratorImpl implements DataTableIterator<T> {

    private int line;
    private int column;
    private boolean hasNewLine;
    private boolean hasReachedEnd;

    public DataTableIteratorImpl() {
      line = -1;
      column = 0;
      hasNewLine = true;
      hasReachedEnd = false;
    }

    @Override
    public boolean hasNewLine() {
      return this.hasNewLine;
    }

    @Override
    public boolean hasNext() {
      return !this.hasReachedEnd && !hasNewLine() && hasNext(line);
    }

    private boolean hasNext(int line) {
      return line < table.get(column).size();
    }

    @Override
    public void newLine() {
      ++line;
      hasNewLine = false;
    }

    @Override
    public T next() {
      T next;

      if (hasNewLine) {
        next = table.get(column).get(line);
      }
      else {
        next = table.get(column++).get(line);

        // After the last column the iterator wraps to column 0 and either ends or waits for
        // newLine. hasNext stays false until then, which keeps a separator off the end of the
        // line.
        if (column >= table.size()) {
          column = 0;

          if (!hasNext(line + 1)) {
            hasReachedEnd = true;
          }
          else {
            hasNewLine = true;
          }
        }
      }
      return next;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException("DataTable iterator doesn't remove items");
    }
  }

  private static final String NEW_LINE;
  static {
    NEW_LINE = "\r\n";
  }

  private int columnIndex;
  private final StringBuilder header;
  private final int numberOfColumns;
  private final List<List<T>> table;

  public DataTable(int numberOfColumns) {
    this.numberOfColumns = numberOfColumns;
    header = new StringBuilder("");
    table = new ArrayList<List<T>>();

    for (int i = 0; i < numberOfColumns; ++i) {
      table.add(new ArrayList<T>());
    }
  }

  /**
   * @param line the text to append to the header
   */
  public void appendHeader(String line) {
    header.append(line);
  }

  /**
   * @return number of columns in the matrix
   */
  public int getColumnCount() {
    return table.size();
  }

  /**
   * @return the header as string
   */
  public String getHeader() {
    return header.toString();
  }

  @Override
  public DataTableIterator<T> iterator() {
    return new DataTableIteratorImpl();
  }

  /**
   * @param element the element to put into the next column
   */
  public void putElement(T element) {
    // Columns are filled round-robin and columnIndex wraps at numberOfColumns. A partial row
    // leaves the later columns one element shorter.
    table.get(columnIndex++).add(element);

    if (columnIndex >= numberOfColumns) {
      columnIndex = 0;
    }
  }

  /**
   * This method builds the string of data table, where null elements are replaced by the given value
   *
   * @param elementSeparator the separator between elements
   * @param nullElement the string value of null element
   * @return String representation of the table
   */
  public String toString(String elementSeparator, String nullElement) {
    StringBuilder csv = new StringBuilder();
    DataTableIterator<T> iterator = iterator();

    // An empty table still yields one line break, because hasNewLine starts true.
    while (iterator.hasNewLine()) {
      // Go to new line
      iterator.newLine();

      while (iterator.hasNext()) {
        // Elements must be Strings or null, since any other type fails this cast.
        String value = (String) iterator.next();

        if (value != null) {
          // A value containing the separator is wrapped in double quotes.
          if (value.contains(elementSeparator)) {
            value = "\"" + value + "\"";
          }
          csv.append(value);
        }
        else {
          csv.append(nullElement);
        }

        if (iterator.hasNext()) {
          csv.append(elementSeparator);
        }
      }

      csv.append(NEW_LINE);
    }

    return csv.toString();
  }
}
