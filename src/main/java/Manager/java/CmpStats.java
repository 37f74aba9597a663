/*
 * Plain holder for one campaign's call outcome counters as text, with no behavior beyond setting
 * every field to an empty string.
 */
package Manager.java;

public class CmpStats
{
    public String name;
    public String totalDial;
    public String totalAbandon;
    public String totalAnswerMachine;
    public String totalAnswer;
    public String totalBusy;
    public String totalFax;
    public String totalSit;
    public String totalNoAnswer;
    public String totalCallBackSched;
    public String totalCallBackComp;

    /**
     * Starting every field empty rather than null lets callers concatenate or measure them without
     * a null check.
     */
    public CmpStats()
    {
        name = "";
        totalDial = "";
        totalAbandon = "";
        totalAnswerMachine="";
        totalAnswer="";
        totalBusy="";
        totalFax="";
        totalSit="";
        totalNoAnswer="";
        totalCallBackSched="";
        totalCallBackComp="";
    }
}
