/*
 * Holds a skill's id, name and tenant id, all empty until set.
 */
package Manager.java;

public class Skill
{
	public String m_dbid;
	public String m_name;
	public String m_tenant_dbid;
	
	public Skill()
	{
		m_dbid = "";
		m_name = "";
		m_tenant_dbid = "";
	}

	// skills can be null not ""
	public void setToNull()
	{
		// Replaces only exact empty strings with the literal NULL. A null field stays null,
		// because equals is called on the literal.
		if( "".equals(m_dbid) )
			m_dbid = "NULL";
		if( "".equals(m_name) )
			m_name = "NULL";
		if( "".equals(m_tenant_dbid) )
			m_tenant_dbid = "NULL";		
	}
}
