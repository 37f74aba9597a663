/*
 * Holds one agent's identity, group and team together with a vector of schedule entries. Entries
 * sort by last name ignoring case, and a null last name on either side compares equal.
 */
package Manager.java;

import java.util.Vector;

//____________________________________________________________________________
//
// AgentAdherenceStats
//____________________________________________________________________________
//
public class AgentAdherenceStats implements Comparable
{
public String		agent_id	= "";
public String		agt_grp	= "";
public String		first_name= "";
public String		last_name= "";
public String		team= "";
public Vector	m_schedule_data= new Vector();

public int compareTo(Object o)
{
	AgentAdherenceStats p2 = (AgentAdherenceStats)o;
	try
	{
		return  (last_name.toLowerCase()).compareTo(p2.last_name.toLowerCase()) ;
	}
	catch(Exception ee){}
	return 0;
}
}
