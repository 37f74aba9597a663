/*
 * Holds a commission record: two ids, a type, a base, and four numbered rows of Inf, Sup and Use
 * values, all as strings. Only m_treatCommissionBase gets a constructor default. pack first
 * rewrites it to the text NULL when it is empty, then writes all sixteen fields joined by carets.
 */
package Manager.java;

public class MopTreatmentCommission
{
	public String m_dbid;
	public String m_mopTreatmentDBID;
	public String m_treatCommissionType;
	public String m_treatCommissionBase;
	/**
	 * Packed row by row, so Inf1, Sup1 and Use1 fill positions 5 to 7, and so on up to Use4 at
	 * position 16.
	 */
	public String m_treatCommissionValueInf1;
	public String m_treatCommissionValueSup1;
	public String m_treatCommissionValueUse1;
	public String m_treatCommissionValueInf2;
	public String m_treatCommissionValueSup2;
	public String m_treatCommissionValueUse2;
	public String m_treatCommissionValueInf3;
	public String m_treatCommissionValueSup3;
	public String m_treatCommissionValueUse3;
	public String m_treatCommissionValueInf4;
	public String m_treatCommissionValueSup4;
	public String m_treatCommissionValueUse4;

	public MopTreatmentCommission()
	{	
		m_treatCommissionBase ="";						
	}
	
	public void setToNull()
	{
		if (m_treatCommissionBase.length() == 0)
		{
			m_treatCommissionBase = "NULL";
		}
	}
	public String pack()
	{
		// The rewrite persists in the object. The other fields are never substituted, so any left
		// unassigned print as null.
		setToNull();
		String sPack = m_dbid + "^";
		sPack += m_mopTreatmentDBID + "^";
		sPack += m_treatCommissionType + "^";
		sPack += m_treatCommissionBase + "^";
		sPack += m_treatCommissionValueInf1 + "^";
		sPack += m_treatCommissionValueSup1 + "^";
		sPack += m_treatCommissionValueUse1 + "^";
		sPack += m_treatCommissionValueInf2 + "^";
		sPack += m_treatCommissionValueSup2 + "^";
		sPack += m_treatCommissionValueUse2 + "^";
		sPack += m_treatCommissionValueInf3 + "^";
		sPack += m_treatCommissionValueSup3 + "^";
		sPack += m_treatCommissionValueUse3 + "^";
		sPack += m_treatCommissionValueInf4 + "^";
		sPack += m_treatCommissionValueSup4 + "^";
		sPack += m_treatCommissionValueUse4;
	
		return sPack;
	}
}
