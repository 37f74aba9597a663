/*
 * Holds one running campaign's details as strings and packs them into a caret-separated record.
 */
package Manager.java;

public class RunningCampaign
{
	public String m_dbid;
	public String m_name;
	public String m_group_name;
	public String m_status;
	public String m_target;
	public String m_Optimization;
	public String m_abdandonRate;
	public String m_dialMode;
	public String m_startedTime;
	public String m_msgCtr_schedule_name;
	public String m_sbrScript;
	
    /**
     * No constructor sets the fields, so unassigned ones are null and concatenation writes them as
     * the text null. The eleven values appear in declaration order.
     */
    public String pack()
	{
		String sPack = m_dbid + "^";
		sPack += m_name + "^";
		sPack += m_group_name + "^";
		sPack += m_status + "^";
		sPack += m_target + "^";
		sPack += m_Optimization + "^";
		sPack += m_abdandonRate + "^";
		sPack += m_dialMode + "^";
		sPack += m_startedTime + "^";
		sPack += m_msgCtr_schedule_name + "^";
		sPack += m_sbrScript;
		return sPack;
	}
}
