/*
 * Describes a filter as text where and order-by clauses plus tenant and state. pack first turns
 * every empty field into the literal NULL, then joins the seven fields with ^ and no trailing
 * separator.
 */
package Manager.java;

public class Filter implements java.lang.Comparable 
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_name;
	public String m_description;
	public String m_whereClause;
	public String m_orderByClause;
	public String m_state;

	
	/**
	 * The fields have no initial value, so all seven must be set before pack, since length() on a
	 * null field throws.
	 */
	private void setToNull()
	{
		if(m_dbid.length()==0) m_dbid="NULL";
		if(m_tenant_dbid.length()==0) m_tenant_dbid="NULL";
		if(m_name.length()==0) m_name="NULL";
		if(m_description.length()==0) m_description="NULL";
		if(m_whereClause.length()==0) m_whereClause="NULL";
		if(m_orderByClause.length()==0) m_orderByClause="NULL";
		if(m_state.length()==0) m_state="NULL";
	}
/* ********************************************************* */	
	public String pack()
	{
		setToNull();
		String sPack=m_dbid+"^";
		sPack +=m_tenant_dbid+"^";
		sPack +=m_name +"^";
		sPack +=m_description+"^";
		sPack +=m_whereClause+"^";
		sPack +=m_orderByClause+"^";
		sPack +=m_state;
		return sPack;
	}

	/**
	 * Ordered by name ignoring case; any exception gives 0.
	 */
	public int compareTo(Object o) 
	{
		Filter other = (Filter)o;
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
