/*
 * Holds a trigger with type, value and sub-key strings that start as the text NULL; m_dbid is left
 * unset. compareTo returns 0 when type and value match ignoring case and 1 otherwise, so it
 * reports a match instead of an order.
 */
package Manager.java;

public class RecordTrigger implements Comparable
{
	public String m_dbid;
	public String m_type;
	public String m_value;
	public String m_subKey;

	public RecordTrigger()
	{
		m_subKey = "NULL";
		m_type = "NULL";
		m_value = "NULL";
	}
				
	public int compareTo(Object o) 
	{ 
		RecordTrigger other = (RecordTrigger)o;
		int typeComp = 0;
		int valueComp = 0;
		typeComp = m_type.toLowerCase().compareTo(other.m_type.toLowerCase()); 
		valueComp = m_value.toLowerCase().compareTo(other.m_value.toLowerCase()); 
		int result = 0;
		if ((typeComp == 0) && (valueComp == 0))
			result = 0;
		else
			result = 1;
		return result;
	}
}
