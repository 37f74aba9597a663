/*
 * Holds one schedule block's start, end, activity type and adherence data as strings, all starting
 * empty.
 */
package Manager.java;

public class ScheduleTimeBlock

{
	public String startTime;
	public String endTime;
	public String activity_type;
	public String adherenceData;
	
	public ScheduleTimeBlock()
	{
		 startTime = "";
		 endTime = "";
		 activity_type = "";
		 adherenceData = "";
	}
	
	/**
	 * Builds and discards one instance and reads no arguments.
	 */
	public static void main(String[] args) {
		new ScheduleTimeBlock();
	}

}
