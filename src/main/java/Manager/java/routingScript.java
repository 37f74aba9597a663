/*
 * Holds a routing script's id, name, script text, active flag, tenant and priority as strings, all
 * starting empty.
 */
package Manager.java;

public class routingScript

{
  public String m_dbid;
  public String m_script_name;
  public String m_script;
  public String m_isActive;
  public String m_tenant_dbid;
  public String m_priority;
  
  public routingScript()
  {
	  m_dbid = "";
	  m_script_name = "";
	  m_script = "";
	  m_isActive = "";
	  m_tenant_dbid = "";
	  m_priority = "";
  }

}
