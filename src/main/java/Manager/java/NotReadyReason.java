/*
 * Holds a not-ready reason in six string fields, each starting as empty text. pack writes dbid,
 * name, state, global and in_productivity joined by carets, leaving out the tenant. It does not
 * call setToNull, so empty values become NULL only if that method ran first. compareTo orders by
 * name, ignoring case.
 */
package Manager.java;

public class NotReadyReason implements Comparable 
{
	public String m_dbid;
	public String m_name;
	public String m_tenant_dbid;
	public String m_state;
	public String m_global;
	public String m_in_productivity; 

	public NotReadyReason()
	{
		m_dbid ="";
		m_name = "";
		m_tenant_dbid ="";
		m_state="";
		m_global = "";
		m_in_productivity = "";
	}
					
	public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_name + "^";
		sPack += m_state + "^";
		sPack += m_global + "^";
		sPack += m_in_productivity;
		return sPack;
	}
					
					
	public void setToNull()
	{
		// "".equals returns false for a null field instead of throwing, so an unset field passes
		// through unchanged.
		if ("".equals(m_dbid))
		{
			m_dbid = "NULL";
		}
		if ("".equals(m_name))
		{
			m_name = "NULL";
		}
		if ("".equals(m_tenant_dbid))
		{
			m_tenant_dbid = "NULL";
		}
		if ("".equals(m_state))
		{
			m_state ="NULL";
		}
		if ("".equals(m_global))
		{
			m_global = "NULL";
		}
		if ("".equals(m_in_productivity))
		{
			m_in_productivity = "NULL";
		}
	}
	
	public int compareTo(Object o) 
	{ 
		NotReadyReason other = (NotReadyReason)o;
		return m_name.toLowerCase().compareTo(other.m_name.toLowerCase()); 
	}
}
