/*
 * Holds schedule and alert ids plus m_dbid as strings. pack rewrites empty ones to NULL and
 * returns schedule^alert with no trailing caret and without m_dbid.
 */
package Manager.java;

public class ListScheduleAlert
{
	public String m_dbid;
	public String m_schedule_dbid;
	public String m_alert_dbid;
						
	public  ListScheduleAlert()
	{
		m_dbid="";
		m_schedule_dbid="";
		m_alert_dbid="";
	}
									
	private void setToNull()
	{
		if (m_dbid.length() == 0)
		{
			m_dbid = "NULL";
		}
		if (m_schedule_dbid.length() == 0)
		{
			m_schedule_dbid = "NULL";
		}
		if (m_alert_dbid.length() == 0)
		{
			m_alert_dbid =  "NULL";
		}
	}
	public String pack()
	{
		setToNull();
		String sPack = "";
		sPack += m_schedule_dbid + "^";
		sPack += m_alert_dbid;
		return sPack;
	}
}
