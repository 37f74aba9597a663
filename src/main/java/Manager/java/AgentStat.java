/*
 * Holds one agent's live status and counters, built either empty or from a caret-separated line
 * read by position. Time counters are in seconds, and the getters turn them into hh:mm:ss text
 * through buildReadableTime. getProductivity derives a percentage from login, wrap-up and
 * not-ready time. Objects sort by queue, then by full name, both ignoring case. setToZero clears
 * the counters but keeps identity, queue and mode.
 */
package Manager.java;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class AgentStat
implements Comparable
{
public String	m_loginID;
public String	m_fullName;
public String	m_status;
public long	m_currentStatusSince;
public String	m_queue;
public String	m_agentMode;

public int	m_totalInbound;
public int	m_totalOutbound;
public long	m_totalLoginTime;
public long	m_totalTalkInboundTime;
public long	m_totalTalkOutboundTime;
public long	m_totalWaitTime;
public long	m_totalNotReadyTime;
public long	m_avgHandlingTime;
public long	m_totalWrapupTime;
public long 	m_totalOnHoldTime;
public long 	m_totalConferenceTime;
public long 	m_totalDialingTime;
public long 	m_totalCurrentInCallTime;
public long 	m_group_max_wrap_up_time_for_productivity;
public long 	m_tot_not_ready_time_affected_productivity;
public String	m_ipAdresss;
public String	m_hostname;
public String	m_asteriskName;
public String	m_starphone_version;
public String	m_tenantDbid;

/**
 * Sets counters to zero and text fields to empty; m_queue and m_agentMode stay null, so the queue
 * must be set before compareTo is used on such an object.
 */
public AgentStat()
{
	m_totalInbound			= 0;
	m_totalOutbound			= 0;
	m_totalLoginTime		= 0;
	m_totalTalkInboundTime		= 0;
	m_totalTalkOutboundTime		= 0;
	m_totalWaitTime			= 0;
	m_totalNotReadyTime		= 0;
	m_totalWrapupTime		= 0;
	m_totalOnHoldTime		= 0;
	m_totalConferenceTime		= 0;
	m_totalDialingTime		= 0;
	m_totalCurrentInCallTime	= 0;
	m_group_max_wrap_up_time_for_productivity= 0;
	m_tot_not_ready_time_affected_productivity= 0;
	m_loginID			= "";
	m_fullName			= "";
	m_status			= "";
	m_ipAdresss			= "";
	m_hostname			= "";
	m_asteriskName			= "";
	m_starphone_version		= "";
	m_tenantDbid			= "";

}

/**
 * Fields the string does not reach keep Java defaults, null for strings and zero for numbers; an
 * empty string leaves even m_fullName null.
 */
public AgentStat(String serialized)
{
	unserialize(serialized);
}

//
//____________________________________________________________________________
// SetToZero
//
//	resets all time and call counters
//____________________________________________________________________________
//
public void	setToZero()
		{
			// Unlike the constructor, this also clears the current status time and the average
			// handling time.
			m_currentStatusSince		= 0;
			m_avgHandlingTime		= 0;
			m_totalInbound			= 0;
			m_totalOutbound			= 0;
			m_totalLoginTime		= 0;
			m_totalTalkInboundTime		= 0;
			m_totalTalkOutboundTime		= 0;
			m_totalWaitTime			= 0;
			m_totalNotReadyTime		= 0;
			m_totalWrapupTime		= 0;
			m_totalOnHoldTime		= 0;
			m_totalConferenceTime		= 0;
			m_totalDialingTime		= 0;
			m_totalCurrentInCallTime	= 0;
			m_group_max_wrap_up_time_for_productivity	 = 0;
			m_tot_not_ready_time_affected_productivity = 0;
		}
//
//___________________________________________________________________________
// GetTotalTalkTime
//___________________________________________________________________________
//
public String	getTotalTalkTime()
			{
			
			// Inbound and outbound talk are summed before formatting; for example 90 plus 45
			// seconds gives 00:02:15.
			long tot_talk= m_totalTalkInboundTime + m_totalTalkOutboundTime;
			return buildReadableTime(tot_talk);
			}

public String	getCurrentStatusSince()
			{
				return buildReadableTime(m_currentStatusSince);
			}
public String	getTotalLoginTime()
			{
				return buildReadableTime(m_totalLoginTime);
			}
public String	getTotalWaitTime()
			{
				return buildReadableTime(m_totalWaitTime);
			}
public String	getTotalNotReadyTime()
			{
				return buildReadableTime(m_totalNotReadyTime);
			}
public String	getTotalWrapupTime()
			{
				return buildReadableTime(m_totalWrapupTime);
			}
public String	getTotalOnHoldTime()
			{
				return buildReadableTime(m_totalOnHoldTime);
			}
public String	getTotalOnConferenceTime()
			{
				return buildReadableTime(m_totalConferenceTime);
			}
public String	getTotalDialingTime()
			{
				return buildReadableTime(m_totalDialingTime);
			}
public String	getTotalInCallTime()
			{
				return buildReadableTime(m_totalCurrentInCallTime);
			}
public String	getProductivityRatio()
			{
				String productivity = "";

				float product= 0;

				// With no login time the text 00.00% is returned directly, before any division.
				if( m_totalLoginTime == 0)
					return "00.00%";
				product= getProductivity();

				// The float text is cut to two decimals, or padded with one zero when it has only
				// one: 83.33333 becomes 83.33%, 87.5 becomes 87.50%, and 100.0 becomes 100.00%.
				productivity = Float.toString(product);
				int iPos = productivity.indexOf(".");
				if (productivity.length() >= iPos+3)
					productivity = productivity.substring(0,iPos+3)+"%";
				else
					productivity = productivity.substring(0,iPos+2)+"0%";

				return productivity;

			}

public float 	getProductivity()
			{
				// Wrap-up time counts against productivity only beyond the group's allowance, and
				// never below zero. Example: 300 s of wrap-up with a 120 s allowance leaves 180.
				// Adding 420 s of productivity-affecting not-ready time gives 600. Over 3600 s of
				// login that is (1 - 600/3600) * 100, about 83.33.
				float totWrapUpForProduc= 0;
				if( m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity > 0)
					totWrapUpForProduc=  m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity;
					
				float tot_wrap_notready= totWrapUpForProduc + m_tot_not_ready_time_affected_productivity;

				if( m_totalLoginTime == 0)
					return 0;
				// Together with the login check above, this keeps the result within 0 to 100.
				if( tot_wrap_notready < 0 || tot_wrap_notready > m_totalLoginTime) //avoid negative ratio
					return 0;
				else
				{
					return (1- tot_wrap_notready/m_totalLoginTime)*100;
				}
			}
public String	getAvgHandlingTime()
			{
				return buildReadableTime(m_avgHandlingTime);
			}
//
//____________________________________________________________________________
// buildReadableTime: given a time in sec, this method returns a human
// readable info. Example: transform 120 (sec) and returns 00:02:00
//____________________________________________________________________________
//
private String	buildReadableTime(long lTime)
		{
			// Each part is zero-padded to two digits, and hours of 100 or more print in full.
			// Worked case: 3725 gives lHour 1, lMin (3725-3600)/60 = 2 and lSeconds (3725-120) %
			// 3600 = 5, so the result is 01:02:05. Zero or negative input yields 00:00:00.
			String	sRet= "";
			try
			{
				if( lTime > 0)
				{
					//get the hours
					long	lHour= lTime / 3600;
					if( lHour < 10 & lHour > 0)
					{
						sRet+= "0";
						sRet+= Long.toString(lHour);
					}
					else if( lHour >= 10 & lHour > 0)
					{
						sRet+= Long.toString(lHour);
					}
					if( lHour == 0 ) 
					{
						sRet+= "00" ;
					}
					sRet+= ":";

					long lMin = (lTime - lHour*3600);
					lMin = lMin / 60;
					if( lMin < 10 & lMin > 0)
					{
						sRet+= "0";
						sRet+= Long.toString(lMin);
					}
					else if( lMin >= 10 & lMin > 0)
					{
						sRet+= Long.toString(lMin);
					}
					if( lMin == 0)	
					{
						sRet+= "00" ;
					}
					sRet+= ":";
					// Subtracting the minutes and taking the remainder modulo 3600 removes the
					// whole hours, leaving only the seconds part.
					long lSeconds= (lTime - (lMin*60));
			    		lSeconds= lSeconds % 3600;
					if( lSeconds < 10 )
					{
						sRet+= "0";
						sRet+= Long.toString(lSeconds);
					}
					else
					{
						sRet+= Long.toString(lSeconds);
					}
				}
				else
				{
					sRet= "00:00:00";
				}
			}
			catch( NumberFormatException e)
			{
			}
			return sRet;
		}

public int compareTo(Object o)
{
	AgentStat p2 = (AgentStat)o;
	// Queue decides first and names break ties only within the same queue, so a list sorted this
	// way groups agents by queue.
	if( (this.m_queue.toLowerCase()).compareTo(p2.m_queue.toLowerCase()) != 0)
		return  (this.m_queue.toLowerCase()).compareTo(p2.m_queue.toLowerCase());
	else
		return (this.m_fullName.toLowerCase()).compareTo(p2.m_fullName.toLowerCase());
}

//
//___________________________________________________________________________
// unserialize this stat from a '^' separated string
//___________________________________________________________________________
//
private void	unserialize(String serializedString)
{
  StringTokenizer	tokLine= null;
  // StringTokenizer treats consecutive carets as one separator and never returns an empty token,
  // so an empty field shifts every later field down one position.
  tokLine= new StringTokenizer(serializedString, "^");
  int			nbTokens= 0, p= 0;
  // Position 10 carries an index into this table, from 0 for READY up to 11 for CONFERENCE; an
  // index outside that range throws ArrayIndexOutOfBoundsException and ends the parse.
  String		agentMode[]	= { "READY", "NOT_READY", "LOGGED_IN", "LOGGED_OUT",
					"OUTBOUND", "INBOUND", "WRAP_UP", "WAITING", 
					"RESERVED", "DIALING", "ON_HOLD", "CONFERENCE" };
  String		firstName		= "";
  String		lastName		= "";
  String		tmp;

  // An empty line returns before any field, including m_fullName, is set.
  if( serializedString.length() == 0)
  {
  	return;
  }
  try
  {
    // Each position in the counted tokens is matched to one field; tokens past position 30 are
    // neither read nor assigned.
    nbTokens= tokLine.countTokens();
    for( p=0; p < nbTokens; p++)
    {
      if( p == 0)
      {
		m_loginID= tokLine.nextToken();
      }
      else if( p == 1)
      {
		m_queue= tokLine.nextToken();
      }
      else if( p == 2)
      {
		m_totalInbound= Integer.parseInt(tokLine.nextToken());
      }
      else if( p == 3)
      {
		m_totalOutbound= Integer.parseInt(tokLine.nextToken());
      }
      else if( p == 4)
      {
		m_totalLoginTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 5)
      {
		m_totalTalkInboundTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 6)
      {
		m_totalTalkOutboundTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 7)
      {
		m_totalWaitTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 8)
      {
		m_totalNotReadyTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 9)
      {
		m_totalWrapupTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 10)
      {
		m_agentMode= agentMode[ Integer.parseInt(tokLine.nextToken()) ];
      }
      else if( p == 11)
      {
		m_currentStatusSince= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 12)
      {
		// Positions 12, 13, 15 and 16 are read and discarded only to keep the following positions
		// aligned.
		tokLine.nextToken();
      }
      else if( p == 13)
      {
		tokLine.nextToken();
      }
      else if( p == 14)
      {
		m_avgHandlingTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 15)
      {
	tokLine.nextToken();
      }
      else if( p == 16)
      {
		tokLine.nextToken();
      }
      else if( p == 17)
      {
		m_totalOnHoldTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 18)
      {
		m_totalConferenceTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 19)
      {
		m_totalDialingTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 20)
      {
		m_totalCurrentInCallTime= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 21)
      {
		m_ipAdresss= tokLine.nextToken();
      }
      else if( p == 22)
      {
		m_hostname= tokLine.nextToken();
      }
      else if( p == 23)
      {
		m_asteriskName= tokLine.nextToken();
      }
      else if( p == 24)
      {
		m_starphone_version= tokLine.nextToken();
      }
      else if( p == 25)
      {
		m_group_max_wrap_up_time_for_productivity= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 26)
      {
		m_tot_not_ready_time_affected_productivity= Long.parseLong(tokLine.nextToken());
      }
      else if( p == 27)
      {
		// First and last name are held in locals and combined after the loop.
		firstName= tokLine.nextToken();
      }
      else if( p == 28)
      {
		lastName= tokLine.nextToken();
      }
      else if( p == 29)
      {
		m_tenantDbid= tokLine.nextToken();
      }
      else if( p == 30)
      {
		// The last token can override the mode text, but only when the table gave NOT_READY and
		// the token is non-empty; a token of break, for example, turns the mode into BREAK.
		tmp= tokLine.nextToken();
		if( tmp.length() > 0
		    && m_agentMode.compareTo("NOT_READY") == 0 )
		{
		  m_agentMode= tmp.toUpperCase();
		}
      }
    }
  }
  catch( ArrayIndexOutOfBoundsException  e )
  {
    // A bad number or index is printed and stops the parse; fields read so far are kept and the
    // name is still built below.
    e.printStackTrace();
  }
  catch( NumberFormatException  en )
  {
    en.printStackTrace();
  }
  catch( NoSuchElementException  en )
  {
    en.printStackTrace();
  }
  catch( Throwable e )
  {
  	throw e;
  }
	// Built even after a caught error, as last,first; with no name tokens it is a lone comma.
	m_fullName= lastName + "," + firstName;
}


}
