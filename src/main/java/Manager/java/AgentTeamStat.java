/*
 * Holds one agent or team record with live status and accumulated counters, and turns them into
 * display strings. The time totals are plain longs that the getters pass through the private
 * buildReadableTime formatter, which treats them as seconds and renders hh:mm:ss. Productivity is
 * computed twice from the same fields, once as a truncated percentage string and once as a float.
 * setToZero clears the numeric counters so the object can be refilled, and compareTo orders
 * records by team name, then full name, both ignoring case.
 */
package Manager.java;

//***************************************************************
// This class contains all the attributes that can be currently related to an Agent
//***************************************************************
public class AgentTeamStat implements java.lang.Comparable
{
	public String m_loginID;
	public String m_fullName;
	
	public String m_status;
	/**
	 * Read by getCurrentStatusSince as a number of seconds.
	 */
	public long m_currentStatusSince;
	public String m_queue;
	public String m_agentMode;
	
	public int m_totalInbound=0;
	public int m_totalOutbound=0;
	
	public long m_totalLoginTime=0; 
	public long m_totalTalkInboundTime=0; 
	public long m_totalTalkOutboundTime=0; 
	public long m_totalWaitTime=0;
	public long m_totalNotReadyTime=0;
	public long m_avgHandlingTime;
	public long m_totalWrapupTime=0;
	public String m_agentTeam;			// Contains the team name.
	public long m_totalOnHoldTime=0; 	// Used to keep track of Hold time
	public long m_totalConferenceTime=0;
	public long m_totalDialingTime=0;
	public long m_totalCurrentInCallTime=0;
	/**
	 * Wrapup allowance: only wrapup time above this value counts against productivity in
	 * getProductivityRatio and getProductivity.
	 */
	public long m_group_max_wrap_up_time_for_productivity=0;
	/**
	 * Not-ready time added in full to the productivity penalty, unlike m_totalNotReadyTime, which
	 * neither productivity method reads.
	 */
	public long m_tot_not_ready_time_affected_productivity=0;
	public String m_ipAdresss="",m_hostname="",m_asteriskName,m_starphone_version="";
	public int m_nbAgentsInTeam; // Used for Team Moniotring to keep track of the total number of agents in a team
	/**
	 * Repeats the initial values of the counters and strings; m_asteriskName is the one text field
	 * left null.
	 */
	public AgentTeamStat()
	{
		m_totalWrapupTime=0;
		m_totalOnHoldTime=0; 
		m_totalConferenceTime=0;
		m_totalDialingTime=0;
		m_totalCurrentInCallTime=0;
		m_ipAdresss="";
		m_hostname="";
		m_starphone_version="";		
	}
	
	/**
	 * Clears every numeric counter and m_currentStatusSince, but keeps identity and status text,
	 * host details and m_nbAgentsInTeam, so the same object can be reloaded for a new period.
	 */
	public void setToZero()
	{
		m_currentStatusSince=0;
		m_avgHandlingTime=0;
		m_totalInbound=0;
		m_totalOutbound=0;
		
		m_totalLoginTime=0; 
		m_totalTalkInboundTime=0; 
		m_totalTalkOutboundTime=0; 
		m_totalWaitTime=0;
		m_totalNotReadyTime=0;
		m_group_max_wrap_up_time_for_productivity=0;
		m_tot_not_ready_time_affected_productivity=0;
		m_totalWrapupTime=0;
		m_totalOnHoldTime=0; 
		m_totalConferenceTime=0;
		
		m_totalDialingTime=0;
		
		
		m_totalCurrentInCallTime=0;
	}
	
	//*************************************
	// Methods that output the time in hours:minutes:seconds format
	public String getTotalTalkTime( )
	{
		// Talk time is inbound plus outbound, formatted as one hh:mm:ss value.
		long t1=m_totalTalkInboundTime+m_totalTalkOutboundTime;
		return buildReadableTime( t1 );
	}
	
	public String getCurrentStatusSince( )
	{
		return buildReadableTime( m_currentStatusSince );
	}
	
	public String getTotalLoginTime( )
	{
		return buildReadableTime( m_totalLoginTime );
	}
	
	public String getTotalWaitTime( )
	{
		return buildReadableTime( m_totalWaitTime );
	}
	
	public String getTotalNotReadyTime( )
	{
		return buildReadableTime( m_totalNotReadyTime );
	}
	
	public String getTotalWrapupTime( )
	{
		return buildReadableTime( m_totalWrapupTime );
	}
	
	public String getTotalOnHoldTime( )
	{
		return buildReadableTime( m_totalOnHoldTime );
	}
	public String getTotalOnConferenceTime( )
	{
		return buildReadableTime( m_totalConferenceTime );
	}
	//******************************
	// Total dialing time
	public String getTotalDialingTime() {
		return buildReadableTime(m_totalDialingTime);
	}
	
	public String getTotalInCallTime() {
		return buildReadableTime(m_totalCurrentInCallTime);
	}
	
