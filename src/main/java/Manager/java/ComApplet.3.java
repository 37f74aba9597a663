package Manager.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * This file is an excerpt of the ComApplet class, which extends Applet. It holds
 * lookup, filtering and update helpers for agent groups, agents, queues, tenants,
 * treatments and not-ready reasons, each building a pipe-separated result string.
 * The members it uses but does not declare here are listed below:
 *   public void sendInfo(String input)
 *   private String getCallListDBID(String name)
 *   private String getTreatmentDBID(String tname)
 *   public String getTenantNameByDBID(String dbid)
 *   public String getNotReadyReasonNameIfActiveByDBID(String dbid)
 */
public class ComApplet extends Applet
{
	boolean DEBUG = true;
	public boolean fReloadMenu = false;
	public Vector m_agentGroups = new Vector();
	public Vector m_agents = new Vector();
	public Vector m_queues = new Vector();
	public Vector m_tenantInfo = new Vector();


	public Vector m_listTreatments = new Vector();

	public Vector m_listGroupReason = new Vector();
	public Vector m_payable_not_ready_reason = new Vector();

	/**
	 * Set by dropTreatmentFromCallList and saveQueue to mark that the lists changed. Nothing in
	 * this class clears them.
	 */
	public boolean m_hasUpdateListTreatmentsList = false;
	public boolean m_hasUpdatequeueList = false;       
	//---------------------------------------------------------------------
	public void dropTreatmentFromCallList(String myTreatments, String callingListName)
	{
		StringTokenizer tok = new StringTokenizer(myTreatments, "|");
		if (DEBUG) System.out.println("Got treatments: " + myTreatments);

		int cnt = tok.countTokens();
		int nIdentifier = 0;
		String tdbid = "0";
		String call_list_dbid = getCallListDBID(callingListName);
		for (int k = 0; k < cnt; k++)
		{
			String tname = tok.nextToken();         
			tdbid = getTreatmentDBID(tname);
			for (int i=0;i < m_listTreatments.size();i++)
			{
				ListTreatment ltreatment = (ListTreatment) m_listTreatments.elementAt(i);

				// Only the first list-treatment matching this list and treatment is removed per
				// name, and the break right after removeElementAt keeps the shifted indexes from
				// being walked.
				if ( (ltreatment.m_list_dbid.compareTo(call_list_dbid)==0) && (ltreatment.m_treatment_dbid.compareTo(tdbid)==0) )
				{
					// send event to remove it.
					if (DEBUG) System.out.println("Send 61,.. dropping list-treatment " + ltreatment.m_list_dbid + "- " + ltreatment.m_treatment_dbid + " from list. ");
					m_listTreatments.removeElementAt(i);
					// The local entry is removed before the 61 message goes out. Names that match
					// nothing send no message and leave the update flag unchanged.
					sendInfo("61," + ltreatment.m_dbid);
					m_hasUpdateListTreatmentsList = true;
					break;
				}
			}                                       
			if (k==cnt-1)
				break;
		}

	}
	//---------------------------------------------------------------------
	public String validateQueueValue(String Queue,String groupname)
	{
		String sRet = "good";

		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup g1 = (AgentGroup) m_agentGroups.elementAt(i);      

			// Returns bad as soon as a group with a different name already uses this queue. An
			// unused queue, or one used only by groupname, stays good, and so does an empty group
			// list.
			if (g1.m_queue.compareTo(Queue)==0)
			{              
				if (g1.m_name.compareTo(groupname)!=0)
				{                  
					sRet = "bad";
					break;
				}              
			}          
		}  
		if(DEBUG) System.out.println("queue validation: " + sRet);

