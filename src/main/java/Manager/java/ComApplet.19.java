package Manager.java;

import java.applet.Applet;
import java.util.Comparator;
import java.util.Vector;

// Live statistics sort state, the comparators that order agent, agent group, queue and team rows,
// and a helper that picks the header CSS class for the agent panel.
public class ComApplet extends Applet
{
	public Vector m_agentTeam = new Vector();
	
	/**
	 * All order fields start empty. The agent and team comparators treat "" as their default
	 * column, the queue comparator treats it as order by name, and the group comparator treats it
	 * as no ordering.
	 */
	public String liveStatsCampaignPannelOrderByDirection="";
	
	public String liveStatsAgentPannelOrderByColumn="";
	public String liveStatsAgentPannelOrderByDirection="";

	public String liveStatsAgentGroupPannelOrderByColumn="";
	public String liveStatsAgentGroupPannelOrderByDirection="";

	public String liveStatsQueuesPannelOrderByColumn="";
	public String liveStatsQueuesPannelOrderByDirection="";
	
	public String liveStatsTeamsPannelOrderByColumn="";
	public String liveStatsTeamsPannelOrderByDirection="";
	
	/**
	 * Returns a sorting class only when columName equals the current agent sort column; any other
	 * header gets the plain header class. columName must not be null.
	 */
	public String getCssClassNameForAgentPannelHeader(String columName)
	{
		// The column comparison is case-sensitive, so the header names must match the column names
		// used by the agent comparator exactly.
		if (columName.compareTo(liveStatsAgentPannelOrderByColumn)==0)
		{
			return (liveStatsCampaignPannelOrderByDirection.compareTo("DESC")==0) ? "sortingbackground_descending" : "sortingbackground_ascending"; 
		}
		return "livestatsTableAgentsHeaders";
	}
	
	/**
	 * Agent rows are grouped by m_queue first, ignoring case, and the chosen column only orders
	 * rows inside one group. The comparator reads the order fields on every call, so they must be
	 * set before a sort starts and not changed during it.
	 */
	private Comparator livestatsAgentsComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			// The casts require every element to be an AgentStat. The m_queue, m_fullName and
			// m_agentMode fields must be non-null, because they are lower-cased without a check.
			AgentStat p1 = (AgentStat)o1;
			AgentStat p2 = (AgentStat)o2;
			
			String col=liveStatsAgentPannelOrderByColumn;
			String dir=liveStatsAgentPannelOrderByDirection;
			
			// An empty column means sort by AGENT. The header helper does not apply this default,
			// so no agent header gets the sorting class until the column is set.
			if(col.compareTo("")==0)
				col="AGENT";				

