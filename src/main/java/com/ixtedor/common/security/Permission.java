package com.ixtedor.common.security;

import java.io.Serializable;

/**
 * Represents the object representation for a given permission.
 *
 */
public class Permission implements Serializable {
    static final long serialVersionUID = -3172467838081690561L;
    private String strOperationalUnit = null;
    private Long idOperationalUnit = null;
    private String strRole = null;
    private int intIdRole = -1;
    
    /**
     * Constructor.
     * 
     * @param idOperationalUnit ID of the operational unit.
     * @param strOperationalUnit Description of the operational unit.
     * @param intIdRole ID of the role.
     * @param strRole Description of the role.
     */
    public Permission(Long idOperationalUnit, String strOperationalUnit, int intIdRole, String strRole) {
        this(strOperationalUnit, strRole);
        setOperationalUnitID(idOperationalUnit);
        setRoleID(intIdRole);
    }
    
    /**
     * Constructor.
     * 
     * @param strOperationalUnit Description of the operational unit.
     * @param strRole Description of the role.
     */
    public Permission(String strOperationalUnit, String strRole) {
        setOperationalUnit(strOperationalUnit);
        setRole(strRole);
    }
    
    /**
     * Static method for extracting a Permission object from the literal value passed.
     * 
     * @param strPermission String impersonating a permission.
     * @return A permission object.
     */
    public static Permission extractPermission(String strPermission) {
        int intIdx = strPermission.indexOf("_");
        if (intIdx >= 0) {
            return new Permission(strPermission.substring(0, intIdx), strPermission.substring(++intIdx));
        }
        return null;
    }

    /**
     * Returns the value of property OperationalUnit.
     * 
     * @return The operational unit description.
     */
    public String getOperationalUnit() {
        return strOperationalUnit;
    }
    
    /**
     * Returns the value of property OperationalUnitID.
     * 
     * @return The operational unit ID.
     */
    public Long getOperationalUnitID() {
        return idOperationalUnit;
    }
    
    /**
     * Returns the value of property Role.
     * 
     * @return The role description.
     */
    public String getRole() {
        return strRole;
    }
    
    /**
     * Returns the value of property RoleID.
     * 
     * @return The role ID.
     */
    public int getRoleID() {
        return intIdRole;
    }

    /**
     * Sets the value of property OperationalUnit.
     * 
     * @param strOperationalUnit Operational unit description.
     */
    public void setOperationalUnit(String strOperationalUnit) {
        this.strOperationalUnit = strOperationalUnit;
    }

    /**
     * Sets the value of property OperationalUnitID.
     * 
     * @param idOperationalUnit Operational unit ID.
     */
    public void setOperationalUnitID(Long idOperationalUnit) {
        this.idOperationalUnit = idOperationalUnit;
    }
    
    /**
     * Sets the value of property Role.
     * 
     * @param strRole Role description.
     */
    public void setRole(String strRole) {
        this.strRole = strRole;
    }

    /**
     * Sets the value of property RoleID.
     * 
     * @param intIdRole Role ID.
     */
    public void setRoleID(int intIdRole) {
        this.intIdRole = intIdRole;
    }
}
