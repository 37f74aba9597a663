/*
 * Holds one agent's sales and contact figures as strings for a performance report. Entries sort by
 * last name ignoring case, with a null last name comparing equal.
 */
package Manager.java;

public class AgentPerfStats implements Comparable {

	public String agent_id;
	public String first_name;
	public String last_name;

	public String contacts;
	public String sales;
	public String salesPerHour;
	public String refusals;
	public String callbacks;
	public String htm;
	public String percentclosed;
	public String rcontacts;
	public String netconvrate;
	public String agentGroup;

	public int compareTo(Object o) {
		AgentPerfStats p2 = (AgentPerfStats) o;
		try {
			return (last_name.toLowerCase()).compareTo(p2.last_name.toLowerCase());
		} catch (Exception ee) {
		}
		return 0;
	}
}
