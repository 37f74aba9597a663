/*
 * Carries one alert definition tied to an agent group, with its state, conditions, message and
 * color, as public fields. pack joins the eight fields in declaration order with ^ and no trailing
 * separator, and compareTo sorts alerts by name ignoring case.
 */
package Manager.java;

//*****************************************************************************
//this class contains all the characteristics of a alert (Agent State Change)
//***********************************************
public class AlertManager implements java.lang.Comparable 
{
	public String m_dbid;
	public String m_tenant_dbid;
	public String m_name;
	public String m_state;
	public String m_agent_group;
	public String m_conditions;
	public String m_message;
	public String m_color;
	public AlertManager(){}
	
	//********************************************

	
	public String pack()
	{
		// A null field is written as the text null, and a ^ inside a value would shift every later
		// field for whoever splits the string.
		String sPack=m_dbid+"^";
		sPack += m_tenant_dbid+"^";
		sPack += m_name +"^";
		sPack += m_state +"^";
		sPack += m_agent_group +"^";
		sPack += m_conditions +"^";
		sPack += m_message +"^";
		sPack += m_color ;
		
		return sPack;      
	}

	public int compareTo(Object o) 
	{ 
		AlertManager other = (AlertManager)o;	
		return ( m_name.toLowerCase().compareTo( other.m_name.toLowerCase() ) );
    }
	
}
