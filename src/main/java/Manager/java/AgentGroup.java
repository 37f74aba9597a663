/*
 * Holds one agent group's settings as strings and packs twenty-five of them into a caret-joined
 * line; groups sort by name, ignoring case.
 */
package Manager.java;

public class AgentGroup implements Comparable
{
public String	m_dbid;
public String	m_tenant_dbid;
public String	m_name;
public String	m_description;
public String	m_queue;
public String	m_state;
public String	m_mop_dbid		= "0";
public String	m_recordings;
public String	m_local_recording;
public String	m_mp3_encoding;
public String	m_min_recording_length;
public String	m_max_recording_length;
public String	m_mp3_quality;
public String	m_group_schedule_dbid	= "0";
public String	m_encryption;
public String	m_encServer;
public String	m_use_override_salary;
public String	m_override_salary;
public String	m_enc_method;
public String	m_wrapUpTimeOut			= "0";
public String	m_maxWrapUpTime			= "0";
public String 	m_maxWrapTimeForProductivity= "0";
public String 	m_actionAfterTimeOut;
public String  	m_enableDialing;
public String   m_readyButtonState;

/**
 * The encryption method starts empty and mp3 quality starts at low; most other fields stay null
 * until set.
 */
public AgentGroup(){m_enc_method= "";
		m_mp3_quality= "low";
		}

public String	pack()
{
	// Unlike Agent.pack there is no NULL substitution, so an unset field appears as the text null.
	// The order differs from the declaration order: the encryption method comes after the
	// productivity wrap-up limit, followed by the action after timeout and then mp3 quality.
	String sPack= m_dbid + "^";
	       sPack+= m_tenant_dbid + "^";
	       sPack+= m_name + "^";
	       sPack+= m_description + "^";
	       sPack+= m_queue + "^";
	       sPack+= m_state + "^";
	       sPack+= m_mop_dbid + "^";
	       sPack+= m_recordings + "^";
	       sPack+= m_local_recording + "^";
	       sPack+= m_mp3_encoding + "^";
	       sPack+= m_min_recording_length + "^";
	       sPack+= m_max_recording_length + "^";
	       sPack+= m_group_schedule_dbid + "^";
	       sPack+= m_encryption + "^";
	       sPack+= m_encServer + "^";
	       sPack+= m_use_override_salary + "^";
	       sPack+= m_override_salary + "^";
	       sPack+= m_wrapUpTimeOut + "^";
	       sPack+= m_maxWrapUpTime + "^";
	       sPack+= m_maxWrapTimeForProductivity + "^";
	       sPack+= m_enc_method + "^";
	       sPack+= m_actionAfterTimeOut + "^";
	       sPack+= m_mp3_quality + "^";
	       sPack+= m_enableDialing + "^";
	       sPack+= m_readyButtonState;
	
	return sPack;
}
public int compareTo(Object o)
{
	AgentGroup p2 = (AgentGroup)o;
	// There is no try here, so a null name on either group throws NullPointerException.
	return  (m_name.toLowerCase()).compareTo(p2.m_name.toLowerCase()) ;
}
}
