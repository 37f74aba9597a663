/*
 * Holds one server's connection, line count and load-balance settings for a site, all starting
 * empty. It packs them into a caret-separated record, writing empty text fields as NULL and empty
 * load-balance flags as 0.
 */
package Manager.java;

public class asteriskServer

{
  public String m_dbid;
  public String m_name;
  public String m_site_dbid;
  public String m_password;
  public String m_host;
  public String m_port;
  public String m_ext_host;
  public String m_ext_port;
  public String m_number_of_lines;
  public String m_load_balance_for_agents;
  public String m_load_balance_for_outbound;
  
  public asteriskServer()
  {
  	m_dbid = "";
  	 m_name = "";
  	 m_site_dbid = "";
  	 m_password = "";
  	 m_host = "";
  	 m_port = "";
  	 m_ext_host = "";
  	 m_ext_port = "";
  	 m_number_of_lines = "";
    m_load_balance_for_agents = "";
    m_load_balance_for_outbound = "";
  }

  /**
   * The two load-balance fields become 0 rather than NULL, so they always pack as a value, while
   * the other nine become the literal NULL when empty. The conversion is done in place.
   */
  public void setToNULL()
  {
	   if( m_dbid.length() == 0 )
		   m_dbid = "NULL";
	   if( m_name.length() == 0 )
		   m_name = "NULL";
	   if( m_site_dbid.length() == 0 )
		   m_site_dbid = "NULL";
	   if( m_password.length() == 0 )
		   m_password = "NULL";
	   if( m_host.length() == 0 )
		   m_host = "NULL";
	   if( m_port.length() == 0 )
		   m_port = "NULL";
	   if( m_ext_host.length() == 0 )
		   m_ext_host = "NULL";
	   if( m_ext_port.length() == 0 )
		   m_ext_port = "NULL";
	   if( m_number_of_lines.length() == 0 )
		   m_number_of_lines = "NULL";
	   	if( m_load_balance_for_agents.length() == 0 )
		    m_load_balance_for_agents = "0";
		if( m_load_balance_for_outbound.length() == 0 )
		    m_load_balance_for_outbound = "0";
  }

  /**
   * The order differs from declaration order: both load-balance flags come before the line count,
   * which is last. A fresh object packs to NULL^NULL^NULL^NULL^NULL^NULL^NULL^NULL^0^0^NULL.
   */
  public String pack()
  {
    String sRet= "";
    setToNULL();
    sRet += m_dbid + "^";
 	  sRet += m_name + "^";
 	  sRet += m_site_dbid + "^";
 	  sRet += m_password + "^";
 	  sRet += m_host + "^";
 	  sRet += m_port + "^";
 	  sRet += m_ext_host + "^";
 	  sRet += m_ext_port + "^";
 	  sRet += m_load_balance_for_agents + "^";
    sRet += m_load_balance_for_outbound + "^";
 	  sRet += m_number_of_lines;
 	  return sRet;
  }
}
