/*
 * Packs a user-to-group link as dbid^user^group after rewriting empty fields to NULL. No
 * constructor assigns the fields, so each must be set before pack reads its length.
 */
package Manager.java;

public class LiveUserGroup
{
	public String m_dbid;
	public String m_user_dbid;
	public String m_group_dbid;

	private void setToNULL()
	{
		if (m_dbid.length() == 0)
		{
			m_dbid = "NULL";
		}
		if (m_user_dbid.length() == 0)
		{
			m_user_dbid = "NULL";
		}
		if (m_group_dbid.length() == 0)
		{
			m_group_dbid = "NULL";
		}
	}

	public String pack()
	{
		setToNULL();
		String sPack = "";
		sPack += m_dbid + "^";
		sPack += m_user_dbid + "^";
		sPack += m_group_dbid;
		return sPack;
	}

}
