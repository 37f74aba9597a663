/*
 * Holds a treat id and name, packed as id^name with empty values written as NULL.
 */
package Manager.java;

public class Treat
{
	public String m_dbid;
	public String m_treat_name;
	
	/**
	 * The id starts at 0 rather than empty, so a fresh object packs to 0^NULL.
	 */
	public Treat()
	{
		m_dbid = "0";
		m_treat_name = "";
	}
	
	public void setToNull()
	{
		if( m_dbid.length() == 0 )
			m_dbid = "NULL";
		if( m_treat_name.length() == 0 )
			m_treat_name = "NULL";
	}
	
	public String pack()
	{
		setToNull();
		String sPack = m_dbid + "^";
		sPack += m_treat_name;
		return sPack;
	}
}
