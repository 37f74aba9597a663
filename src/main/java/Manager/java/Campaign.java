/*
 * Describes one outbound campaign: its tenant, agent group, port count, state, m_amd value, daily
 * from and to values for each weekday, caller ID and leave-message value. pack serializes all 24
 * fields with ^ after each, and compareTo sorts campaigns by name.
 */
package Manager.java;

//*****************************************************************************
//this class contains all the characteristics of a Campaign
//***********************************************
public class Campaign implements java.lang.Comparable 
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_name;
	public String m_description;
	public String m_agent_group_dbid;
	public String m_nbr_ports;
	public String m_state;
	public String m_amd;
	public String m_daily_from_monday;
	public String m_daily_from_tuesday;
	public String m_daily_from_wednesday;
	public String m_daily_from_thursday;
	public String m_daily_from_friday;
	public String m_daily_from_saturday;
	public String m_daily_from_sunday;
	public String m_daily_to_monday;
	public String m_daily_to_tuesday;
	public String m_daily_to_wednesday;
	public String m_daily_to_thursday;
	public String m_daily_to_friday;
	public String m_daily_to_saturday;
	public String m_daily_to_sunday;
	public String m_callerID;
	public String m_leave_message;
	
	public String pack()
	{
		// Field order here differs from declaration order: m_nbr_ports comes before
		// m_agent_group_dbid, and a reader splitting the string must follow this sequence; the
		// seven from values precede the seven to values, Monday first.
		String sPack=m_dbid+"^";
		sPack +=m_tenant_dbid+"^";
		sPack +=m_name+"^";
		sPack +=m_description+"^";
		sPack +=m_nbr_ports+"^";
		sPack +=m_agent_group_dbid+"^";
		sPack +=m_state+"^";
		sPack +=m_amd+"^";
		sPack +=m_daily_from_monday+"^";
		sPack +=m_daily_from_tuesday+"^";
		sPack +=m_daily_from_wednesday+"^";
		sPack +=m_daily_from_thursday+"^";
		sPack +=m_daily_from_friday+"^";
		sPack +=m_daily_from_saturday+"^";
		sPack +=m_daily_from_sunday+"^";
		sPack +=m_daily_to_monday+"^";
		sPack +=m_daily_to_tuesday+"^";
		sPack +=m_daily_to_wednesday+"^";
		sPack +=m_daily_to_thursday+"^";
		sPack +=m_daily_to_friday+"^";
		sPack +=m_daily_to_saturday+"^";
		sPack +=m_daily_to_sunday+"^";
		sPack +=m_callerID+"^";
		sPack +=m_leave_message+"^";
		return sPack;
	}

	public int compareTo(Object o) 
	{
		// Name comparison ignores case; any exception, such as a null name, yields 0.
		Campaign other = (Campaign)o;
		try
		{
		    return( m_name.toLowerCase().compareTo( other.m_name.toLowerCase() ) );
		}
		catch(Exception ee)
		{
			return 0;
		}
	}
}