	public String getProductivityRatio() {
		String productivity="";
		float product=0;
		// substract the daily max wrapup time from the wrapup time due to productivity 
	    float totWrapUpForProduc = 0;
	    // Only the excess of wrapup over the group allowance is penalised; wrapup below the
	    // allowance contributes zero rather than a negative credit.
	    if ( ( m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity ) > 0 )
	    {
	    	totWrapUpForProduc = ( m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity );
	    }
	    float tot_wrap_not_ready = totWrapUpForProduc + m_tot_not_ready_time_affected_productivity;
		// A zero login time would divide by zero, so 00.00% is returned instead; a penalty that is
		// negative or larger than login time also gives 00.00%.
		if(m_totalLoginTime == 0) return "00.00%";
		else  {
	        if ( tot_wrap_not_ready < 0 || tot_wrap_not_ready > m_totalLoginTime) {
	        	return "00.00%";
	        }
	        else {
	     		// Example: login 3600, wrapup 900, allowance 300, not ready 420 gives a penalty of
	     		// 600+420=1020, so 1-1020/3600 is about 0.7167, roughly 71.67 after scaling.
	     		product = ( 1 - (tot_wrap_not_ready/m_totalLoginTime) );
	     		product = product*100;
	     		productivity = Float.toString(product);
	     		// The decimal text is cut, not rounded, after two digits, so 71.666664 becomes
	     		// 71.66%; when Float.toString gives only one decimal, as in 100.0, a zero is
	     		// appended to make 100.00%.
	     		int iPos = productivity.indexOf(".");
	     		// keep two decimals
	     		if ( productivity.length() >= iPos + 3 )
	     		{
	     			productivity = productivity.substring(0,iPos+3) + "%";
	     		}
	     		else
	     		{
	     			productivity = productivity.substring(0,iPos+2) + "0%";
	     		}
	        }
		}
		return  productivity;
	}	
	/**
	 * Same computation as getProductivityRatio, returned as an unrounded float between 0 and 100,
	 * with 0 for zero login time or an out-of-range penalty.
	 */
	public float getProductivity() {
		float product=0;
		// substract the daily max wrapup time from the wrapup time due to productivity 
	    float totWrapUpForProduc = 0;
	    if ( ( m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity ) > 0 )
	    {
	    	totWrapUpForProduc = ( m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity );
	    }
	    float tot_wrap_not_ready = totWrapUpForProduc + m_tot_not_ready_time_affected_productivity;
		if(m_totalLoginTime == 0) {
			return 0;
		}
		else  {
	        if ( tot_wrap_not_ready < 0 || tot_wrap_not_ready > m_totalLoginTime) {
	        	return 0;
	        }
	        else {
		     		product = ( 1 - (tot_wrap_not_ready/m_totalLoginTime) );
		     		product = product*100;
	        }
		}
		return  product;
	}	
		//******************
	public String getAvgHandlingTime()
	{
		return buildReadableTime( m_avgHandlingTime );
		
		
	}
	
	/**
	 * Formats a count of seconds as hh:mm:ss, each part at least two digits; hours are not capped,
	 * so 360000 yields 100:00:00. Example: 3725 gives hours 1, minutes (3725-3600)/60=2, seconds
	 * 5, so 01:02:05.
	 */
	private String buildReadableTime( long lTime )
	{
		String sRet="";
		
		try
		{
			long lHour,lMin,lSeconds;
				
			if(lTime>=0)
			{
				//***********************
				// Hours
				lHour=lTime/3600;
				if((lHour<10)&	(lHour>0))
				{
					sRet+="0";
					sRet+=Long.toString(lHour);
				}
				else if((lHour>=10)&(lHour>0))
				{
					sRet+=Long.toString(lHour);
				}
				if(lHour==0) sRet+="00";
				sRet+=":";
	
				//***********************
				// Minutes
				lMin=( lTime-(lHour*3600) )/60 ;
				if((lMin<10)&(lMin>0))
				{
					sRet+="0";
					sRet+=Long.toString(lMin);
				}
				else if((lMin>=10)&(lMin>0))
				{
					sRet+=Long.toString(lMin);
				}
				if(lMin==0) sRet+="00";
				sRet+=":";
	
				//***********************
				// Seconds
				lSeconds= ((lTime-(lMin*60)) % 3600 );
				// Subtracting the minutes leaves hours*3600 plus the seconds, so the remainder
				// modulo 3600 is the seconds part alone, below 60.
				if(lSeconds<10)
				{
					sRet+="0";
					sRet+=Long.toString(lSeconds);
				}
				else
				{
					sRet+=Long.toString(lSeconds);
				}
			}
			else{
				// Negative inputs are shown as 00:00:00 rather than with a sign.
				sRet="00:00:00";
			}
		}

		catch (NumberFormatException e)
		{
		}
		
		return sRet;
		
	}
	
	/**
	 * Sorts by team name and, within a team, by full name, ignoring case; both fields must be
	 * non-null on both objects, and the argument must be an AgentTeamStat or the cast throws.
	 */
	public int compareTo(Object o) 
	{ 
		
		AgentTeamStat other = (AgentTeamStat)o;

		if(this.m_agentTeam.toLowerCase().compareTo( other.m_agentTeam.toLowerCase() )!=0)
			return m_agentTeam.toLowerCase().compareTo( other.m_agentTeam.toLowerCase() );
		else 
		   return this.m_fullName.toLowerCase().compareTo( other.m_fullName.toLowerCase() );
      }
}
