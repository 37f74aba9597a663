/*
 * Links a campaign to a blacklist group; pack writes the three ids each followed by ^, and
 * compareTo orders by dbid.
 */
package Manager.java;

//*****************************************************************************
//this class contains all the characteristics of a BlacklistCampaign
//***********************************************
public class BlacklistCampaign implements java.lang.Comparable 
{
		
	public String m_dbid;
	public String m_campaign_dbid;
	public String m_group_dbid;
	
	
	public String pack()
	{
		String sPack=m_dbid+"^";
		sPack +=m_campaign_dbid+"^";
		sPack +=m_group_dbid+"^";
		
		return sPack;
	}

	public int compareTo(Object o) 
	{
		// The dbid is compared as text, so "10" sorts before "9"; an exception while comparing
		// returns 0.
		BlacklistCampaign other = (BlacklistCampaign)o;
		try
		{
		    return( m_dbid.toLowerCase().compareTo( other.m_dbid.toLowerCase() ) );
		}
		catch(Exception ee)
		{
			return 0;
		}
	}

}
