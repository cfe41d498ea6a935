package com.ixtedor.common.ontology.dao;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyValueLoader;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyAttributeImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyConceptImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultTableAttributeImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Abstract class implementation of the DAO for an ontology mapping operations.
 * It contains the code shared by the concrete implementations.
 * 
 */
@SuppressWarnings("nls")
public abstract class AbstractOntologyMappingDAO implements OntologyMappingDAO, ItfOntologyValueLoader
{
	
	/**
	 * Name of the field containing the source table name.
	 */
	public final static String FIELD_SRC_TABLE_NAME= "NM_TABLE_SRC";

	/**
	 * MACR_GRAIN_SIZE table name.
	 */
	public final static String TABLE_MACR_GRAIN_SIZE= "MACR_GRAIN_SIZE";

	/**
	 * THIN_PETROG_DESCR table name.
	 */
	public final static String TABLE_THIN_PETROG_DESCR= "THIN_PETROG_DESCR";
	
	/** DB alternative connection entity. */
	protected DBAlternativeConnection dbAltConn;

	/** Name of the field containing the datatype. */
	private final String FIELD_DATA_TYPE= "NR_DATA_TYPE";

	/** Name of the field containing the rock class for which the attribute is mapped. */
	private final String FIELD_ID_ROCK_CLASS= "ID_ROCK_CLASS";

	/** Name of the field specifying wether an attribute is to be shown in the query page. */
	private final String FIELD_IN_VISIBLE= "IN_VISIBLE";

	/** Name of the field containing the table name. */
	private final String FIELD_TABLE_NAME= "NM_TABLE";

	/** Name of the field containing the table attribute name. */
	private final String FIELD_TABLE_ATTRIBUTE= "NM_TABLE_ATTRIB";

	/** Name of the field containing the 'physical query' table attribute name. */
	private final String FIELD_PQ_TABLE_ATTRIBUTE= "NM_PQ_TABLE_ATTRIB";

	/** Name of the field containing the 'physical query' table name. */
	private final String FIELD_PQ_TABLE_NAME= "NM_PQ_TABLE";

	/** session identifier as UUID instance. */
	protected UUID sessionID;

	/** reference to the locale manager used to localize column names. */
	protected final LocaleManager locManager;

	/** source tables whose values must never be loaded. */
	private List<String> lstAttributeTablesNotLoadableValues;

	/**
	 * Default Constructor.
	 * @param sessionID the user session id.
	 */
	public AbstractOntologyMappingDAO(UUID sessionID)
	{
		this.sessionID= sessionID;
		this.locManager = SystemConfigImpl.getInstance(sessionID).getLocaleManager();
		// Source tables listed here never have their values loaded; loadValues(String) returns
		// null for them.
		this.lstAttributeTablesNotLoadableValues = new ArrayList<String>();
		this.lstAttributeTablesNotLoadableValues.add("TYPE_GRAPH_CHUNK");
		this.lstAttributeTablesNotLoadableValues.add("TYPE_CLASSI_POLYGON");
	}

