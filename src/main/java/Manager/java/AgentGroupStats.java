/*
 * Holds one agent group's live counters and busy factor as display strings. Each defaults to 0 so
 * an unfilled statistic still shows a number; only the busy factor has a getter.
 */
package Manager.java;

//============================================================================
// Agent group stats
//============================================================================
//
public class AgentGroupStats
{

	public	String	name= "0";
	public	String	totalCallsHandled= "0";
	public	String	totalCallsInbound= "0";
	public	String	totalCallsOutbound= "0";
	public	String	totalLoginAgents= "0";
	public	String	totalNotReadyAgents= "0";
	public	String	totalReadyAgents= "0";
	public	String	totalWaitingAgents= "0";
	public	String	groupBusyFactor= "0";
	public	String	totalWrapupAgents= "0";
	public	String	totalDialingAgents= "0";
	public	String	totalHoldAgents= "0";
	public	String	totalConferenceAgents= "0";

	public 	String getGroupBusyFactor()
		{ 	return 	groupBusyFactor; }

}
