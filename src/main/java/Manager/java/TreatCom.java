/*
 * Holds an amount with min and max bounds for a treat, packed with empty ids written as NULL.
 */
package Manager.java;

public class TreatCom
{
	public String m_dbid;
	public String m_treat_dbid;
	public String m_min;
	public String m_max;
	public String m_amount;
	
	/**
	 * Only the treat id gets a default. m_dbid must be set before pack, since setToNull reads its
	 * length. Unset min, max or amount pack as the text null.
	 */
	public TreatCom()
	{
		m_treat_dbid = "0";
	}
	
	public void setToNull()
	{
		if( m_treat_dbid.length() == 0 )
			m_treat_dbid = "NULL";
		if( m_dbid.length() == 0 )
			m_dbid = "NULL";
	}
	
	public String pack()
	{
		setToNull();
		String sPack = m_dbid + "^";
		sPack += m_treat_dbid + "^";
		sPack += m_min + "^";
		sPack += m_max + "^";
		sPack += m_amount;
		return sPack;
	}
}
