/*
 * Holds a calling list's current counters as text, each starting empty, and derives a hit rate
 * from the dial and answer counts.
 */
package Manager.java;

//*****************************************************************************
// this class contains the current statistics attributes for a calling list
//*****************************************************************************

public class  CallingListStats
{
	public String name;
	public String totalRemaining;
	public String totalRemainingInTimeZone;
	public String totalRecordsInTreatment;
	public String totalRecordsInTreatmentNextHour;
	public String percentCompleted;
	public String totalDials;
	public String totalAbandoned;
	public String totalAnswerMachine;
	public String totalAnswers;
	public String totalBusy;
	public String totalFaxModem;
	public String totalSit;
	public String totalNoAnswer;
	public String totalRecordsInFilter;
	public String totalRecordsInFilterInTimeZone;
	/**
	 * Package-visible switch that makes getHitRate print a line when a count cannot be parsed.
	 */
	boolean DEBUG = false;
	
	public CallingListStats()
	{
		name = ""; 
		totalRemaining = ""; 
		totalRemainingInTimeZone="";
		totalRecordsInTreatment="";
		totalRecordsInTreatmentNextHour = "";
		percentCompleted="";
		totalDials="";
		totalAbandoned="";
		totalAnswerMachine="";
		totalAnswers="";
		totalBusy="";
		totalFaxModem="";
		totalSit="";
		totalNoAnswer="";
		totalRecordsInFilter="";
		totalRecordsInFilterInTimeZone="";
	}
	
	/**
	 * Answers divided by dials, times 100, truncated to a whole number: 37 answers over 150 dials
	 * is 24.67, reported as 24%. Zero dials gives 0%, and so does any count that is empty or not a
	 * number, because sRet keeps its initial 0.
	 */
	public String getHitRate(){
		long lDials = 0;
		long lAnswers = 0;
		long hitRate = 0;
		String sRet="0";
		try{
			lDials = Long.parseLong(totalDials);
			lAnswers = Long.parseLong(totalAnswers);
			
			if(lDials != 0){
				hitRate=((long)(((float)lAnswers/lDials)*100));
			}
			sRet = String.valueOf(hitRate);
		}catch(NumberFormatException ee){
			if ( DEBUG )
		    	System.out.println ( "an error has occured" );
		}
		
		return sRet + "%";
	}
}
