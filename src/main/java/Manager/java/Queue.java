/*
 * Holds a call-queue record of seven string fields, each starting as empty text. pack joins them
 * with carets in declaration order, and compareTo orders queues by name, ignoring case.
 * buildReadableTime is a standalone helper that turns a seconds count given as text into hh:mm:ss
 * and reads no field.
 */
package Manager.java;

public class Queue implements Comparable 
{
	public String dbid;
	public String tenant_dbid;
	public String name;
	public String threshold_answered;
	public String threshold_abandonned;
	public String serviceLevel_answered;
	public String serviceLevel_adandonned;

	public Queue()
	{
		dbid ="";
		tenant_dbid = "";
		name = "";
		threshold_answered = "";
		threshold_abandonned = "";
		serviceLevel_answered = "";
		serviceLevel_adandonned = "";
	}

	/** *********************************************************************************************
	 * - buildReadableTime -
	 */
	public String buildReadableTime(String input) 
	{
		String sRet = "";

		try
		{
			// Text that Long.parseLong rejects lands in the empty catch, and the method returns
			// empty text. A negative count returns 00:00:00 before any formatting.
			long lTime = Long.parseLong(input);

			if (lTime < 0)
				return "00:00:00";

			// Each part below 10 gets a leading zero and zero becomes 00. Hours keep all their
			// digits past 99: 360000 seconds gives 100:00:00.
			long lHour =  lTime / 3600;
			if ( (lHour < 10) & (lHour > 0) )
			{
				sRet += "0"; sRet += Long.toString(lHour); 
			}
			else if ( (lHour >= 10) & (lHour > 0) )
			{				
				sRet += Long.toString(lHour);
			}
			if (lHour == 0)
				sRet += "00";

			sRet += ":";

			long lMin = (lTime - (lHour*3600))/60;
			if ( (lMin < 10) & (lMin > 0) )
			{
				sRet += "0"; sRet += Long.toString(lMin); 
			}
			else if ( (lMin >= 10) & (lMin > 0) )
			{				
				sRet += Long.toString(lMin);
			}
			if (lMin == 0)
				sRet += "00";

			sRet += ":";

			// Subtracting whole minutes leaves hours*3600 plus seconds, and the modulo drops the
			// hours. For 3725: 1 hour, (3725-3600)/60 = 2 minutes, (3725-120)%3600 = 5 seconds,
			// giving 01:02:05.
			long lSeconds = (lTime-(lMin*60)) % 3600;
			if ( lSeconds < 10 ) 
			{
				sRet += "0"; sRet += Long.toString(lSeconds); 
			}
			else
			{				
				sRet += Long.toString(lSeconds);
			}
		}
		catch (NumberFormatException e)
		{
		}
		return sRet;
	}

    /*** *********************************************************************************************
    - compareTo - 
    */
	public int compareTo(Object o) 
	{ 
		Queue other = (Queue)o;
		return name.toLowerCase().compareTo(other.name.toLowerCase()); 
	}

	/*** *********************************************************************************************
	 * - pack -
	 * */
	public String pack()
	{
		// No NULL substitution; the empty defaults pack as empty slots between carets.
		String sPack = dbid + "^";
		sPack += tenant_dbid + "^";
		sPack += name + "^";
		sPack += threshold_answered + "^";
		sPack += threshold_abandonned + "^";
		sPack += serviceLevel_answered + "^";
		sPack += serviceLevel_adandonned;
		return sPack;
	}
}
