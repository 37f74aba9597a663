/*
 * Holds a site's auto-update settings: an enable flag, internal and external address and port, and
 * a path. It packs them into one caret-separated string.
 */
package Manager.java;

public class StarPhoneAutoUpdateInfo
{
	public String m_updateEnabled;
	public String m_url;
	public String m_port;
	public String m_path;
	public String m_ext_url;
	public String m_ext_port;
	public String m_site_dbid;
	
	public StarPhoneAutoUpdateInfo()
	{
		m_updateEnabled = "";
		m_url = "";
		m_port = "";
		m_path = "";
		m_ext_url = "";
		m_ext_port = "";
		m_site_dbid = "";
	}
	
	/**
	 * Seven fields give six carets, so a fresh object packs to six carets alone.
	 */
	public String pack()
	{
		String sPack = m_updateEnabled + "^";
		sPack += m_url + "^";
		sPack += m_port + "^";
		sPack += m_path + "^";
		sPack += m_ext_url + "^";
		sPack += m_ext_port + "^";
		sPack += m_site_dbid;
		
		return sPack;
	}
}
