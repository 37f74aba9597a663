/*
 * Describes one calling list and its links to filter and campaign, with every field starting as an
 * empty string. pack first replaces each empty field with the literal NULL, then joins all ten
 * fields with ^ and no trailing separator.
 */
package Manager.java;

public class CallingList  implements java.lang.Comparable 
{
	public String m_dbid="";
	public String m_tenant_dbid="";
	public String m_name="";
	public String m_description="";
	public String m_table_name="";
	public String m_filter_dbid="";
	public String m_campaign_dbid="";
	public String m_weight="";
	public String m_state="";
	public String m_attempts="";

	/**
	 * Changes the fields in place, so after pack an unset field reads NULL rather than empty; a
	 * field set to null instead of empty throws here.
	 */
	private void setToNull()
	{
		if(m_dbid.length()==0) m_dbid="NULL";	
		if(m_tenant_dbid.length()==0) m_tenant_dbid="NULL"; 	
		if(m_name.length()==0) m_name="NULL";	
		if(m_description.length()==0) m_description="NULL";	
		if(m_table_name.length()==0) m_table_name="NULL";	
		if(m_filter_dbid.length()==0) m_filter_dbid="NULL";	
		if(m_campaign_dbid.length()==0) m_campaign_dbid="NULL";	
		if(m_weight.length()==0) m_weight="NULL";
		if(m_state.length()==0) m_state="NULL";
		if(m_attempts.length()==0) m_attempts="NULL";
		
	}
	
/* ********************************************************* */	
	
	public String pack()
	{
		setToNull();
		String sPack=m_dbid+"^";
		sPack +=m_tenant_dbid+"^";
		sPack +=m_name+"^";
		sPack +=m_description+"^";
		sPack +=m_table_name+"^";
		sPack +=m_filter_dbid+"^";
		sPack +=m_campaign_dbid+"^";
		sPack +=m_weight+"^";
		sPack +=m_state+"^";
		sPack +=m_attempts;
		return sPack;
		}

	/**
	 * Sorted by name ignoring case; any exception makes the pair compare equal.
	 */
	public int compareTo(Object o) 
	{
		CallingList other = (CallingList)o;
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