	/**
	 * Fetches the order of a concept-attribute pair in the mapping table based on the minimum value of the field 'ORDERING'.
	 * @param pstrConceptName the concept name to search for.
	 * @param pstrAttributeName the attribute to search for.
	 * @return the attribute order. Returns -1 if the query yields no row.
	 * @throws GenericException when a problem with SQL is detected.
	 */
	private int getAttributeOrder(String pstrConceptName, String pstrAttributeName) throws GenericException
	{
		// Strings declaration.
		String strQuery;
		// Plain Java type declarations.
		int intAttOrder;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		Connection conn;

		conn= null;
		rstDataSet= null;
		stmtCommand= null;
		intAttOrder= -1;
		// An aggregate without GROUP BY returns one row even when nothing matches; MIN is then SQL
		// NULL, which getInt reads as 0.
		strQuery= "SELECT MIN(ORDERING) FROM ONTOLOGY_MAPPING WHERE "+ locManager.localizeColumnName("NM_CONCEPT") +  "= ? "+
				" AND "+ locManager.localizeColumnName("NM_CONC_ATTRIB") +" = ?";
		try
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strQuery);
			stmtCommand.setString(1, pstrConceptName);
			stmtCommand.setString(2, pstrAttributeName);
			rstDataSet= stmtCommand.executeQuery();
			if(rstDataSet.next())
				intAttOrder= rstDataSet.getInt(1);
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			// Closing runs result set, statement, connection in that order. A failure while
			// closing is thrown in place of any exception from the try block.
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return intAttOrder;
	}

	/**
	 * Generates a list with all attribute name translations.
	 * @param pstrConceptName the concept name to search for.
	 * @param pstrAttributeName the attribute to search for.
	 * @return the list of concept attribute names translated to all possible languages.
	 * @throws GenericException when a problem with SQL is detected.
	 */
	private Map<Locale, String> getAttributeTranslations(String pstrConceptName, String pstrAttributeName) throws GenericException
	{
		// Plain Java Type declarations.
		String strQuery;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		Locale[] arrAvlLocales;
		Connection conn;
		Map<Locale, String> lstAttributeNames;
		Locale locActual;
		StringBuffer strbQuery;

		stmtCommand= null;
		rstDataSet= null;
		lstAttributeNames= new HashMap<Locale, String>();
		arrAvlLocales= this.locManager.getAvailableLanguages();
		strbQuery= new StringBuffer();
		for(int i= 0; i< arrAvlLocales.length; ++i)
		{
			locActual= arrAvlLocales[i];
			strbQuery.append(this.locManager.localizeColumnName("NM_CONC_ATTRIB", locActual));
			strbQuery.append(" ");
			strbQuery.append(locActual.getISO3Language());
			strbQuery.append(", ");
		}
		// Drops the trailing ", ". With two locales, English and Portuguese, the buffer reads
		// "<col> eng, <col> por, " and loses its last two characters. An empty language array
		// makes this substring(0, -2) and throws StringIndexOutOfBoundsException.
		strQuery= "SELECT DISTINCT "+ strbQuery.substring(0, strbQuery.length() -2) +
				" FROM ONTOLOGY_MAPPING WHERE "+ this.locManager.localizeColumnName("NM_CONCEPT") +  "= ?"+
				" AND "+ this.locManager.localizeColumnName("NM_CONC_ATTRIB") +"= ?";
		
		conn= null;
		try
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strQuery);
			stmtCommand.setString(1, pstrConceptName);
			stmtCommand.setString(2, pstrAttributeName);
			rstDataSet= stmtCommand.executeQuery();
			while(rstDataSet.next())
			{
				for(int i= 0; i< arrAvlLocales.length; ++i)
				{
					locActual= arrAvlLocales[i];
					// Column i+1 belongs to locale i because the select list was built from the
					// same array in the same order. If DISTINCT leaves several rows, later rows
					// overwrite earlier ones; no rows gives an empty map.
					lstAttributeNames.put(locActual, rstDataSet.getString(i+1));
				}
			}
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return lstAttributeNames;
	}

	/**
	 * Fetches the order of a concept in the mapping table based on the minimum value of the field 'ORDERING'.
	 * @param pstrConceptName the concept name to search for.
	 * @return the concept order. Returns -1 if the query yields no row.
	 * @throws GenericException when a problem with SQL is detected.
	 */
	private int getConceptOrder(String pstrConceptName) throws GenericException
	{
		// Strings declaration.
		String strQuery;
		// Plain Java type declarations.
		int intConOrder;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		Connection conn;

		conn= null;
		rstDataSet= null;
		stmtCommand= null;
		intConOrder= -1;
		strQuery= "SELECT MIN(ORDERING) FROM ONTOLOGY_MAPPING WHERE "+ locManager.localizeColumnName("NM_CONCEPT") +  "= ?";
		try
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strQuery);
			stmtCommand.setString(1, pstrConceptName);
			rstDataSet= stmtCommand.executeQuery();
			if(rstDataSet.next())
				intConOrder= rstDataSet.getInt(1);
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return intConOrder;
	}

	/**
	 * Generates a list with all concept name translations.
	 * @param pstrConceptName the concept name to search for.
	 * @return the list of concept names translated to all possible languages.
	 * @throws GenericException when a problem with SQL is detected.
	 */
	private Map<Locale, String> getConceptTranslations(String pstrConceptName) throws GenericException
	{
		// Plain Java Type declarations.
		String strQuery;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		Locale[] arrAvlLocales;
		Connection conn;
		Map<Locale, String> lstConceptNames;
		Locale locActual;
		StringBuffer strbQuery;

		stmtCommand= null;
		rstDataSet= null;
		lstConceptNames= new HashMap<Locale, String>();
		arrAvlLocales= this.locManager.getAvailableLanguages();
		strbQuery= new StringBuffer();
		for(int i= 0; i< arrAvlLocales.length; ++i)
		{
			locActual= arrAvlLocales[i];
			strbQuery.append(this.locManager.localizeColumnName("NM_CONCEPT", locActual));
			strbQuery.append(" ");
			strbQuery.append(locActual.getISO3Language());
			strbQuery.append(", ");
		}
		strQuery= "SELECT DISTINCT "+ strbQuery.substring(0, strbQuery.length() -2) +
				" FROM ONTOLOGY_MAPPING WHERE "+ this.locManager.localizeColumnName("NM_CONCEPT") +  "= ?";
		conn= null;
		try
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strQuery);
			stmtCommand.setString(1, pstrConceptName);
			rstDataSet= stmtCommand.executeQuery();
			while(rstDataSet.next())
			{
				for(int i= 0; i< arrAvlLocales.length; ++i)
				{
					locActual= arrAvlLocales[i];
					lstConceptNames.put(locActual, rstDataSet.getString(i+1));
				}
			}
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return lstConceptNames;
	}
	
	/**
	 * Fetches the source table of the given concept-attribute pair at the specified order in the mapping table.
	 * @param pstrConceptName the concept name to search for.
	 * @param pstrAttributeName the attribute name to search for.
	 * @param pintOrder the order for which we want the source table.
	 * @return the source table name. Returns an empty string if none is found.
	 * @throws GenericException when a problem with SQL is detected.
	 */
	private String getSourceTable(String pstrConceptName, String pstrAttributeName, int pintOrder) throws GenericException
	{
		// Strings declaration.
		String strRowSource;
		String strSourceName;
		String strSql;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		Connection conn;
		
		conn= null;
		stmtCommand= null;
		rstDataSet= null;
		strSourceName= "";
		strSql= "SELECT "+ FIELD_SRC_TABLE_NAME + " FROM ONTOLOGY_MAPPING WHERE "+ locManager.localizeColumnName("NM_CONCEPT") +  "= ? "+
				" AND "+ locManager.localizeColumnName("NM_CONC_ATTRIB") +" = ? AND ORDERING= ?";
		try 
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strSql);
			stmtCommand.setString(1, pstrConceptName);
			stmtCommand.setString(2, pstrAttributeName);
			stmtCommand.setInt(3, pintOrder);
			rstDataSet= stmtCommand.executeQuery();
			// Keeps the last non-null source name; with no rows or only NULL values the result
			// stays the empty string.
			while(rstDataSet.next())
			{
				strRowSource= rstDataSet.getString(1);
				if(strRowSource!=null)
					strSourceName= strRowSource;
			}
		} 
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		} 
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return strSourceName;
	}

	/**
	 * Load all the attribute definitions for a given concept, with all
	 * the translations available.
	 * @param pcptOntology the concept I want to load the attributes for.
	 * @return the formatted list of concept attributes.
	 * @throws GenericException when an SQL exception arises.
	 */
	private List<ItfOntologyAttribute> loadAttributes(ItfOntologyConcept pcptOntology) throws GenericException
	{
		// Strings declaration.
		String strQuery;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		List<ItfOntologyAttribute> lstAttributes;
		Map<String, ItfOntologyAttribute> hshAttributes;
		Connection conn;
		ItfOntologyAttribute objAttribute;
		String strConcept;
		String strAttribName;
		int intAttID;
		int intDataType;
		int intRockClass;
		int intType;
		int intAttOrder;
		int intVisible;
		String strSrc;
		List<ItfTableAttribute> lstMaps;
		Map<Locale, String> lstAttributeNames;

		conn= null;
		stmtCommand= null;
		rstDataSet= null;
		lstAttributes= new ArrayList<ItfOntologyAttribute>();
		hshAttributes= new HashMap<String, ItfOntologyAttribute>();

		strConcept= pcptOntology.getName();

		// DISTINCT includes ORDERING, ID_ROCK_CLASS and IN_VISIBLE, so one attribute name can come
		// back in several rows. Only the first row per name survives, which under ORDER BY
		// ORDERING is the one with the lowest ordering.
		strQuery= "SELECT DISTINCT ID_TERM, "+ locManager.localizeColumnName("NM_CONC_ATTRIB") +
				", NR_TYPE, NR_DATA_TYPE, ID_ROCK_CLASS, IN_VISIBLE, ORDERING" +
			" FROM ONTOLOGY_MAPPING WHERE "+ locManager.localizeColumnName("NM_CONCEPT") +  "= ? " +
					" ORDER BY ORDERING";
		try
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strQuery);
			stmtCommand.setString(1, pcptOntology.getName());
			rstDataSet= stmtCommand.executeQuery();

			while(rstDataSet.next())
			{
				intAttID= rstDataSet.getInt(1);
				strAttribName= rstDataSet.getString(2);
				intType= rstDataSet.getInt(3);
				intDataType= rstDataSet.getInt(4);
				intRockClass= rstDataSet.getInt(5);
				intVisible= rstDataSet.getInt(6);
				// Each row triggers several more queries (order, source table, maps, translations,
				// values), each requesting its own connection while this result set is still open.
				intAttOrder= getAttributeOrder(strConcept, strAttribName);
				strSrc= getSourceTable(strConcept, strAttribName, intAttOrder);
				lstMaps= this.loadMap(strConcept, strAttribName);
				lstAttributeNames= this.getAttributeTranslations(strConcept, strAttribName);
				// attributes without any map are not created.
				if(!lstMaps.isEmpty()){
					objAttribute= new DefaultOntologyAttributeImpl(pcptOntology, strAttribName, lstAttributeNames, intAttID, strSrc, intType, intDataType, intAttOrder, lstMaps,
							Integer.valueOf(intRockClass));
					// loadValues already stores the list on the attribute and sets each value's
					// parent to it.
					objAttribute.setValidValues(this.loadValues(objAttribute));
					if(intVisible!=0)
						objAttribute.setQueryVisible(true);
					else
						objAttribute.setQueryVisible(false);
					if(!hshAttributes.containsKey(objAttribute.getName()))
						hshAttributes.put(objAttribute.getName(), objAttribute);
				}
			}
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		// The HashMap loses the query order; the final order comes solely from the attributes'
		// natural ordering used by Collections.sort.
		lstAttributes.addAll(hshAttributes.values());

		// sort the attribute list.
		Collections.sort(lstAttributes);

		return lstAttributes;
	}
	
	/**
	 * Creates a table attribute instance.<br />
	 * Subclasses may override this method to instantiate any
	 * child implementation of ItfTableAttribute.
	 */
	protected ItfTableAttribute createTableAttribute(String pstrTableName, String pstrPQTableName, String pstrAttributeName, String pstrPQAttributeName)
	{
		// default implementation 
		return new DefaultTableAttributeImpl(pstrTableName, pstrAttributeName);
	}
	
	/**
	 * Gets the TABLE name of the current resultset.
	 * @param pRstDataSet The current resultset.
	 * @param pstrTableField The table field identifier.
	 * @param pstrPQTableField The 'physical query' table field identifier.
	 * @return the value of the table field.
	 * @throws SQLException if the required fields don't exist on the resultset.
	 */
	protected String getTableName(ResultSet pRstDataSet, String pstrTableField, String pstrPQTableField) throws SQLException
	{
		// The 'physical query' field is ignored here; an override may prefer it over the plain
		// table field.
		return pRstDataSet.getString(pstrTableField);
	}

	/**
	 * For the attribute queried the function loads the map for that attribute from the tablename, attribute name to the database table source name
	 * and the database table attribute name.
	 * @param pstrConcept The concept name for which I'd like to fetch the maps.
	 * @param pstrAttribName the attribute name for which I'd like to fetch the maps.
	 * @return A list containing the attribute equivalencies for concept attributes.
	 * @throws GenericException when a SQL problem arises.
	 */
	@Override
	public abstract List<ItfTableAttribute> loadMap(String pstrConcept, String pstrAttribName) throws GenericException;

	/**
	 * Load an attribute object searching for its name using the ID in the ontology mapping.
	 * @param pintAttID The attribute identifier.
	 * @param pintRockClass The rock class identifier.
	 * @return The selected attribute.
	 * @throws GenericException when a SQL problem arises.
	 */
	public ItfOntologyAttribute loadAttributeByOntologyMappingID(Integer pintAttID, Integer pintRockClass) throws GenericException
	{
		// Strings declaration.
		String strQuery;
		// Complex types.
		PreparedStatement stmtCommand;
		ResultSet rstDataSet;
		Connection conn;
		ItfOntologyAttribute objAttribute;
		String strConcept;
		int intDataType;
		int intType;
		int intAttOrder;
		int intVisible;
		String strSrc;
		List<ItfTableAttribute> lstMaps;
		Map<Locale, String> lstAttributeNames;
		ItfOntologyConcept objConcept;

		conn= null;
		stmtCommand= null;
		rstDataSet= null;
		objAttribute= null;

		strQuery= "SELECT "+ locManager.localizeColumnName("NM_CONCEPT") +", "+ locManager.localizeColumnName("NM_CONC_ATTRIB") +
				", NR_TYPE, NR_DATA_TYPE, IN_VISIBLE, ORDERING" +
				" FROM ONTOLOGY_MAPPING WHERE ID_ROCK_CLASS = ? AND ID_TERM = ? ORDER BY ORDERING";
		try
		{
			conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			stmtCommand= conn.prepareStatement(strQuery);
			// Unboxing the Integer parameters means a null rock class or id throws
			// NullPointerException here.
			stmtCommand.setInt(1, pintRockClass);
			stmtCommand.setInt(2, pintAttID);
			rstDataSet= stmtCommand.executeQuery();
			// Only the first row, the lowest ORDERING, is used. The method returns null when
			// nothing matches or when the attribute has no maps.
			if(rstDataSet.next())
			{
				strConcept= rstDataSet.getString(1);
				String strAttribName = rstDataSet.getString(2);
				intType= rstDataSet.getInt(3);
				intDataType= rstDataSet.getInt(4);
				intVisible= rstDataSet.getInt(5);
				intAttOrder= getAttributeOrder(strConcept, strAttribName);
				strSrc= getSourceTable(strConcept, strAttribName, intAttOrder);
				lstMaps= this.loadMap(strConcept, strAttribName);
				lstAttributeNames= this.getAttributeTranslations(strConcept, strAttribName);
				// attributes without any map are not created.
				if(!lstMaps.isEmpty()){
					// Loads the whole concept with all its attributes and their values; the
					// attribute built here is a separate instance and is not added to that
					// concept.
					objConcept= this.loadConcept(strConcept);
					objAttribute= new DefaultOntologyAttributeImpl(objConcept, strAttribName, lstAttributeNames, pintAttID.intValue(), strSrc, intType, intDataType, intAttOrder, lstMaps,
							pintRockClass);
					objAttribute.setValidValues(this.loadValues(objAttribute));
					if(intVisible!=0)
						objAttribute.setQueryVisible(true);
					else
						objAttribute.setQueryVisible(false);
				}
			}
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if(rstDataSet!=null)
					rstDataSet.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return objAttribute;
	}

	/**
	 * Load one definition of a concept with all the translations available.
	 * @param pstrConceptName the concept name to return.
	 * @return the formatted concept containing al tranlations and its mapping rules.
	 * @throws GenericException when an SQL exception arises.
	 * @see ItfOntologyConcept
	 */
	protected ItfOntologyConcept loadConcept(String pstrConceptName) throws GenericException
	{
		ItfOntologyConcept objConcept;
		List<ItfOntologyAttribute> lstAttributes;
		List<String> lstTables;
		int intOrder;
		Map<Locale, String> lstConceptNames;

		intOrder= this.getConceptOrder(pstrConceptName);
		lstTables= this.getTablesFromConcept(pstrConceptName);
		lstConceptNames= this.getConceptTranslations(pstrConceptName);
		// The concept must exist before its attributes, because each attribute is constructed with
		// its parent concept.
		objConcept= new DefaultOntologyConceptImpl(pstrConceptName, lstConceptNames, intOrder, lstTables);
		lstAttributes= this.loadAttributes(objConcept);
		objConcept.addAttributes(lstAttributes);
		return objConcept;
	}

	/**
	 * Loads every concept ontology definition.
	 * @return the list of concepts registered. If none, returns an empty list instead.
	 * @throws GenericException when a problem with SQL is detected.
	 */
	@SuppressWarnings("unchecked")
	protected List<ItfOntologyConcept> loadConcepts() throws GenericException
	{
		// Strings declaration.
		String strQuery;
		// Complex types.
		Statement stmtCommand;
		Connection conn;
		ResultSet rstPartialResult;
		Map<String, ItfOntologyConcept> arrGlobalResultsHolder;
		List<ItfOntologyConcept> lstRetVal;
		Locale[] arrGlobalLocales;
		StringBuilder sbLocals;
		String strCptLocNam;
		String strAttrLocNam;
		String strGlobalDefNam; // concept name columns of every locale
		String strGlobalNamEng; // en_us concept name column
		String strGlobalAttDefNam; // attribute name columns of every locale
		String strPartialName;
		String strPartialConceptName;
		Locale locActual;
		String strPartialAttributeName;
		ItfOntologyConcept objHolderConcept;
		List<String> lstPartialTables;
		String strPartTblNam; // partial table name
		Integer intPartialOrdering;
		Map<Locale, String> lstPartialAliases;
		ItfOntologyAttribute[] arrPartialAttributes;
		List<ItfOntologyAttribute> lstPartAtt; // partial attributes found at the moment
		Integer intPartAttId;
		String strPartAttSource;
		Integer intPartAttType;
		Integer intPartAttDataType;
		Integer intPartRockClass;
		ItfTableAttribute objPartialTblAttr; // partial table attribute, will be included as a map item whenever possible.
		ItfOntologyAttribute objPartialAttribute;
		Integer intPartialAttIndex;
		ItfOntologyAttribute objExistingAtt;
		List<ItfTableAttribute> lstExistingAttMaps;

		// The labeled blocks only group statements; no break targets them.
		resultsDeferredInitialization: {
			stmtCommand= null;
			conn= null;
			rstPartialResult= null;
			arrGlobalResultsHolder= null;
			lstPartialTables= null;
			lstPartialAliases= null;
			arrPartialAttributes= null;
			lstPartAtt= null;
			lstExistingAttMaps= null;
			objPartialTblAttr= null;
		}

		realInitialization:{
			// I need to be able to return an empty list instead of null.
			lstRetVal= new ArrayList<ItfOntologyConcept>();

			arrGlobalLocales= this.locManager.getAvailableLanguages();
			sbLocals= new StringBuilder();
			for(int i= 0; i< arrGlobalLocales.length; i++)
			{
				locActual= arrGlobalLocales[i];
				strCptLocNam= this.locManager.localizeColumnName("NM_CONCEPT", locActual);
				sbLocals.append(String.format("%s, ", strCptLocNam));
			}
			strGlobalDefNam= sbLocals.substring(0, sbLocals.length() -2);
			strGlobalNamEng= this.locManager.localizeColumnName("NM_CONCEPT", LocaleManager.ENUS);

			sbLocals.delete(0, sbLocals.length());
			for(int i= 0; i< arrGlobalLocales.length; i++)
			{
				locActual= arrGlobalLocales[i];
				strAttrLocNam= this.locManager.localizeColumnName("NM_CONC_ATTRIB", locActual);
				sbLocals.append(String.format("%s, ", strAttrLocNam));
			}
			strGlobalAttDefNam= sbLocals.substring(0, sbLocals.length() -2);
			
			// Thirteen placeholders, but strGlobalDefNam and strGlobalAttDefNam each expand to one
			// column per available language. Rows are later read by column label, so the en_us and
			// default-locale name columns must be among those produced by getAvailableLanguages,
			// or getString fails with an SQLException.
			strQuery= String.format("SELECT %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s FROM %s ORDER BY %s, %s",
					"ID_TERM",
					strGlobalDefNam,
					strGlobalAttDefNam,
					"NR_TYPE",
					FIELD_DATA_TYPE,
					FIELD_ID_ROCK_CLASS,
					FIELD_IN_VISIBLE,
					FIELD_TABLE_NAME,
					FIELD_TABLE_ATTRIBUTE,
					FIELD_SRC_TABLE_NAME,
					FIELD_PQ_TABLE_NAME,
					FIELD_PQ_TABLE_ATTRIBUTE,
					"ORDERING",
					"ONTOLOGY_MAPPING",
					this.locManager.localizeColumnName("NM_CONCEPT"),
					"ORDERING");
		}

		try
		{
			try
			{
				conn= ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
				stmtCommand= conn.createStatement();
				// A larger fetch size reduces round trips, since this query reads the whole
				// mapping table.
				stmtCommand.setFetchSize(500);
				rstPartialResult= stmtCommand.executeQuery(strQuery);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
			catch (NamingException e)
			{
				throw new GenericException(e.getMessage(), e);
			}

			try
			{
				strCptLocNam= this.locManager.localizeColumnName("NM_CONCEPT", this.locManager.getDefaultLocale());
				strGlobalNamEng= this.locManager.localizeColumnName("NM_CONCEPT", LocaleManager.ENUS);
				strAttrLocNam= this.locManager.localizeColumnName("NM_CONC_ATTRIB", this.locManager.getDefaultLocale());
				arrGlobalResultsHolder= new HashMap<String, ItfOntologyConcept>();
				partialsLoop:{
					while(rstPartialResult.next())
					{
						objHolderConcept= null;
						// concepts are grouped by their en_us name
						strPartialName= rstPartialResult.getString(strGlobalNamEng);
						if(arrGlobalResultsHolder.containsKey(strPartialName))
							objHolderConcept= arrGlobalResultsHolder.get(strPartialName);
						strPartTblNam= this.getTableName(rstPartialResult, FIELD_TABLE_NAME, FIELD_PQ_TABLE_NAME);
						intPartialOrdering= rstPartialResult.getInt("ORDERING");
						if(objHolderConcept==null)
						{
							strPartialConceptName= rstPartialResult.getString(strCptLocNam);
							lstPartialAliases= new HashMap<Locale, String>();
							for (int i= 0; i< arrGlobalLocales.length; i++)
							{
								locActual= arrGlobalLocales[i];
								lstPartialAliases.put(locActual, rstPartialResult.getString(this.locManager.localizeColumnName("NM_CONCEPT", locActual)));
							}
							lstPartialTables= new ArrayList<String>();
							lstPartialTables.add(strPartTblNam);
							objHolderConcept= new DefaultOntologyConceptImpl(strPartialConceptName, lstPartialAliases, intPartialOrdering, lstPartialTables);
							arrGlobalResultsHolder.put(strPartialName, objHolderConcept);
						}
						else
						{
							lstPartialTables= objHolderConcept.getTables();
							// A table is recorded once per concept even when many rows refer to
							// it.
							if(!lstPartialTables.contains(strPartTblNam))
								lstPartialTables.add(strPartTblNam);
						}
						arrPartialAttributes= objHolderConcept.getAttributes();
						lstPartAtt= new ArrayList<ItfOntologyAttribute>();
						lstPartAtt.addAll(Arrays.asList(arrPartialAttributes));

						strPartialAttributeName= rstPartialResult.getString(strAttrLocNam);
						lstPartialAliases= new HashMap<Locale, String>();
						for(int j= 0; j< arrGlobalLocales.length; j++)
						{
							locActual= arrGlobalLocales[j];
							lstPartialAliases.put(locActual, rstPartialResult.getString(this.locManager.localizeColumnName("NM_CONC_ATTRIB", locActual)));
						}
						intPartAttId= rstPartialResult.getInt("ID_TERM");
						strPartAttSource= rstPartialResult.getString(FIELD_SRC_TABLE_NAME);
						if(rstPartialResult.wasNull()) // a missing source table becomes an empty string
							strPartAttSource= "";
						intPartAttType= rstPartialResult.getInt("NR_TYPE");
						intPartAttDataType= rstPartialResult.getInt(FIELD_DATA_TYPE);
						// getInt returns 0 for a NULL column, so a missing rock class or data type
						// becomes 0.
						intPartRockClass= rstPartialResult.getInt(FIELD_ID_ROCK_CLASS);
						// The default createTableAttribute never returns null, but an override
						// may. A null table attribute adds no map item, and a first occurrence
						// whose table attribute is null is never added to the concept.
						objPartialTblAttr= createTableAttribute(rstPartialResult.getString(FIELD_TABLE_NAME), rstPartialResult.getString(FIELD_PQ_TABLE_NAME),
								rstPartialResult.getString(FIELD_TABLE_ATTRIBUTE), rstPartialResult.getString(FIELD_PQ_TABLE_ATTRIBUTE));
						objPartialAttribute= new DefaultOntologyAttributeImpl(objHolderConcept, strPartialAttributeName, lstPartialAliases, intPartAttId, strPartAttSource, intPartAttType,
								intPartAttDataType, intPartialOrdering, new ArrayList<ItfTableAttribute>(), intPartRockClass);
						// The throwaway attribute exists only to be looked up; whether it matches
						// an earlier one is decided by the attribute's equals, not by name alone.
						// On a match it is discarded and only its table attribute is kept.
						intPartialAttIndex= lstPartAtt.indexOf(objPartialAttribute);
						if(intPartialAttIndex>= 0){
							// attribute exists, just add the table attribute to its maps
							objExistingAtt= lstPartAtt.get(intPartialAttIndex);
							lstExistingAttMaps= objExistingAtt.getMap();
							if(objPartialTblAttr!=null && !lstExistingAttMaps.contains(objPartialTblAttr)){
								lstExistingAttMaps.add(objPartialTblAttr);
								// Only non-null table attributes not already mapped are added, so
								// repeated rows add no duplicates.
								objExistingAtt.addMap(lstExistingAttMaps);
							}
						}else if(objPartialTblAttr!=null){
							// not found, so we have to add it after filling in all the details
							objPartialAttribute.addMapItem(objPartialTblAttr);
							// Values are loaded once per new attribute, each load on its own data
							// connection.
							objPartialAttribute.setValidValues(this.loadValues(objPartialAttribute));
							if(rstPartialResult.getInt(FIELD_IN_VISIBLE)!=0)
								objPartialAttribute.setQueryVisible(true);
							else
								objPartialAttribute.setQueryVisible(false);
							objHolderConcept.addAttribute(objPartialAttribute);
						}
					}
				}

				// The holder is a HashMap, so the returned concepts come in no defined order,
				// whatever the ORDER BY of the query.
				for(ItfOntologyConcept objConcept : arrGlobalResultsHolder.values())
					lstRetVal.add(objConcept);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		finally
		{
			try
			{
				if(rstPartialResult!=null)
					rstPartialResult.close();
				if(stmtCommand!=null)
					stmtCommand.close();
				ConnectionHelper.requestClose(conn, sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return lstRetVal;
	}

	/**
	 * Load all the definition of the ontology used in an analysis.
	 * @return The loaded ontology.
	 * @throws GenericException when a SQL problem arises.
	 */
	@Override
	public abstract ItfOntology loadOntology() throws GenericException;

	/**
	 * Loads the valid values of the source table of the given attribute, sets the attribute
	 * as their parent and stores them as the attribute valid values.
	 * @param pobjAttribute the attribute whose values are loaded.
	 * @return the loaded values, or null when the attribute is null or no values are loaded.
	 * @throws GenericException when a SQL problem arises.
	 */
	@Override
	public List<OntologyDefinedValueString> loadValues(ItfOntologyAttribute pobjAttribute) throws GenericException
	{
		List<OntologyDefinedValueString> lstValues;

		if(pobjAttribute!=null)
		{
			// loadValues(String) can return null; the attribute's valid values are then set to
			// null as well.
			lstValues= this.loadValues(pobjAttribute.getSourceTable());
			if(lstValues!=null)
			{
				for(OntologyDefinedValueString objValue : lstValues)
					objValue.setParent(pobjAttribute);
			}
			pobjAttribute.setValidValues(lstValues);
			return lstValues;
		}
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ixtedor.common.ontology.model.ItfOntologyValueLoader#loadValues(java.lang.String)
	 */
	@Override
	public List<OntologyDefinedValueString> loadValues(String pstrSrcTable)	throws GenericException
	{
		Connection conn = null;
		PreparedStatement smt = null;
		ResultSet rs = null;
		List<OntologyDefinedValueString> lstValues = null;

		// values of these tables are never loaded
		if (lstAttributeTablesNotLoadableValues.contains(pstrSrcTable))
			return null;
		
		try
		{
			conn = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			// Null, empty and these two tables also yield null while a data connection is still
			// requested and closed. A listed table with no rows yields an empty list instead.
			if (pstrSrcTable != null && !"".equals(pstrSrcTable) && !TABLE_THIN_PETROG_DESCR.equalsIgnoreCase(pstrSrcTable) &&
					!TABLE_MACR_GRAIN_SIZE.equalsIgnoreCase(pstrSrcTable))
			{
			  // Table names cannot be bound as statement parameters, so the source name is
			  // concatenated and must be a plain table identifier.
			  StringBuilder sbQry = new StringBuilder("SELECT * FROM ").append(pstrSrcTable);
			  // Sorted by the default-locale value column; since duplicates are dropped below, the
			  // first of equal values in this order is the one kept.
			  sbQry.append(" ORDER BY ").append(this.locManager.localizeColumnName("VALUE", this.locManager.getDefaultLocale()));
			  smt = conn.prepareStatement(sbQry.toString());
			
			  smt.setFetchSize(1000);
			  rs = smt.executeQuery();
			  lstValues = new ArrayList<OntologyDefinedValueString>();
			  OntologyDefinedValueIndexImpl ovs = null;
				
			  Locale arrAvlLocales[] = SystemConfigImpl.getInstance(sessionID).getAvailableLanguages();
			  HashMap<Locale, String> lstValueTranslations = null;
			  String strLocName = null;
			  Locale locAct = null;
			  while (rs.next())
			  {
				  lstValueTranslations = new HashMap<Locale, String>();
			  	for (int i = 0; i < arrAvlLocales.length; i++)
				  {
			  		locAct = arrAvlLocales[i];
			  		strLocName = this.locManager.localizeColumnName("VALUE", locAct);
				  	lstValueTranslations.put(locAct, rs.getString(strLocName));
				  }

			  	// Every source table must have PETRO_ID, ORDERING and one value column per
			  	// available language, all read by label.
			  	ovs = new OntologyDefinedValueIndexImpl(Integer.valueOf(rs.getInt("PETRO_ID")), rs.getInt("ORDERING"), lstValueTranslations, this.locManager.getDefaultLocale());
			  	// Duplicate detection relies on OntologyDefinedValueIndexImpl.equals and scans the
			  	// list, so it costs one pass per row.
			  	if (!lstValues.contains(ovs)) lstValues.add(ovs);
			  }
			}
		}
		catch (NamingException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		catch (SQLException e)
		{
			throw new GenericException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if (rs != null) rs.close();
				if (smt != null) smt.close();
				ConnectionHelper.requestClose(conn, this.sessionID);
			}
			catch (SQLException e)
			{
				throw new GenericException(e.getMessage(), e);
			}
		}
		return lstValues;
	}

	/**
	 * Fetches a list of names for all real tables defined as a source for the given concept.
	 * @param pstrConcept The concept for which I'd like to fetch the list of source tables.
	 * @return A list containing the source tables associated with the specified concept.
	 * @throws GenericException when SQL a problem arises.
	 */
	@Override
	public abstract List<String> getTablesFromConcept(String pstrConcept) throws GenericException;
}
