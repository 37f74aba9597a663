/*
 * Holds one schedule's display settings and its group and agent statistic values as strings, and
 * packs them into a caret-separated record. It orders instances by name, ignoring case, so lists
 * of them can be sorted. Comparable is raw, so compareTo takes Object and casts it.
 */
package Manager.java;

public class StarPhoneScheduleMC implements Comparable
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_name;
	public String m_state;
	public String m_bcast_period_stat;
	public String m_stat_color;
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
	
	public String m_bcast_period_alert;
	
	/**
	 * Leaves every field null, so callers must set them, and m_name in particular before sorting.
	 */
	public StarPhoneScheduleMC()
	{
	}
	
	/**
	 * Emits twenty-two fields in declaration order, separated by twenty-one carets. Unset fields
	 * appear as the text null.
	 */
	public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_tenant_dbid + "^";
		sPack += m_name + "^";
		sPack += m_state + "^";
		sPack += m_bcast_period_stat + "^";
		sPack += m_stat_color + "^";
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
		sPack += m_abandoned_calls_group + "^";
		
		sPack += m_bcast_period_alert;
		
		return sPack;
	}

	/**
	 * Lower-cases both names first, so apple sorts before Banana even though a plain compare would
	 * put it after. Any other type throws ClassCastException, and a null name throws
	 * NullPointerException.
	 */
	public int compareTo(Object o2)
	{
		StarPhoneScheduleMC p2 = (StarPhoneScheduleMC)o2;
		return m_name.toLowerCase().compareTo(p2.m_name.toLowerCase());
	}
}
