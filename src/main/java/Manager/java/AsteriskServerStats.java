/*
 * Holds the status of one telephony server as text fields, either left at defaults or filled by
 * parsing a ^-separated string. The parsing constructor first sets every field to its default and
 * then lets unserialize overwrite them in order, so a short string leaves the trailing fields
 * empty and isConnected false.
 */
package Manager.java;

import java.util.StringTokenizer;

public class AsteriskServerStats
{
	
	/********************************************************/
	/*					ATTRIBUTES							*/
	/********************************************************/
	public String name;
	public boolean isConnected;
	public String nbActiveAgents;	
	public String totalOutboundCalls;
	public String totalInboundCalls;
	public String lastStatusTime;
	public String nbActiveLines;
	
	/********************************************************/
	/*					CONSTRUCTOR							*/
	/********************************************************/
	public AsteriskServerStats()
	{
		name = ""; 
		isConnected=false;
		nbActiveAgents = "";
		
		totalOutboundCalls = "";
		totalInboundCalls = "";
		lastStatusTime = "";
		nbActiveLines = "";
	}
	
	/********************************************************/
	/*					CONSTRUCTOR							*/
	/********************************************************/
	public AsteriskServerStats(String serializedStats)
	{
		name = ""; 
		isConnected=false;
		nbActiveAgents = "";
		
		totalOutboundCalls = "";
		totalInboundCalls = "";
		lastStatusTime = "";
		nbActiveLines = "";
		unserialize(serializedStats);
	}
	
	/********************************************************/
	/*					M E T H O D S						*/
	/********************************************************/
	private void unserialize(String serializedString)
	{
		// StringTokenizer returns no empty tokens, so two adjacent separators count as one and
		// later values move up a position.
		StringTokenizer tokStats =
										new StringTokenizer(serializedString,"^");
		int i=0;
		while(tokStats.hasMoreTokens())
		{
			// Position decides the field: 0 name, 1 connection flag, 2 active agents, 3 outbound
			// calls, 4 inbound calls, 5 last status time, 6 active lines; only the exact lowercase
			// token true sets isConnected, and an eighth token ends the loop unread.
			if(i==0)
				name = tokStats.nextToken();
			else
				if(i==1)
					isConnected = (tokStats.nextToken().compareTo("true")==0);
				else
					if(i==2)
						nbActiveAgents = tokStats.nextToken();
					else
						if(i==3)
							totalOutboundCalls = tokStats.nextToken();
						else
							if(i==4)
								totalInboundCalls = tokStats.nextToken();
							else
								if(i==5)
									lastStatusTime = tokStats.nextToken();
								else
									if(i==6)
										nbActiveLines = tokStats.nextToken();
									else
										break;
			
			i++;
		}
	}
		
}
