/*
 * Reads the ONTOLOGY_MAPPING table of the knowledge database and builds the whole ontology from
 * the concepts that loadConcepts returns. Each query method gets a knowledge connection from
 * ConnectionHelper using dbAltConn and the session ID. It binds the concept values as parameters,
 * collects the rows into a new list, and in finally closes the result set, then the statement,
 * then the connection. SQL and naming failures are rethrown as GenericException with the original
 * message and cause. loadOntology uses CacheSystem, keyed by ItfOntology.class, only when the
 * session configuration enables caching; otherwise it rebuilds from storage on every call.
 */
package com.ixtedor.common.ontology.dao;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultTableAttributeImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This DAO loads an ontology from the knowledge database (ONTOLOGY_MAPPING).
 */
public class DefaultOntologyMappingDAO extends AbstractOntologyMappingDAO
{

    /**
     * Passed unchanged to ConnectionHelper.requestKnowConnection, together with the session ID, by
     * both query methods.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * Table and table-attribute column names are put into the SQL as written, while the concept
     * columns pass through locManager.localizeColumnName.
     */
    public static final String FIELD_TABLE_NAME = "NM_TABLE";

    public static final String FIELD_TABLE_ATTRIBUTE = "NM_TABLE_ATTRIB";

    public DefaultOntologyMappingDAO(final UUID sessionID)
    {
        super(sessionID);
    }

    /**
     * Load whole ontology.
     * 
     * @throws GenericException
     *             if the concepts cannot be loaded.
     */
    private ItfOntology loadFromPersistentStorage() throws GenericException
    {
        // Starts from an ontology with an empty name and adds each concept in the order
        // loadConcepts returns them, so an empty concept list yields an empty ontology.
        final ItfOntology onto = new DefaultOntologyImpl("");

        for (final ItfOntologyConcept concept : loadConcepts())
        {
            onto.addConcept(concept);
        }
        return onto;
    }

    @Override
    public List<String> getTablesFromConcept(String nmConcept) throws GenericException
    {
        ResultSet rs=null;
        PreparedStatement ps=null;
        List<String>tables=new ArrayList<String>();
        // Only the concept name is bound as a parameter; the column names are concatenated in.
        // DISTINCT returns each table once, even when the concept maps several attributes to it.
        String sql = "SELECT DISTINCT " + FIELD_TABLE_NAME + " FROM ONTOLOGY_MAPPING WHERE "+locManager.localizeColumnName(FIELD_CONCEPT_NAME)+"= ?";
        Connection conn=null;
        try
        {
        	conn=ConnectionHelper.requestKnowConnection(dbAltConn,sessionID);
            ps=conn.prepareStatement(sql);
            
            //We set the parameter
            ps.setString(1, nmConcept);
            rs=ps.executeQuery();
            while (rs.next()){
            	tables.add(rs.getString(1));
            }
            rs.close();
            ps.close();
        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
            //TODO i18n
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
            //TODO i18n
        }
        finally
        {
            // The result set and statement are closed before the connection is handed back to
            // ConnectionHelper.
            try
            {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            }
            catch (SQLException e)
            {
                throw new GenericException(e.getMessage(), e);
                //TODO i18n
            }
            ConnectionHelper.requestClose(conn, sessionID);
        }
        
        // An empty list, not null, when no mapping row matches the concept.
        return tables;
        
    }

    @Override
    public List<ItfTableAttribute> loadMap(String nmConcept, String nmCAtt) throws GenericException
    {
        ResultSet rs=null;
        PreparedStatement ps=null;
        List<ItfTableAttribute>listTa=new ArrayList<ItfTableAttribute>();
        // ORDERING is selected so that the DISTINCT query can sort on it. DISTINCT applies to all
        // three columns, so a table/attribute pair stored once with ordering 1 and once with
        // ordering 2 comes back twice.
        String sql = "SELECT DISTINCT " + FIELD_TABLE_NAME + ", " + FIELD_TABLE_ATTRIBUTE +
        			","+ FIELD_ORDER + 
        			" FROM ONTOLOGY_MAPPING WHERE "+locManager.localizeColumnName(FIELD_CONCEPT_NAME)+" = ?  AND "+locManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE)+" = ? "+
        			"ORDER BY "+FIELD_ORDER;
        Connection conn=null;
        try
        {
        	conn=ConnectionHelper.requestKnowConnection(dbAltConn,sessionID);
            ps=conn.prepareStatement(sql);
            
            //We set the parameters
            ps.setString(1, nmConcept);
            ps.setString(2, nmCAtt);
            rs=ps.executeQuery();
            while (rs.next()){
            	// Only the table name and table attribute are kept; the ordering column only fixes
            	// the list order.
            	listTa.add(new DefaultTableAttributeImpl(rs.getString(1),rs.getString(2)));
            }

        }
        catch (SQLException e)
        {
            throw new GenericException(e.getMessage(), e);
            //TODO i18n
        }
        catch (NamingException e)
        {
            throw new GenericException(e.getMessage(), e);
            //TODO i18n
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            }
            catch (SQLException e)
            {
                throw new GenericException(e.getMessage(), e);
                //TODO i18n
            }
            ConnectionHelper.requestClose(conn, sessionID);
        }
        
        return listTa;
        
    }
    /**
     * See interface method JavaDoc.
     */
    @Override
    public ItfOntology loadOntology() throws GenericException
    {
        ItfOntology onto = null;

        CacheSystem cache = CacheSystem.getInstance();
        // The cache flag is read on every call from the configuration of this DAO's session.
        boolean isCacheEnable = SystemConfigImpl.getInstance(sessionID).cacheEnabled();

        if (isCacheEnable)
        {
            // The lookup key is the class ItfOntology.class, not the session, so whatever ontology
            // was stored under that key is returned.
            onto = CacheSystem.getInstance().get(ItfOntology.class);
        }

        if (onto == null)
        {
            // A cache miss, or caching turned off, reloads from storage; the result is put into
            // the cache only when caching is on.
            onto = loadFromPersistentStorage();
            if (isCacheEnable)
            {
                cache.put(ItfOntology.class, onto);
            }
        }
        return onto;
    }

}
