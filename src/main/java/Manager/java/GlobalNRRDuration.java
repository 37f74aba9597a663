/*
 * Joins a work period dbid and a global NRR dbid with a duration, all as text that starts empty.
 */
package Manager.java;

public class GlobalNRRDuration implements java.lang.Comparable  
{
	public String m_dbid="";
	public String m_work_period_dbid	="";
	public String m_global_nrr_dbid="";
	public String m_duration="";
	
	/**
	 * Does not call setToNull, so callers wanting NULL for unset fields must call it first.
	 */
	public String pack()
	{
		String sPack=m_dbid+"^";
		sPack +=m_work_period_dbid+"^";
		sPack +=m_global_nrr_dbid+"^";
	    sPack +=m_duration;
		return sPack;
	}
	
	/**
	 * "".equals is false for null, so a null field stays null here and pack writes it as null
	 * text.
	 */
	public void setToNull ()
	{
		if ("".equals(m_dbid)) m_dbid="NULL";
		if ("".equals(m_work_period_dbid)) m_work_period_dbid="NULL";
		if ("".equals(m_global_nrr_dbid)) m_global_nrr_dbid="NULL";
		if ("".equals(m_duration)) m_duration = "NULL";
	}
	
	/**
	 * ANDing a comparison with itself returns that same value, so the order is just the work
	 * period dbid as text, ignoring case.
	 */
	public int compareTo(Object o) 
	{
		GlobalNRRDuration other = (GlobalNRRDuration)o;
	    return( m_work_period_dbid.toLowerCase().compareTo( other.m_work_period_dbid.toLowerCase() ) 
	    		& m_work_period_dbid.toLowerCase().compareTo( other.m_work_period_dbid.toLowerCase()) ) ;
	}

}
