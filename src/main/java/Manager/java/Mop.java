/*
 * Holds a Mop record: name, tenant, agent group, description, status, six code and tag pairs, and
 * an overtime limit. The constructor gives name and description empty text and tenant and agent
 * group "0". setToNull rewrites empty tenant, name, description and dbid to the text NULL. pack
 * joins the fields with carets in a fixed order, leaving out m_agent_group_dbid.
 */
package Manager.java;

public class Mop
{
	// From DB
	public String m_dbid;
	public String m_mop_name;
	public String m_tenant_dbid;
	public String m_agent_group_dbid;
	public String m_description;
	public String m_status;
	public String m_mopCodeTraining;
	public String m_mopCodeTrainingTag;
	public String m_mopCodeIntegration;
	public String m_mopCodeIntegrationTag;
	public String m_mopCodeProduction;
	public String m_mopCodeProductionTag;
	public String m_mopCodeOvertime;
	public String m_mopCodeOvertimeTag;
	public String m_mopCodeCommission;
	public String m_mopCodeCommissionTag;
	public String m_mopCodeContinuingTraining;
	public String m_mopCodeContinuingTrainingTag;
	public String m_mopOvertimeLimit;

	public Mop()
	{
		m_mop_name = "";
		m_tenant_dbid = "0";
		m_agent_group_dbid = "0";
		m_description = "";
	}
	
	/**
	 * m_dbid has no default, so this throws NullPointerException unless it has been assigned.
	 * Tenant starts as "0", so it only becomes NULL if it was later set to empty text.
	 */
	public void setToNull()
	{
		if (m_tenant_dbid.length() == 0)
		{
			this.m_tenant_dbid = "NULL";
		}
		if (m_mop_name.length() == 0)
		{
			m_mop_name = "NULL";
		}
		if (m_description.length() == 0)
		{
			m_description = "NULL";
		}
		if (m_dbid.length() == 0)
		{
			m_dbid= "NULL";
		}
	}
	/**
	 * Uses the fields as they stand, so NULL markers appear only if setToNull ran first. Eighteen
	 * values and seventeen carets: with constructor defaults and dbid "7", the output begins
	 * 7^^0^^null^.
	 */
	public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_mop_name + "^";
		sPack += m_tenant_dbid + "^";
		sPack += m_description + "^";
		sPack += m_status + "^";
		sPack += m_mopCodeTraining + "^";
		sPack += m_mopCodeTrainingTag + "^";
		sPack += m_mopCodeIntegration + "^";
		sPack += m_mopCodeIntegrationTag + "^";
		sPack += m_mopCodeProduction + "^";
		sPack += m_mopCodeProductionTag + "^";
		sPack += m_mopCodeOvertime + "^";
		sPack += m_mopCodeOvertimeTag + "^";
		sPack += m_mopCodeCommission + "^";
		sPack += m_mopCodeCommissionTag + "^";
		sPack += m_mopCodeContinuingTraining + "^";
		sPack += m_mopCodeContinuingTrainingTag + "^";
		sPack += m_mopOvertimeLimit;
		return sPack;
	}
	
}
