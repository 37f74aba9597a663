/*
 * Holds a team's id, name, leader and tenant, packs them with empty values written as NULL, and
 * sorts teams by name ignoring case.
 */
package Manager.java;

public class Team implements Comparable
{
	public String m_dbid; 
	public String m_team_name; 
	public String m_team_leader; 
	public String m_tenant_dbid;
	
	/**
	 * The fields have no defaults, so all four must be non-null before this runs.
	 */
	public void setToNULL()
	{
		if( m_dbid.length() == 0 )
			m_dbid = "NULL";
		if( m_team_name.length() == 0 )
			m_team_name = "NULL";
		if( m_team_leader.length() == 0 )
			m_team_leader = "NULL";
		if( m_tenant_dbid.length() == 0 )
			m_tenant_dbid = "NULL";
	}
	
	/**
	 * setToNULL changes the object itself, so empty fields stay NULL after packing.
	 */
	public String pack()
	{
		String sRet = "";
		setToNULL();
		sRet += m_dbid; sRet += "^";
		sRet += m_team_name; sRet += "^";
		sRet += m_team_leader; sRet += "^";
		sRet += m_tenant_dbid;		
		return sRet;
	}

	/**
	 * A null name on either side is caught, and the pair then counts as equal.
	 */
	public int compareTo(Object o)
	{
		Team p2 = (Team)o;
		try
		{
			return m_team_name.toLowerCase().compareTo(p2.m_team_name.toLowerCase());
		}
		catch( Exception ee )
		{
			return 0;
		}
	}


}