    		// Between different queues the order is always by queue name. Only the AGENT_GROUPS
    		// column with "DESC" reverses it; every other column keeps the groups ascending
    		// whatever the direction.
    		if(p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase())==0)
    		{
    			if(col.compareTo("AGENT")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    	        		return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        	else
    	        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        }				
				else if(col.compareTo("CURRENT_STATUS")==0)
    	        {
					// Mode equality is tested with case, but modes are ordered without case. Two
					// modes that differ only in case therefore return 0 here and are not split by
					// m_currentStatusSince.
					if(p1.m_agentMode.compareTo(p2.m_agentMode)==0)
					{    	        	
						if(dir.compareTo("DESC")==0)
						{
							// Inside one mode, "DESC" puts the smaller m_currentStatusSince first
							// and the other direction puts the larger first. The long difference
							// is cast to int.
							return (int)-(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
						else
	    	        	{
	    	        		return (int)(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
					}
					else
					{
						if(dir.compareTo("DESC")==0)
	    	        		return -p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
						else
	    	        		return  p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
					}
					
    	        }
				else if(col.compareTo("CURRENT_CALL_LENGTH")==0)
    	        {
    	        	// For numeric columns the non-"DESC" branch returns p2 minus p1, so larger
    	        	// values come first, and "DESC" puts smaller values first. Name columns work
    	        	// the other way: non-"DESC" is A to Z. Any direction other than exactly
    	        	// "DESC", including "", takes the non-"DESC" branch.
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	            else
    					return (int)(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	        }				
				else if(col.compareTo("TOTAL_CALLS")==0)
    	        {
    	        	// Example: p1 with 3 inbound and 2 outbound (5) and p2 with 4 and 4 (8). The
    	        	// non-"DESC" branch returns 8 - 5 = 3, so p1 sorts after p2.
    	        	if(dir.compareTo("DESC")==0)
    					return -(p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	            else
    					return (p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	        }				
				else if(col.compareTo("AVG_HANDLE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	            else
    					return (int)(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	        }			
				else if(col.compareTo("LOGIN_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	            else
    					return (int)(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	        }					
				else if(col.compareTo("TALK_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	            else
    					return (int)((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	        }			
				else if(col.compareTo("PRODUCTIVITY_RATIO")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.getProductivity()-p1.getProductivity());
    	            else
    					return (int)(p2.getProductivity()-p1.getProductivity());
    	        }				
				else if(col.compareTo("WAIT_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	            else
    					return (int)(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	        }					
				else if(col.compareTo("NOT_READY_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	            else
    					return (int)(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	        }				
				else if(col.compareTo("WRAP_UP_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	            else
    					return (int)(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	        }		
				else if(col.compareTo("ON_HOLD_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	            else
    					return (int)(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	        }	
				else if(col.compareTo("CONFERENCE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	            else
    					return (int)(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	        }		
				else if(col.compareTo("DIALING_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	            else
    					return (int)(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	        }		
	        	else
	        	{
		        	if(dir.compareTo("DESC")==0)
	        			return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
		        	else
		        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
	        	}
    		}
    		else
    		{
    			if(col.compareTo("AGENT_GROUPS")==0)
    			{
    				if(dir.compareTo("DESC")==0)
    	        		return -p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase());
    	        	else
    	        		return  p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase());
    			}
    			else
    			{
    				return p1.m_queue.toLowerCase().compareTo(p2.m_queue.toLowerCase());
    			}
    		}
    		

		}		
	}; 

	/**
	 * Compares agent group rows by one column selected through
	 * liveStatsAgentGroupPannelOrderByColumn. Unlike the agent, queue and team comparators, it
	 * does not group rows first.
	 */
	private Comparator livestatsAgentsGroupComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{

			AgentGroupStats p1 = (AgentGroupStats)o1;
			AgentGroupStats p2 = (AgentGroupStats)o2;
			
			String col=liveStatsAgentGroupPannelOrderByColumn;
			String dir=liveStatsAgentGroupPannelOrderByDirection;
			
			// There is no default for an empty or unknown column here. It falls through to return
			// 0, so every pair of rows compares equal.
			if(col.compareTo("GROUP_NAME")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	        		return -p1.name.toLowerCase().compareTo(p2.name.toLowerCase());
	        	else
	        		return  p1.name.toLowerCase().compareTo(p2.name.toLowerCase());
	        }
	        else if(col.compareTo("LOGIN_AGENTS")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	// These counts are held as strings and parsed on every comparison. A null,
		            	// empty or non-numeric value throws NumberFormatException and aborts the
		            	// sort.
		            	return -(Integer.parseInt(p2.totalLoginAgents)-Integer.parseInt(p1.totalLoginAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalLoginAgents)-Integer.parseInt(p1.totalLoginAgents);
	            }
	        }
	        else if(col.compareTo("TOTAL_CALLS")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalCallsHandled)-Integer.parseInt(p1.totalCallsHandled));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalCallsHandled)-Integer.parseInt(p1.totalCallsHandled);
	            }
	        }
	        else if(col.compareTo("TOTAL_AGENTS_INBOUND")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalCallsInbound)-Integer.parseInt(p1.totalCallsInbound));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalCallsInbound)-Integer.parseInt(p1.totalCallsInbound);
	            }

					
	        }
	        else if(col.compareTo("TOTAL_AGENTS_OUTBOUND")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalCallsOutbound)-Integer.parseInt(p1.totalCallsOutbound));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalCallsOutbound)-Integer.parseInt(p1.totalCallsOutbound);
	            }

	        }
	        else if(col.compareTo("TOTAL_AGENT_NOT_READY")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalNotReadyAgents)-Integer.parseInt(p1.totalNotReadyAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalNotReadyAgents)-Integer.parseInt(p1.totalNotReadyAgents);
	            }

	        }
	        else if(col.compareTo("TOTAL_AGENTS_WAITING")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalWaitingAgents)-Integer.parseInt(p1.totalWaitingAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalWaitingAgents)-Integer.parseInt(p1.totalWaitingAgents);
	            }

	        }
	        else if(col.compareTo("TOTAL_AGENTS_WRAPUP")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalWrapupAgents)-Integer.parseInt(p1.totalWrapupAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalWrapupAgents)-Integer.parseInt(p1.totalWrapupAgents);
	            }

	        }	
	        else if(col.compareTo("TOTAL_AGENTS_DIALING")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalDialingAgents)-Integer.parseInt(p1.totalDialingAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalDialingAgents)-Integer.parseInt(p1.totalDialingAgents);
	            }

	        }	
	        else if(col.compareTo("TOTAL_AGENTS_ONHOLD")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalHoldAgents)-Integer.parseInt(p1.totalHoldAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalHoldAgents)-Integer.parseInt(p1.totalHoldAgents);
	            }

	        }			
	        else if(col.compareTo("TOTAL_AGENTS_INCONFERENCE")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.totalConferenceAgents)-Integer.parseInt(p1.totalConferenceAgents));
	            }
	            else
	            {
			            return Integer.parseInt(p2.totalConferenceAgents)-Integer.parseInt(p1.totalConferenceAgents);
	            }

	        }	
	        else if(col.compareTo("BUSY_FACTOR")==0)
	        {
	        	if(dir.compareTo("DESC")==0)
	            {
		            	return -(Integer.parseInt(p2.groupBusyFactor)-Integer.parseInt(p1.groupBusyFactor));
	            }
	            else
	            {
			            return Integer.parseInt(p2.groupBusyFactor)-Integer.parseInt(p1.groupBusyFactor);
	            }

	        }		
			// Reached for an empty or unrecognised column name.
			return 0;
		}
	};
							
	/**
	 * Every string field read here (type, name and the counters) must be non-null, or the
	 * comparison throws.
	 */
	private Comparator livestatsQueuesComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			QueueStats p1 = (QueueStats)o1;
			QueueStats p2 = (QueueStats)o2;
			
			String col=liveStatsQueuesPannelOrderByColumn;
			String dir=liveStatsQueuesPannelOrderByDirection;

			// Queue rows are grouped by type, ignoring case. Rows of different types are always
			// ordered by type ascending, whatever the column or direction.
			if(p1.type.toLowerCase().compareTo(p2.type.toLowerCase())==0)
	        {
	        	if(col.compareTo("QUEUE")==0)
	        	{
		        	// Unlike the other name comparisons in this class, the QUEUE column compares
		        	// names with case, so uppercase letters sort before lowercase ones.
		        	if(dir.compareTo("DESC")==0)
		        		return -p1.name.compareTo(p2.name);
		        	else
		        		return p1.name.compareTo(p2.name);
	        	}
	        	else if(col.compareTo("ENTERED")==0)
	        	{
		        	// Each counter is parsed from a string with Integer.parseInt. Every row of the
		        	// same type must hold a valid integer in the selected column, or the sort
		        	// throws.
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.totalCallEntered)-Integer.parseInt(p1.totalCallEntered));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.totalCallEntered)-Integer.parseInt(p1.totalCallEntered));
		        	}
	            }
	        	else if(col.compareTo("DISTRIBUTED")==0)
	        	{
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.totalCallsDistributed)-Integer.parseInt(p1.totalCallsDistributed));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.totalCallsDistributed)-Integer.parseInt(p1.totalCallsDistributed));
		        	}
	            }
	        	else if(col.compareTo("ABANDONED")==0)
	        	{
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.totalCallsAbandonned)-Integer.parseInt(p1.totalCallsAbandonned));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.totalCallsAbandonned)-Integer.parseInt(p1.totalCallsAbandonned));
		        	}
	        	}
	        	else if(col.compareTo("WAITING_CALLS")==0)
	        	{
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.numberOfWaitingCalls)-Integer.parseInt(p1.numberOfWaitingCalls));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.numberOfWaitingCalls)-Integer.parseInt(p1.numberOfWaitingCalls));
		        	}
		        }
		        else if(col.compareTo("LONGEST_CALL_WAITING")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.callLongestWaitTime)-Integer.parseInt(p1.callLongestWaitTime));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.callLongestWaitTime)-Integer.parseInt(p1.callLongestWaitTime));
		        	}
		        }
		        else if(col.compareTo("CURRENT_AVERAGE_WAITING_TIME")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.avgWaitingTimeForCurrentCalls)-Integer.parseInt(p1.avgWaitingTimeForCurrentCalls));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.avgWaitingTimeForCurrentCalls)-Integer.parseInt(p1.avgWaitingTimeForCurrentCalls));
		        	}
		        }
		        else if(col.compareTo("AVERAGE_WAITING_TIME")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.avgWaitingTimeForAllCalls)-Integer.parseInt(p1.avgWaitingTimeForAllCalls));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.avgWaitingTimeForAllCalls)-Integer.parseInt(p1.avgWaitingTimeForAllCalls));
		        	}
		        }
		        else if(col.compareTo("SERVICE_FACTOR")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			            return -(Integer.parseInt(p2.serviceFactor)-Integer.parseInt(p1.serviceFactor));
		        	}
		        	else
		        	{
		        		return (Integer.parseInt(p2.serviceFactor)-Integer.parseInt(p1.serviceFactor));
		        	}
		        }
	        	else if(col.compareTo("ABANDON_LEVEL")==0)
		        {
		        	if(dir.compareTo("DESC")==0)
		            {
			        	return (int)-(p2.abandonLevel()-p1.abandonLevel());
		        	}
		        	else
		        	{
		        		return (int)(p2.abandonLevel()-p1.abandonLevel());
		        	}
		        }
		        else
		        {
		        	return p1.name.compareTo(p2.name);
		        }
	        }
    		else
    		{
    			return p1.type.toLowerCase().compareTo(p2.type.toLowerCase());
    		}
		}							  
	};
							
	/**
	 * This is the same scheme as the agent comparator, except that rows are grouped by m_agentTeam
	 * instead of m_queue.
	 */
	private Comparator liveStatsTeamsComparator=new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			AgentTeamStat p1 = (AgentTeamStat)o1;				
			AgentTeamStat p2 = (AgentTeamStat)o2;				

			String col=liveStatsTeamsPannelOrderByColumn;
			String dir=liveStatsTeamsPannelOrderByDirection;

			// An empty column defaults to TEAM_NAME. Inside one team, TEAM_NAME matches no branch,
			// so those rows fall back to full name order.
			if(col.compareTo("")==0)
				col="TEAM_NAME";				

    		if(p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase())==0)
    		{
    			if(col.compareTo("AGENT")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    	        		return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        	else
    	        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
    	        }				
				else if(col.compareTo("CURRENT_STATUS")==0)
    	        {
					// As in the agent comparator, mode equality is tested with case but modes are
					// ordered without case.
					if(p1.m_agentMode.compareTo(p2.m_agentMode)==0)
					{    	        	
						if(dir.compareTo("DESC")==0)
						{
							return (int)-(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
						else
	    	        	{
	    	        		return (int)(p2.m_currentStatusSince-p1.m_currentStatusSince);
	    	        	}
					}
					else
					{
						if(dir.compareTo("DESC")==0)
	    	        		return -p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
						else
	    	        		return  p1.m_agentMode.toLowerCase().compareTo(p2.m_agentMode.toLowerCase());	
					}
					
    	        }
				else if(col.compareTo("CURRENT_CALL_LENGTH")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	            else
    					return (int)(p2.m_totalCurrentInCallTime-p1.m_totalCurrentInCallTime);
    	        }				
				else if(col.compareTo("TOTAL_CALLS")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return -(p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	            else
    					return (p2.m_totalInbound+p2.m_totalOutbound-p1.m_totalInbound-p1.m_totalOutbound);
    	        }				
				else if(col.compareTo("AVG_HANDLE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	            else
    					return (int)(p2.m_avgHandlingTime-p1.m_avgHandlingTime);
    	        }			
				else if(col.compareTo("LOGIN_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	            else
    					return (int)(p2.m_totalLoginTime-p1.m_totalLoginTime);
    	        }					
				else if(col.compareTo("TALK_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	            else
    					return (int)((p2.m_totalTalkInboundTime+p2.m_totalTalkOutboundTime)-(p1.m_totalTalkInboundTime+p1.m_totalTalkOutboundTime));
    	        }			
				else if(col.compareTo("PRODUCTIVITY_RATIO")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.getProductivity()-p1.getProductivity());
    	            else
    					return (int)(p2.getProductivity()-p1.getProductivity());
    	        }				
				else if(col.compareTo("WAIT_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	            else
    					return (int)(p2.m_totalWaitTime-p1.m_totalWaitTime);
    	        }					
				else if(col.compareTo("NOT_READY_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	            else
    					return (int)(p2.m_totalNotReadyTime-p1.m_totalNotReadyTime);
    	        }				
				else if(col.compareTo("WRAP_UP_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	            else
    					return (int)(p2.m_totalWrapupTime-p1.m_totalWrapupTime);
    	        }		
				else if(col.compareTo("ON_HOLD_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	            else
    					return (int)(p2.m_totalOnHoldTime-p1.m_totalOnHoldTime);
    	        }	
				else if(col.compareTo("CONFERENCE_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	            else
    					return (int)(p2.m_totalConferenceTime-p1.m_totalConferenceTime);
    	        }		
				else if(col.compareTo("DIALING_TIME")==0)
    	        {
    	        	if(dir.compareTo("DESC")==0)
    					return (int)-(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	            else
    					return (int)(p2.m_totalDialingTime-p1.m_totalDialingTime);
    	        }		
				else
				{
		        	if(dir.compareTo("DESC")==0)
	        			return -p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
		        	else
		        		return  p1.m_fullName.toLowerCase().compareTo(p2.m_fullName.toLowerCase());
	        	}
    		}
    		else
    		{
    			// Only TEAM_NAME with "DESC" reverses the team order. Every other column keeps the
    			// teams ascending by name.
    			if(col.compareTo("TEAM_NAME")==0)
    			{
    				if(dir.compareTo("DESC")==0)
    	        		return -p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase());
    	        	else
    	        		return  p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase());
    			}
    			else
    			{
    				return p1.m_agentTeam.toLowerCase().compareTo(p2.m_agentTeam.toLowerCase());
    			}
    		}
    		

		}							  
	};	
}
