/*
 * Pairs a site id and a name, packed as id^name.
 */
package Manager.java;

public class Site

{
	public String m_dbid;
	public String m_siteName;
	
	public Site()
	{
		m_dbid = "";
		m_siteName = "";
	}
	
	public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_siteName;
		return sPack;
	}
}
