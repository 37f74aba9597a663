/*
 * Pairs an evaluation form id with a name and packs them as id^name, with no trailing separator.
 */
package Manager.java;

//*****************************************************************************
//this class contains all the characteristics of a evaluation form
//***********************************************
public class EvaluationForm
{
	public String m_EvalationFormId;
	public String m_name;

/**
 * Leaves both fields null, which pack would write as the text null.
 */
public EvaluationForm(){}

public EvaluationForm(String EvalationFormId,String name)
{
	m_EvalationFormId = EvalationFormId;
	m_name =name;
}
//****************************************************************************

public String pack()
{
	String sPack=m_EvalationFormId+"^";
	sPack +=m_name;
	return sPack;
}
}
