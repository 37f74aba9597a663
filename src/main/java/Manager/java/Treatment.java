/*
 * Holds one treatment rule's settings, among them call result, order, interval, increment,
 * attempts and state. It packs them as a caret record with empty values written as NULL, and sorts
 * by name ignoring case. No constructor sets the fields, so callers must fill them before pack.
 */
package Manager.java;

public class Treatment implements Comparable
{
	public String m_dbid;
	public String m_name;
	public String m_tenant_dbid;
	public String m_description;
	public String m_call_result;
	public String m_order_;
	public String m_attempts;
	public String m_cycle_attempt;
	public String m_interval_;
	public String m_increment_;
	public String m_calling_list_dbid;
	public String m_state;
	public String m_personal_callback_timeout;


	/**
	 * Each of the twelve fields checked here must be non-null, since length is read on every one.
	 */
	private void setToNull()
	{
		if( m_dbid.length() == 0)
			m_dbid = "NULL";
		if( m_name.length() == 0)
			m_name = "NULL";
		if( m_tenant_dbid.length() == 0)
			m_tenant_dbid = "NULL";
		if( m_description.length() == 0)
			m_description = "NULL";
		if( m_order_.length() == 0)
			m_order_ = "NULL";
		if( m_attempts.length() == 0)
			m_attempts = "NULL";
		if( m_cycle_attempt.length() == 0)
			m_cycle_attempt = "NULL";
		if( m_interval_.length() == 0)
			m_interval_ = "NULL";
		if( m_increment_.length() == 0)
			m_increment_ = "NULL";
		if( m_call_result.length() == 0)
			m_call_result = "NULL";
		if( m_state.length() == 0)
			m_state = "NULL";
		if( m_personal_callback_timeout.length() == 0 )
			m_personal_callback_timeout = "NULL";
	}

	/**
	 * The order here differs from declaration order: tenant id comes before name, and interval and
	 * increment come before attempts. Readers must split in this order. The conversion is done in
	 * place, so the object keeps its NULL values afterward.
	 */
	public String pack()
	{
		setToNull();
		String sPack = m_dbid + "^";
		sPack += m_tenant_dbid + "^";
		sPack += m_name + "^";
		sPack += m_description + "^";
		sPack += m_call_result + "^";
		sPack += m_order_ + "^";
		sPack += m_interval_ + "^";
		sPack += m_increment_ + "^";
		sPack += m_attempts + "^";
		sPack += m_cycle_attempt + "^";
		sPack += m_state + "^";
		sPack += m_personal_callback_timeout;
		return sPack;
	}
	
	/**
	 * A null name on either side is caught and counts as equal. The cast runs outside the try, so
	 * another type still throws.
	 */
	public int compareTo(Object o2)
	{
		Treatment p2 = (Treatment)o2;
		try
		{
			return m_name.toLowerCase().compareTo(p2.m_name.toLowerCase());
		}
		catch( Exception ee )
		{
			return 0;
		}
	}
}
