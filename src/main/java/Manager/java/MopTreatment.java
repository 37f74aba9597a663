/*
 * Holds a treatment record of nine string fields. The constructor sets name, description and
 * linked table to empty text, and setToNull turns each of those three into the text NULL when it
 * is empty. pack joins all nine in declaration order with carets and no trailing caret, using the
 * values as they stand.
 */
package Manager.java;

public class MopTreatment
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_mopTreatment_name;
	public String m_mopTreatmentDescription;
	public String m_mopTreatmentStatus;
	public String m_mopTreatmentType;
	public String m_mopTreatmentBase;
	public String m_mopTreatmentMaxCommissionValue;
	public String m_mopTreatmentLinkedTable;

	public MopTreatment()
	{
		m_mopTreatment_name = "";
		m_mopTreatmentDescription ="";
		m_mopTreatmentLinkedTable="";
	}
	
	/**
	 * Only the three fields the constructor initialises are checked, so this never reads a field
	 * that starts null.
	 */
	public void setToNull()
	{
		if (m_mopTreatment_name.length() == 0)
		{
			m_mopTreatment_name = "NULL";
		}
		if (m_mopTreatmentDescription.length() == 0)
		{
			m_mopTreatmentDescription = "NULL";
		}
		if (m_mopTreatmentLinkedTable.length() == 0)
		{
			m_mopTreatmentLinkedTable = "NULL";
		}
	}
	
	public String pack()
	{
		String sPack =  m_dbid + "^";
		sPack += m_tenant_dbid + "^";
		sPack += m_mopTreatment_name + "^";
		sPack += m_mopTreatmentDescription + "^";
		sPack += m_mopTreatmentStatus + "^";
		sPack += m_mopTreatmentType + "^";
		sPack += m_mopTreatmentBase + "^";
		sPack += m_mopTreatmentMaxCommissionValue + "^";
		sPack += m_mopTreatmentLinkedTable;
		return sPack;
	}
}
