/*
 * Holds a message-center record of twenty-one string fields: identity, tenant, name, broadcast
 * period, state, client and a run of group and agent settings. pack writes every field in
 * declaration order joined by carets with no trailing caret, giving twenty separators. compareTo
 * orders records by name, lowercasing both sides.
 */
package Manager.java;

public class MessageCenter implements Comparable
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_name;
	public String m_bcast_period;
	public String m_state;
	public String m_client;
	public String m_aht_group;
	public String m_aht_agent;
	public String m_ncr_group;
	public String m_ncr_agent;
	public String m_sph_group;
	public String m_sph_agent;
	public String m_pro_rat_group;
	public String m_pro_rat_agent;
	public String m_busy_fact_group;
	public String m_busy_fact_agent;
	public String m_login_time_agent;
	public String m_total_calls_group;
	public String m_total_calls_agent;
	public String m_waiting_calls_group;
	public String m_abandoned_calls_group;

	public  MessageCenter()
	{
	}

	/**
	 * There is no empty-to-NULL step here, and the constructor assigns nothing. A field left
	 * unassigned is null, and Java string concatenation writes it as the four letters null.
	 */
	public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_tenant_dbid + "^";
		sPack += m_name + "^";
		sPack += m_bcast_period + "^";
		sPack += m_state + "^";
		sPack += m_client + "^";
		sPack += m_aht_group + "^";
		sPack += m_aht_agent + "^";
		sPack += m_ncr_group + "^";
		sPack += m_ncr_agent + "^";
		sPack += m_sph_group + "^";
		sPack += m_sph_agent + "^";
		sPack += m_pro_rat_group + "^";
		sPack += m_pro_rat_agent + "^";
		sPack += m_busy_fact_group + "^";
		sPack += m_busy_fact_agent + "^";
		sPack += m_login_time_agent + "^";
		sPack += m_total_calls_group + "^";
		sPack += m_total_calls_agent + "^";
		sPack += m_waiting_calls_group + "^";
		sPack += m_abandoned_calls_group;
		return sPack;
	}

	/**
	 * Both names must be set; a null m_name on either side throws NullPointerException from
	 * toLowerCase.
	 */
	public int compareTo(Object o) 
	{ 
		MessageCenter other = (MessageCenter)o;
		return m_name.toLowerCase().compareTo(other.m_name.toLowerCase()); 
	}
}