		return sRet;          
	}

	//---------------------------------------------------------------------
	public String getActifQueueByName(String tenant_dbid)
	{
		String sReturn = "";           
		for (int i=0;i < m_agentGroups.size();i++) 
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);           

			// Only groups of this tenant whose state is the string "1" are listed. The trailing
			// pipe is trimmed, and no match gives an empty string.
			if ((p1.m_tenant_dbid.compareTo(tenant_dbid)==0) && (p1.m_state.compareTo("1")==0)) 
			{                             
				sReturn += p1.m_queue;
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);  

		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getQueueByName(String tenant_dbid)
	{
		String sReturn = "";           
		for (int i=0;i < m_agentGroups.size();i++) 
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);           

			if ((p1.m_tenant_dbid.compareTo(tenant_dbid)==0) )
			{                             
				sReturn += p1.m_queue;
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);  

		return sReturn;
	}


	//---------------------------------------------------------------------
	public String getQueueInfo(String QueueName)
	{
		String sRet = "";
		System.out.println("---------------getQueueInfo---------------"+sRet);
		for (int i=0;i<m_queues.size();i++)
		{
			Queue queue = (Queue) m_queues.elementAt(i);
			// The first queue with this exact name wins. The result is five fields with dbid last
			// and no trailing pipe, e.g. "20|5|80|10|7". An unknown name gives an empty string.
			if (queue.name.compareTo(QueueName)==0)
			{
				sRet = sRet + queue.threshold_answered + "|";
				sRet = sRet + queue.threshold_abandonned + "|";
				sRet = sRet + queue.serviceLevel_answered + "|";
				sRet = sRet + queue.serviceLevel_adandonned + "|";
				sRet = sRet + queue.dbid;
				System.out.println("---------------getQueueInfo---------------"+sRet);
				break;
			}
		}        
		return sRet;
	}
	//---------------------------------------------------------------------
	public void saveQueue(String queueDBID,String tenant_dbid, String queueName, String threshold_answered, String threshold_abandonned, String SVL_answered, String SVL_abandonned)
	{
		System.out.println("\n -------------saveQueue ----------------------");
		// Empty fields are sent as the literal text NULL. tenant_dbid and queueDBID are passed
		// through unchanged.
		if (queueName.length()==0) queueName = "NULL";
		if (threshold_answered.length()==0) threshold_answered = "NULL";
		if (threshold_abandonned.length()==0) threshold_abandonned = "NULL";
		if (SVL_answered.length()==0) SVL_answered = "NULL";
		if (SVL_abandonned.length()==0) SVL_abandonned = "NULL";


		// A non-empty dbid means an update. If no queue has that dbid, no message is sent, but
		// m_hasUpdatequeueList is still set.
		if (queueDBID.length()!=0)
		{
			for (int i=0;i<m_queues.size();i++)
			{
				Queue queue = (Queue) m_queues.elementAt(i);
				if (queue.dbid.compareTo(queueDBID)==0)
				{
					queue.tenant_dbid = tenant_dbid;
					queue.name = queueName;
					queue.threshold_answered = threshold_answered;
					queue.threshold_abandonned = threshold_abandonned;
					queue.serviceLevel_answered = SVL_answered;
					queue.serviceLevel_adandonned = SVL_abandonned;                     
					// The in-memory queue is changed before the 403 message is built from it, so
					// the two always agree even if the send fails.
					String pack = queue.pack();
					sendInfo("403," + pack);
					break;
				}
			}                        
		}
		else
		{
			// new queue: send a creation request
			if(DEBUG) System.out.println("\n  ----------------------saveQueue  ----------------------");
			// The creation request uses '^' between fields in the order tenant, name, two
			// thresholds, two service levels. m_queues is not changed here, and fReloadMenu is set
			// only on this path.
			String pack = "";
			pack += tenant_dbid + "^";
			pack += queueName+ "^";
			pack += threshold_answered + "^";
			pack += threshold_abandonned + "^";
			pack += SVL_answered + "^";
			pack += SVL_abandonned;
			fReloadMenu = true;
			sendInfo("402," + pack);
		}
		m_hasUpdatequeueList = true;
	}

	//---------------------------------------------------------------------
	public String getNRRForAgentGroup(String agentGroupID)
	{
		String sRet = "";
		GroupNotReadyReason listElt;

		if(DEBUG) System.out.println("Taille de l'association: " + m_listGroupReason.size());

		for(int k=0; k < m_listGroupReason.size(); k++)
		{
			listElt = (GroupNotReadyReason) m_listGroupReason.elementAt(k);
			// A reason is listed only when the name lookup returns neither "" nor "NULL", so
			// inactive or unknown reasons are dropped. Entries look like "4,Lunch|7,Break".
			if ( listElt.m_grp_dbid.compareTo(agentGroupID)==0 && getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid).compareTo("")!=0
					&& getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid).compareTo("NULL")!=0 )
			{
				sRet += listElt.m_reason_dbid + "," + getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid) + "|";                  
			}
		}

		// enlever le | a la fin
		if (sRet.length()>=1)
			sRet = sRet.substring(0,sRet.length()-1);  

		if(DEBUG) System.out.println("NRR for agent group : " + sRet);
		return sRet;       
	}
	//---------------------------------------------------------------------
	public String getPayableNRRForAgentGroup(String agentGroupID)
	{
		String sRet = "";
		PayableNotReadyReason listElt;

		if(DEBUG) System.out.println("Inside getPayableNRRForAgentGroup : ");
		for(int k=0; k < m_payable_not_ready_reason.size() ; k++) 
		{
			listElt = (PayableNotReadyReason) m_payable_not_ready_reason.elementAt(k);
			// The same active-name filter as the plain list applies, with payable and billable
			// added, e.g. "4,Lunch,1,0".
			if ( listElt.m_grp_dbid.compareTo(agentGroupID)==0 && getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid).compareTo("")!=0
					&& getNotReadyReasonNameIfActiveByDBID( listElt.m_reason_dbid).compareTo("NULL")!=0)
			{
				sRet += listElt.m_reason_dbid + "," + getNotReadyReasonNameIfActiveByDBID(listElt.m_reason_dbid) + "," + listElt.m_payable  +"," + listElt.m_billable + "|";
			}
		}

		// enlever le | a la fin
		if (sRet.length()>=1)
			sRet = sRet.substring(0,sRet.length()-1);   
		if(DEBUG) System.out.println("Payable NRR for agent group : " + sRet);
		return sRet;         
	}


	//---------------------------------------------------------------------
	public String getAgentGroups()
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// Each group becomes dbid,name,tenantDbid,tenantName, and the groups are separated by
			// pipes.
			sReturn += p1.m_dbid;
			sReturn += ",";
			sReturn += p1.m_name;
			sReturn += ",";
			sReturn += p1.m_tenant_dbid;
			sReturn += ",";
			sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
			sReturn += "|";
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentGroupByDBID(String dbid)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// Only the first group with this dbid is returned, so the result holds at most one
			// entry.
			if (p1.m_dbid.compareTo(dbid) ==0)
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";
				break;
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupByName(String tenantDBID)
	{
		String sReturn = "";     

		// Collections.sort reorders the shared m_agentGroups vector itself, so every later
		// index-based walk sees the sorted order. AgentGroup must be Comparable or this throws
		// ClassCastException.
		Collections.sort(m_agentGroups);
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenantDBID)==0 )
			{
				sReturn += p1.m_name;
				sReturn += "|";
			}
		}

		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupDbidAndName(String tenant_dbid)
	{
		String sRet = "";
		// No sort here, so entries follow the vector's current order, which depends on whether a
		// sorting method ran earlier.
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup ag = (AgentGroup) m_agentGroups.elementAt(i);
			if (ag.m_tenant_dbid.compareTo(tenant_dbid)==0)
			{
				sRet += ag.m_dbid + "," + ag.m_name + "|";
			}
		}

		// enlever le | a la fin
		if (sRet.length()>=1)
			sRet = sRet.substring(0,sRet.length()-1);              

		return sRet; 
	}
	//**********************************************************************************************************
	//---------------------------------------------------------------------
	public String getAgentGroupByDBIDandName(String tenantDBID)
	{
		if(DEBUG) System.out.println("Inside getAgentGroupByDBIDandName()");

		String sReturn = "";     

		Collections.sort(m_agentGroups);
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( p1.m_tenant_dbid.compareTo(tenantDBID)==0 )
			{
				// Name comes before dbid here, the reverse of getAgentGroupDbidAndName.
				sReturn += p1.m_name;
				sReturn += "," + p1.m_dbid;
				sReturn += "|";
			}
		}

		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		if(DEBUG) System.out.println("SRETURN = " + sReturn);

		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupByNameAndStatus(String tenantDBID, String state)
	{
		String sReturn = "";     

		Collections.sort(m_agentGroups);
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( (p1.m_tenant_dbid.compareTo(tenantDBID)==0) && (p1.m_state.compareTo(state)==0) )
			{
				sReturn += p1.m_name;
				sReturn += "|";
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupByDBIDAndState(String dbid, String state)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// The group must match both dbid and state. If the dbid exists with another state, the
			// result is empty.
			if ( (p1.m_dbid.compareTo(dbid) ==0) && (p1.m_state.compareTo(state)==0) ) 
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";
				break;
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getAgentGroupsByStatus(String state)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if ( p1.m_state.compareTo(state)==0 )
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentGroupsByStatusAndTenant(String state, String tenant_dbid)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// compareTo is called on the tenant_dbid argument here, so a null tenant throws as
			// soon as there is any group.
			if ( (p1.m_state.compareTo(state)==0) && (tenant_dbid.compareTo(p1.m_tenant_dbid)==0) )
			{
				sReturn += p1.m_dbid;
				sReturn += ",";
				sReturn += p1.m_name;
				sReturn += ",";
				sReturn += p1.m_tenant_dbid;
				sReturn += ",";
				sReturn += getTenantNameByDBID(p1.m_tenant_dbid);
				sReturn += "|";         
			}
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              
		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentGroupDBIDByName(String name,String tenant)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			// Name and tenant must both match. The result is an empty string rather than null when
			// no group matches.
			if ((p1.m_name.compareTo(name) ==0) && (p1.m_tenant_dbid.compareTo(tenant)==0))
			{
				sReturn += p1.m_dbid;         
				break;
			}
		}
		return sReturn;
	}

	public String getAgentGroupNameByDbid(String dbid)
	{
		String sReturn = "";     
		for (int i=0;i < m_agentGroups.size();i++)
		{
			AgentGroup p1 = (AgentGroup) m_agentGroups.elementAt(i);
			if (p1.m_dbid.compareTo(dbid) ==0)
			{
				sReturn += p1.m_name;         
				break;
			}
		}

		return sReturn;
	}    

	//---------------------------------------------------------------------
	public String getAgentFullName(String loginID) 
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_login_id.compareTo(loginID)==0)
			{
				// The result is "last,first" with no login, unlike the other agent formats.
				sRet += agent.m_lastName + "," +agent.m_firstName;
				break;
			}
		}
		return sRet;
	}

	//---------------------------------------------------------------------
	public String getAgentFullNameLogin(String dbID)
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_dbid.compareTo(dbID)==0)
			{
				// A comma comes before the bracketed login here, e.g. "Doe,Jane,[jd01]".
				// getAgentsByName has no comma there.
				sRet += agent.m_lastName + "," +agent.m_firstName +"," + "[" + agent.m_login_id + "]";
				break;
			}
		}
		return sRet;
	}
	//---------------------------------------------------------------------
	public String getAgentLogin(String dbID) 
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_dbid.compareTo(dbID)==0)
			{
				sRet += agent.m_login_id;
				break;
			}
		}       
		return sRet;
	}       

	//---------------------------------------------------------------------
	public String getAgentDBID(String loginID) 
	{
		String sRet = "";
		Agent agent;

		for(int i=0; i<m_agents.size(); i++)
		{
			agent = (Agent) m_agents.elementAt(i);
			if (agent.m_login_id.compareTo(loginID)==0)
			{
				sRet += agent.m_dbid;
				break;
			}
		}
		return sRet;
	}
	//---------------------------------------------------------------------
	public String getAgentsByName(String tenant_dbid)
	{
		String sReturn = "";           
		// This sorts the shared m_agents vector in place.
		Collections.sort(m_agents);
		for (int i=0;i < m_agents.size();i++) 
		{
			Agent agent = (Agent) m_agents.elementAt(i);           
			if (agent.m_tenant_dbid.compareTo(tenant_dbid)==0) 
			{                             
				// The format is "last,first[login]", with no comma before the bracket.
				sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}
	//---------------------------------------------------------------------

	//---------------------------------------------------------------------
	public String getAgentsByNameActif(String tenant_dbid)
	{
		String sReturn = "";           
		Collections.sort(m_agents);
		for (int i=0;i < m_agents.size();i++) 
		{
			Agent agent = (Agent) m_agents.elementAt(i);           
			// Only agents whose state is the string "1" are kept.
			if ((agent.m_tenant_dbid.compareTo(tenant_dbid)==0) && (agent.m_state.compareTo("1") == 0) ) 
			{                             
				sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
				sReturn += "|";
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);              

		return sReturn;
	}
	//---------------------------------------------------------------------
	public String getAgentsByGroup(String groupName, int opt) 
	{
		String sReturn = "";           
		String groupDbId  = "";
		Agent agent;
		Collections.sort(m_agents);

		// The group is looked up only under tenant dbid "1", so a group of the same name under
		// another tenant is never found.
		groupDbId = getAgentGroupDBIDByName(groupName,"1");
		if(DEBUG) System.out.println("********************groupName = " + groupName + ".. " + groupDbId);

		// An unknown group returns an empty string before any agent is examined.
		if(groupDbId.compareTo("") == 0)
		{
			return sReturn;
		}

		for (int i=0;i < m_agents.size();i++) 
		{
			agent = (Agent) m_agents.elementAt(i);           
			if (agent.m_agent_group_dbid.compareTo(groupDbId)==0) 
			{                             
				if (DEBUG) System.out.println("Adding agent: " + agent.m_lastName);
				// Entries are dbid,last,first,login with no brackets.
				sReturn += agent.m_dbid + "," + agent.m_lastName + "," + agent.m_firstName + "," + agent.m_login_id;
				sReturn += "|";
			}
		}

		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		if(DEBUG) System.out.println(" Agents : " + sReturn);
		return sReturn;         
	}

	//---------------------------------------------------------------------
	public String getAgentsByNameAndStatus(String tenant_dbid, int opt)
	{
		String sReturn = "";           
		Collections.sort(m_agents);
		for (int i=0;i < m_agents.size();i++) 
		{
			Agent agent = (Agent) m_agents.elementAt(i);           
			if (agent.m_tenant_dbid.compareTo(tenant_dbid)==0) 
			{                             
				// opt 1 keeps state "1" and opt 0 keeps state "0". Any other opt returns an empty
				// string.
				if ( (opt ==1) && (agent.m_state.compareTo("1")==0) )
				{
					sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
					sReturn += "|";
				}
				else if ( (opt==0) && (agent.m_state.compareTo("0")==0) )
				{               
					sReturn += agent.m_lastName + "," +  agent.m_firstName + "[" +agent.m_login_id +"]";
					sReturn += "|";
				}
			}
		}
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);

		if(DEBUG) System.out.println(" Agents : " + sReturn);
		return sReturn;
	}

	//---------------------------------------------------------------------
	public String getTenantInfo()
	{
		String sReturn = "";
		// This sorts the shared m_tenantInfo vector in place, so TenantInfo must be Comparable.
		// Entries are dbid,name.
		Collections.sort(m_tenantInfo);
		for (int i=0;i < m_tenantInfo.size();i++)
		{
			TenantInfo p1 = (TenantInfo) m_tenantInfo.elementAt(i);
			sReturn += p1.dbid + "," + p1.name;
			sReturn += "|";
		}
		// enlever le | a la fin
		if (sReturn.length()>=1)
			sReturn = sReturn.substring(0,sReturn.length()-1);
		return sReturn;
	}



}
