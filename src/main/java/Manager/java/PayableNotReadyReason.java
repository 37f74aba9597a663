/*
 * Adds payable and billable strings to a group and reason link. pack rewrites empty dbid, tenant,
 * group and reason to NULL. It then emits tenant^group^reason^payable^billable^ with a trailing
 * caret. Payable and billable are never substituted, so an empty one leaves two adjacent carets.
 */
package Manager.java;

public class PayableNotReadyReason
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_grp_dbid;
	public String m_reason_dbid;
	public String m_payable;
	public String m_billable;
						
	public  PayableNotReadyReason()
	{
		m_dbid = "";
		m_tenant_dbid ="";
		m_grp_dbid ="";
		m_reason_dbid ="";
		m_payable = "";
		m_billable = "";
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
		setToNull();
		String sPack = m_tenant_dbid + "^";
		sPack += m_grp_dbid + "^";
		sPack += m_reason_dbid + "^";
		sPack += m_payable + "^";
		sPack += m_billable + "^";
		return sPack;
	}
}
