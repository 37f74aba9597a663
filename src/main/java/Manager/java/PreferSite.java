/*
 * Links an agent login to a site with an integer preference level that is -1 until set. pack
 * returns siteDbid^level, for example 12^2. compareTo subtracts the levels, so a sort puts the
 * lowest level first: levels 1 and 3 give -2.
 */
package Manager.java;

public class PreferSite implements Comparable 
{
	public String m_dbid;
	public String m_agentLoginId;
	public String m_siteDbid;
	public int prefer_level;

	
	public  PreferSite()
	{
		m_dbid = "";
		m_agentLoginId ="";
		m_siteDbid ="";
		prefer_level = -1;
	}
					
	
	public void setToNull()
	{
		if (m_dbid.length() == 0)
		{
			m_dbid = "NULL";
		}
		if (m_agentLoginId.length() == 0)
		{
			m_agentLoginId = "NULL";
		}
		if (m_siteDbid.length() == 0)
		{
			m_siteDbid = "NULL";
		}
	}	
	
	public int compareTo(Object o) 
	{
		PreferSite temp_preferSite = (PreferSite)o;
		return this.prefer_level - temp_preferSite.prefer_level; 
	}
	
	/*** *********************************************************************************************
	 * - pack -
	 * */
	public String pack()
	{
		setToNull();
		// Login id and m_dbid are normalised by setToNull but not written.
		String sPack = m_siteDbid + "^";
		sPack += Integer.toString(prefer_level);
		return sPack;
	}
	
}
