/*
 * Holds one server's connection settings as text, all starting empty, and serializes them for
 * transfer.
 */
package Manager.java;

public class EncServer 
{
	public EncServer(){}
	public String m_dbid="";
	public String m_name="";
	public String m_site_dbid="";
	public String m_password="";
	public String m_host="";
	public String m_port="";
	public String m_url="";
	public String m_protocol="";
	public String m_exthost="";
	public String m_extport="";
	
	/**
	 * Public and called by pack, so every empty field becomes the literal NULL both in the packed
	 * string and in the object afterward.
	 */
	public void setToNULL()
	{
		if(m_dbid.length()==0) m_dbid="NULL";
		if(m_name.length()==0) m_name="NULL";		
		if(m_site_dbid.length()==0) m_site_dbid="NULL";
		if(m_password.length()==0) m_password="NULL";		
		if(m_host.length()==0) m_host="NULL";
		if(m_port.length()==0) m_port="NULL";		
		if(m_url.length()==0) m_url="NULL";
		if(m_protocol.length()==0) m_protocol="NULL";		
		if(m_exthost.length()==0) m_exthost="NULL";
		if(m_extport.length()==0) m_extport="NULL";

	}
	
	/**
	 * Ten fields in declaration order, each followed by ^, including the last.
	 */
	public String pack()
	{
		String sRet ="";
		setToNULL();
		sRet +=m_dbid+"^";
		sRet +=m_name+"^";
		sRet +=m_site_dbid+"^";		
		sRet +=m_password+"^";		
		sRet +=m_host+"^";
		sRet +=m_port+"^";
		sRet +=m_url+"^";
		sRet +=m_protocol+"^";
		sRet +=m_exthost+"^";
		sRet +=m_extport+"^";
		return sRet;
	}
}
