/*
 * Carries a routing script id, a counter name and a package-private count, and renders them as one
 * caret-separated string.
 */
package Manager.java;

public class RoutingScriptCounterStat
{
	public String m_routingScriptDBID;
	public String m_counterName;
	int count;
	
	public RoutingScriptCounterStat()
	{
		m_routingScriptDBID = "";
		m_counterName = "";
		count = 0;
	}
	
	/**
	 * Produces id^name^count, and count appends as decimal text, so a fresh object gives ^^0.
	 */
	public String packageString()
	{
		String sRet= "";
		sRet += m_routingScriptDBID;
		sRet += "^";
		sRet += m_counterName;
		sRet += "^";
		sRet += count;
		return sRet;
	}
}
