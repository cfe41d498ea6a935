/*
 * Declares integer permission level codes; most lie in a block starting at 500000, and several
 * older entries are marked deprecated.
 */
package com.ixtedor.common.security;

public interface PermissionLevels {
    @Deprecated
	public static final int PERMISSION_BOSS = 500000;
	
	@Deprecated
    public static final int PERMISSION_DBA = 500001;
	
	/**
	 * This code and PERMISSION_QUERY use small values outside the 500000 block used by the other
	 * constants.
	 */
	public static final int PERMISSION_DESCRIPTION = 16;
	
	public static final int PERMISSION_QUERY = 19;
	
	@Deprecated
	public static final int PERMISSION_KEDITOR = 500002;
	
	@Deprecated
	public static final int PERMISSION_RESEARCHER = 500003;
	
	@Deprecated
	public static final int PERMISSION_QUERY_RESEARCHER = 500004;
	
	/**
	 * The laboratory, researcher, petrographer and viewer levels run consecutively from 500005 to
	 * 500016.
	 */
	public static final int PETROLEDGE_LABORATORY_MANAGER = 500005;
	
	public static final int HARDLEDGE_LABORATORY_MANAGER = 500006;
	
	public static final int PETROLEDGE_ADVANCED_RESEARCHER = 500007;
	
	public static final int HARDLEDGE_ADVANCED_RESEARCHER = 500008;
	
	public static final int PETROLEDGE_BASIC_RESEARCHER = 500009;
	
	public static final int HARDLEDGE_BASIC_RESEARCHER = 500010;
	
	public static final int PETROLEDGE_PETROGRAPHER = 500011;
	
	public static final int HARDLEDGE_PETROGRAPHER = 500012;
	
	public static final int PETROQUERY_ADVANCED_RESEARCHER = 500013;

	public static final int PETROQUERY_BASIC_RESEARCHER = 500014;
	
	public static final int ROCKVIEWER_USER = 500015;

	public static final int ROCKVIEWER_EDITOR = 500016;
	
	/**
	 * Equals the deprecated PERMISSION_DBA value of 500001, so code comparing against either
	 * constant matches both.
	 */
	public static final int IXTEDOR_POLICY_MANAGER = 500001;
}
