/*
 * Holds statistics for one queue or routing-script entry as strings, each starting as empty text,
 * and derives display values from them. abandonLevel and abandonLevelStr give abandoned calls as a
 * percentage of calls entered, the string form cut to two decimals by formatDecimalDouble.
 * buildReadableTime formats a seconds count as hh:mm:ss. compareTo groups entries by script and
 * puts ROUTING_SCRIPT types ahead of the others.
 */
package Manager.java;

public class QueueStats implements Comparable 
{
	public String name; 
	public String serviceFactor;
	public String totalCallEntered;
	public String totalCallsDistributed;
	public String totalCallsAbandonned;
	public String numberOfWaitingCalls;
	public String callLongestWaitTime;
	public String avgWaitingTimeForCurrentCalls;
	public String avgWaitingTimeForAllCalls;
	public String type;
	public String script;
	
	public QueueStats()
	{
		name = "";
		serviceFactor = "";
		totalCallEntered = "";
		totalCallsDistributed = "";
		totalCallsAbandonned = ""; 
		numberOfWaitingCalls = "";
		callLongestWaitTime = "";
		avgWaitingTimeForCurrentCalls = "";
		avgWaitingTimeForAllCalls = "";  
		type = "";
		script = "";		
	}

	/**
	 * Same arithmetic as in Queue: 3725 gives 01:02:05, a negative count gives 00:00:00, and text
	 * that does not parse gives empty text.
	 */
	public String buildReadableTime(String input) 
	{
		String sRet = "";

		try
		{
			long lTime = Long.parseLong(input);

			if (lTime < 0)
				return "00:00:00";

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

	
	public double abandonLevel()		
	{
		double abandonLevel = 0;
		// Both counts must parse as numbers; the empty defaults make Double.parseDouble throw
		// NumberFormatException. When no calls entered, the result is 0 instead of a division by
		// zero. Example: 15 abandoned of 200 entered gives 7.5.
		if (Double.parseDouble(totalCallEntered) == 0) 
		{
			abandonLevel = 0;
		}
		else
		{
			abandonLevel = 100 * Double.parseDouble(totalCallsAbandonned) / Double.parseDouble(totalCallEntered); 
		}
		return abandonLevel; 
	}
	
	private String formatDecimalDouble(double value, int numberOfDecimalDigits)
	{
		String sRet = "0.00";
		// Digits after the point are padded with zeros or cut off, not rounded. 12.5 with two
		// digits becomes 12.50, and 66.66666666666667 becomes 66.66.
		String buf = Double.toString(value);		
		boolean isPositive = true;
		if (value < 0)
		{
			isPositive = false;
			value = Math.abs(value);
		}
		
		if (value >= 0)
		{
			int ind = buf.indexOf(".");
			if (ind >= 0)
			{
				int curDecimalDigits = buf.substring(ind + 1).length();
				if (curDecimalDigits <= numberOfDecimalDigits)
				{
					for ( int i=0; i< numberOfDecimalDigits-curDecimalDigits; i++ )
					{
						buf = buf.concat("0");
					}
				}
				else
				{
					buf = buf.substring(0, ind + numberOfDecimalDigits + 1);
				}
			}
			else
			{
				buf.concat(".");
				for ( int i=0; i< numberOfDecimalDigits; i++ )
				{
					buf = buf.concat("0");
				}
			}
		}
		
		if (isPositive)
			sRet = buf;
		else
			sRet = "-" + buf;

		return sRet;
	}
	
	public String abandonLevelStr()		
	{
		double abandonLevel = 0;
		String sRet = "";
		// Zero calls entered returns the fixed text 0.00% without dividing. Otherwise 15 of 200
		// gives 7.5, formatted as 7.50%.
		if (Double.parseDouble(totalCallEntered) == 0) 
		{
			return "0.00%";
		}
		else
		{
			abandonLevel = 100 * Double.parseDouble(totalCallsAbandonned) / Double.parseDouble(totalCallEntered); 
		}
		
		sRet = formatDecimalDouble(abandonLevel, 2);
		return sRet + "%"; 
	}
	
	public int compareTo(Object o) 
	{ 
		QueueStats other = (QueueStats)o;
		try
		{
			// Script names are compared ignoring case. On a tie, a ROUTING_SCRIPT type sorts
			// before any other type, then types and finally names are compared case-sensitively.
			if (script.toLowerCase().compareTo(other.script.toLowerCase()) == 0)
			{
				if (type.equalsIgnoreCase("ROUTING_SCRIPT") && !other.type.equalsIgnoreCase("ROUTING_SCRIPT"))
				{
					return -1;
				}
				if (other.type.equalsIgnoreCase("ROUTING_SCRIPT") && !type.equalsIgnoreCase("ROUTING_SCRIPT"))
				{
					return 1;
				}
				if (type.compareTo(other.type) == 0)
				{
					return name.compareTo(other.name);
				}
				else
				{
					return type.compareTo(other.type);
				}
			}
			else
			{
				return script.toLowerCase().compareTo(other.script.toLowerCase()); 
			}
		}
		catch (Exception ee)
		{}
		return 0;
	}
}
