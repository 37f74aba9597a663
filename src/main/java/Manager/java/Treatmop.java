/*
 * Links a treat id to a mop id, packed as three caret-separated values.
 */
package Manager.java;

public class Treatmop
{
	public String m_dbid;
	public String m_treat_dbid;
	public String m_mop_dbid;
	
	/**
	 * Both linked ids default to 0, but m_dbid stays null. Unless it is set, it packs as the text
	 * null, as in null^0^0.
	 */
	public Treatmop()
	{
		m_treat_dbid = "0";
		m_mop_dbid   = "0";
	}
	
	public void setToNull()
	{
		if( m_treat_dbid.length() == 0 )
			m_treat_dbid = "NULL";
		if( m_mop_dbid.length() == 0 )
			m_mop_dbid = "NULL";
	}
	
	public String pack()
	{
		setToNull();
		String sPack = m_dbid + "^";
		sPack += m_treat_dbid + "^";
		sPack += m_mop_dbid;
		return sPack;
	}

}
