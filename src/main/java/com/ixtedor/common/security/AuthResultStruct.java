/*
 * Holds the serializable outcome of an authorization: a set of Permission entries and a map of
 * alert texts. It answers two queries over the permissions. One is whether any entry carries a
 * given role ID. The other is which operational units hold all of a given set of roles. A null
 * permission set makes the first query false and the second null.
 */
package com.ixtedor.common.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AuthResultStruct
    implements Serializable
{

    public AuthResultStruct( Set<Permission> setPermissions, Map<String, String> mapAlerts)
    {
        this.setPermissions = setPermissions;
        this.mapAlerts = mapAlerts;
    }

    public Map<String, String> getMapAlerts()
    {
        return mapAlerts;
    }


    /**
     * Counts, for each operational unit, the permissions whose role is among the requested IDs. It
     * then keeps the units whose count equals the number of requested IDs. For example, with roles
     * 1 and 2 and permissions (unit 5, role 1), (unit 5, role 2) and (unit 7, role 1), unit 5
     * reaches 2 and is kept, while unit 7 has 1 and is dropped, giving [5.0]. The count is of
     * permissions, not of distinct roles. Unit keys are cast to Long and returned as Double.
     */
    public List<Double> getOperationalUnitIDs( Integer... aIntRoleIDs)
    {
        if(setPermissions != null)
        {
            List ltRoleIDs = Arrays.asList(aIntRoleIDs);
            Map mapOccurrencesByOPUID = new HashMap();
            Iterator iPermissions = setPermissions.iterator();
            while(iPermissions.hasNext())
            {
                Permission pms = (Permission)iPermissions.next();
                if(ltRoleIDs.contains(pms.getRoleID()))
                {
                    Integer intOccurrences = (Integer)mapOccurrencesByOPUID.get(pms.getOperationalUnitID());
                    intOccurrences = intOccurrences == null ? Integer.valueOf(1) : Integer.valueOf(intOccurrences.intValue() + 1);
                    mapOccurrencesByOPUID.put(pms.getOperationalUnitID(), intOccurrences);
                }
            }

            List aList = new ArrayList();
            Object aLngOPUIDs[];
            int i = (aLngOPUIDs = mapOccurrencesByOPUID.keySet().toArray()).length;
            for(int j = 0; j < i; j++)
            {
                Long longOPUID = (Long)aLngOPUIDs[j];
                if((longOPUID != null) && ((Integer)mapOccurrencesByOPUID.get(longOPUID)).equals(Integer.valueOf(ltRoleIDs.size())))
                    aList.add(Double.valueOf(longOPUID.longValue()));
            }

            return aList;
        } else
        {
            return null;
        }
    }

    public Set<Permission> getPermissions()
    {
        return setPermissions;
    }

    /**
     * Compares the argument with each permission's role ID and stops at the first match.
     */
    public boolean hasPermission( Integer intPermissionID)
    {
        boolean blnHasPermission = false;
        if(setPermissions != null)
        {
            Iterator iPermissions = setPermissions.iterator();
            for(; iPermissions.hasNext() && !blnHasPermission; blnHasPermission = intPermissionID.equals(((Permission)iPermissions.next()).getRoleID()));
        }
        return blnHasPermission;
    }

    private final Set<Permission> setPermissions;
    private final Map<String, String> mapAlerts;
    static final long serialVersionUID = -6958294640342381926L;
}
