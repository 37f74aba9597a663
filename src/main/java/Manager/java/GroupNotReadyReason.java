/*
 * Holds four identifiers as strings, each starting as empty text. pack first rewrites every empty
 * one to the text NULL, then joins tenant, group and reason, each followed by a caret.
 */
package Manager.java;

public class GroupNotReadyReason
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_grp_dbid;
	public String m_reason_dbid;
									
	public  GroupNotReadyReason()
	{
		m_dbid = "";
		m_tenant_dbid ="";
		m_grp_dbid ="";
		m_reason_dbid ="";
	}
					
	private void setToNull()
	{
		if (m_dbid.length() == 0)
		{
			m_dbid = "NULL";
		}
		if (m_tenant_dbid.length() == 0)
		{
			m_tenant_dbid = "NULL";
		}
		if (m_grp_dbid.length() == 0)
		{
			m_grp_dbid = "NULL";
		}
		if (m_reason_dbid.length() == 0)
		{
			m_reason_dbid = "NULL";
		}
	}

	public String pack()
	{
		// The rewrite stays in the fields, so an empty value remains NULL after packing; m_dbid is
		// rewritten too but is not part of the output.
		setToNull();
		String sPack = m_tenant_dbid + "^";
		sPack += m_grp_dbid + "^";
		sPack += m_reason_dbid + "^";
		return sPack;
	}
}
