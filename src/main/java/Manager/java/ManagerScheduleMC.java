/*
 * Carries five string fields of a schedule record, packed in declaration order joined by carets
 * with no trailing caret. compareTo orders records by name, lowercasing both sides, so a sort
 * lists them alphabetically.
 */
package Manager.java;

public class ManagerScheduleMC implements Comparable 
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_name;
	public String m_state;
	public String m_bcast_period_alert;

	public  ManagerScheduleMC()
	{
	}

	public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_tenant_dbid + "^";
		sPack += m_name + "^";
		sPack += m_state + "^";
		sPack += m_bcast_period_alert;
		return sPack;
	}

	public int compareTo(Object o) 
	{ 
		ManagerScheduleMC other = (ManagerScheduleMC)o;
		return m_name.toLowerCase().compareTo(other.m_name.toLowerCase()); 
	}
}
