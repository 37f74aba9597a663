/*
 * Holds a tenant's work period and tolerance, packed as id^period^tenant^tolerance.
 */
package Manager.java;

public class WorkPeriod
{
	public String m_dbid;
	public String tenant_dbid;
	public String m_period;
	public String m_tolerance;
	
	/**
	 * m_dbid gets no default, so it must be set before pack. Tolerance is not rewritten to NULL,
	 * so an empty one packs as nothing after the last caret.
	 */
	public WorkPeriod()
	{
		m_period = "0";
		tenant_dbid = "0";
		m_tolerance = "0";
	}
	
	public void setToNull()
	{
		if( m_period.length() == 0 )
			m_period = "NULL";
		if( tenant_dbid.length() == 0 )
			tenant_dbid = "NULL";
		if( m_dbid.length() == 0 )
			m_dbid = "NULL";
	}
	
	public String pack()
	{
		setToNull();
		String sPack = m_dbid + "^";
		sPack += m_period + "^";
		sPack += tenant_dbid + "^";
		sPack += m_tolerance;
		return sPack;
	}
}
