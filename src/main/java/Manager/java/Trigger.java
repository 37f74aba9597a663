/*
 * Holds a trigger's id, type, key, subkey and recording type, packed into a caret-separated
 * string.
 */
package Manager.java;

public class Trigger
{
	public String m_triggerId;
	public String m_type;
	public String m_key;
	public String m_subkey;
	public String m_recordingType;
	
	public Trigger()
	{
		m_triggerId = null;
		m_type = null;
		m_key = null;
		m_subkey = null;
		m_recordingType = null;
	}
	
	/**
	 * Fields start null, so unset ones appear as the text null, as in null^null^null^null^null.
	 */
	public String pack()
	{
		String sPack = m_triggerId + "^";
		sPack += m_type + "^";
		sPack += m_key + "^";
		sPack += m_subkey + "^";
		sPack += m_recordingType;

		return sPack;
	}
}
