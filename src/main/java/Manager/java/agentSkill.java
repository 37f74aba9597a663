/*
 * Links an agent to a skill with an integer weight.
 */
package Manager.java;

public class agentSkill
{
    public String m_dbid;
    public String m_skill_dbid;
    public String m_agent_dbid;
    public int    m_skill_weight;
    
    public agentSkill()
    {
    	m_dbid = "";
    	m_skill_dbid = "";
    	m_agent_dbid = "";
    	m_skill_weight = 0;
    }
    
    /**
     * Overwrites all three ids with NULL whatever they held, and leaves the weight as it is.
     */
    public void setToNULL()
    {
    	m_dbid = "NULL";
    	m_skill_dbid = "NULL";
    	m_agent_dbid = "NULL";
    }
}
