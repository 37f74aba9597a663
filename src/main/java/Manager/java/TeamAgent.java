/*
 * Links an agent to a team and carries agent, login, team and tenant details. It packs the link
 * with empty values turned into NULL.
 */
package Manager.java;

public class TeamAgent
{
	public String m_dbid; 
	public String m_agent_dbid; 
	public String m_login_dbid; 
	public String m_agent_name; 
	public String m_team_dbid; 
	public String m_team_name; 
	public String m_team_leader; 
	public String m_tenant_dbid;

	public TeamAgent()
	{
		m_dbid = "";
		m_agent_dbid = "";
		m_login_dbid = "";
		m_agent_name = "";
		m_team_dbid = "";
		m_team_name = "";
		m_team_leader = "";
		m_tenant_dbid = "";
	}
	
	/**
	 * Rewrites each empty field to the literal NULL in place. All eight start empty, so on a fresh
	 * object every field becomes NULL.
	 */
	public void setToNULL()
	{
		if( m_dbid.length() == 0 )
			m_dbid = "NULL";
		if( m_agent_dbid.length() == 0 )
			m_agent_dbid = "NULL";
		if( m_login_dbid.length() == 0 )
			m_login_dbid = "NULL";
		if( m_agent_name.length() == 0 )
			m_agent_name = "NULL";
		if( m_team_dbid.length() == 0 )
			m_team_dbid = "NULL";
		if( m_team_name.length() == 0 )
			m_team_name = "NULL";
		if( m_team_leader.length() == 0 )
			m_team_leader = "NULL";
		if( m_tenant_dbid.length() == 0 )
			m_tenant_dbid = "NULL";
	}
	
	/**
	 * Writes only the link id, agent id and team id, but setToNULL still converts all eight fields
	 * first. A fresh object packs to NULL^NULL^NULL.
	 */
	public String pack()
	{
		String sRet = "";
		setToNULL();
		sRet += m_dbid; sRet += "^";
		sRet += m_agent_dbid; sRet += "^";
		sRet += m_team_dbid;
		return sRet;
	}
}
