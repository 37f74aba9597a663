/*
 * Holds list and treatment ids plus m_dbid. pack rewrites empty ones to the text NULL and returns
 * list^treatment with no trailing caret, leaving out m_dbid.
 */
package Manager.java;

public class ListTreatment
{
	public String m_dbid;
	public String m_list_dbid;
	public String m_treatment_dbid;

	public ListTreatment()
	{
		m_dbid = "";
		m_list_dbid = "";
		m_treatment_dbid = "";
	}

	private void setToNull()
	{
		if (m_dbid.length() == 0)
		{
			m_dbid = "NULL";
		}
		if (m_list_dbid.length() == 0)
		{
			m_list_dbid = "NULL";
		}
		if (m_treatment_dbid.length() == 0)
		{
			m_treatment_dbid = "NULL";
		}
	}

	public String pack()
	{
		setToNull();
		String sPack = "";
		sPack += m_list_dbid + "^";
		sPack += m_treatment_dbid;
		return sPack;
	}
}
