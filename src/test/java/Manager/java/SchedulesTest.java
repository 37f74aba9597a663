/*
 * Checks message-centre group schedules, StarPhone alerts and schedules, and manager alerts and
 * schedules. Attaching a group to a schedule, dropping it or deleting the schedule resends the
 * affected groups as full code-13 records whose schedule field changes, so several expected
 * strings build that record from one template. The running-campaign check is decided from the
 * campaigns of the groups on a schedule and their states, so it changes when a campaign list
 * arrives or a group is attached.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Message-centre group schedules, StarPhone and manager alerts and schedules. */
class SchedulesTest extends AppletTestBase {

    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
    }

    @Test
    void messageCentreGroupSchedules() {
        assertEquals("1,Morning MC,1,Main|2,Evening MC,1,Main", applet.getGroupSchedulesForMC());
        assertEquals("1|60|1|1|1|1|1|1|1|1|1|1|1|1|1|1|1|1|1", applet.getGroupScheduleInfoForMC("Morning MC"));
        assertEquals("Retention|Sales", applet.getAvailableGroupListForMC("Morning MC"));
        assertEquals("", applet.getNonConfiguredGroupListForMC("1"));
        // Schedule 1 has no group left to offer, while schedule 2 offers Support.
        assertEquals("Support", applet.getNonConfiguredGroupListForMC("2"));

        // Message 183 carries the arguments in their order.
        applet.saveGroupScheduleForMC("2", "1", "Evening MC", "90", "1", "1", "1", "0", "1", "0", "1", "0", "1", "0", "1", "0", "1", "1",
                "0", "1", "1");
        applet.addGroupToScheduleForMC("Support", "Evening MC");
        applet.dropGroupFromScheduleForMC("Support");
        // %s is the thirteenth field; String.format gives 2, the Evening MC dbid, after the add
        // and 0 after the drop.
        String support = "2^2^Support^Support team^supportq^1^0^0^0^0^5^3600^%s^0^0^0^0^0^60^30^NONE^READY^64^1^1~";
        assertEquals("183,2^1^Evening MC^90^1^1^1^0^1^0^1^0^1^0^1^0^1^1^0^1^1~13," + String.format(support, "2") + "13,"
                + String.format(support, "0"), sent());
    }

    @Test
    void deletedScheduleReleasesEveryGroupAttachedToIt() {
        // The release records follow the order of this result, Retention before Sales, each with 0
        // in its schedule field.
        applet.getAvailableGroupListForMC("Morning MC");
        applet.deleteGroupScheduleForMC("1");
        assertEquals("182,1~13,3^1^Retention^Retention team^retentionq^1^0^0^0^0^5^3600^0^0^0^0^0^0^60^30^NONE^READY^64^1^1~"
                + "13,1^1^Sales^Sales team^salesq^1^1^1^0^0^5^3600^0^0^1^0^0^1^120^60^NONE^READY^64^1^1~", sent());

        // The attach messages are drained without being checked; deleting StarPhone schedule 2
        // then resends Sales and Support.
        applet.addGroupToStarPhoneSchedule("Support|Sales", "Night");
        sent();
        applet.deleteStarPhoneSchedule("2");
        assertEquals("204,2~13,1^1^Sales^Sales team^salesq^1^1^1^0^0^5^3600^0^0^1^0^0^1^120^60^NONE^READY^64^1^1~"
                + "13,2^2^Support^Support team^supportq^1^0^0^0^0^5^3600^0^0^0^0^0^0^60^30^NONE^READY^64^1^1~", sent());
    }

    @Test
    void runningCampaignIsFoundByItsGroupsSchedule() {
        // Schedule 1 gives "true" from the loaded campaigns, then "false" once Spring is STOPPED
        // and Renewals PAUSED. After Support joins Evening MC (dbid 2), with only Renewals listed
        // and PAUSED, schedule 2 gives "true", so a paused campaign counts.
        assertEquals("true", applet.getCampaingRunningByScheduleForMC("1"));
        assertEquals("false", applet.getCampaingRunningByScheduleForMC("2"));
        receive("51,1^Spring^Sales^STOPPED^80^PREDICTIVE^1797501600^1^3|2^Renewals^Support^PAUSED^80^PREVIEW^1797501600^1^3");
        assertEquals("false", applet.getCampaingRunningByScheduleForMC("1"));
        applet.addGroupToScheduleForMC("Support", "Evening MC");
        receive("51,2^Renewals^Support^PAUSED^80^PREVIEW^1797501600^1^3");
        assertEquals("true", applet.getCampaingRunningByScheduleForMC("2"));
    }

    @Test
    void starPhoneAndManagerAlertsAndSchedules() {
        assertEquals("1,Long call,1,Main|2,Idle,1,Main", applet.getAllStarPhoneAlerts());
        assertEquals("2|1|wait>600|Too long idle|orange", applet.getStarPhoneAlertInfo("Idle"));
        assertEquals("Idle|Long call", applet.getAvailableStarPhoneAlerts("1"));
        assertEquals("1,Queue full,1,Main|2,Low sales,1,Main", applet.getAllManagerAlerts());
        assertEquals("1|1|1|waiting>10|Queue is full|red", applet.getManagerAlertInfo("Queue full"));
        assertEquals("1,Floor,1,Main|2,Night,1,Main", applet.getAllStarPhoneSchedules());
        assertEquals("2|1|120|green|1|1|1|1|1|1|1|1|1|1|1|1|1|1|1|60", applet.getStarPhoneScheduleInfo("Night"));
        assertEquals("Long call", applet.getStarPhoneAlertsListForSchedule("Floor"));
        assertEquals("1,Supervisors,1,Main|2,Directors,1,Main", applet.getAllManagerSchedules());
        assertEquals("2|1|60", applet.getManagerScheduleInfo("Directors"));
        assertEquals("Low sales", applet.getManagerAlertsListForSchedule("Directors"));
        assertEquals("Retention|Sales", applet.getAvailableGrpsForStarPhoneSchedule("Floor"));

        // New alerts, sent as 195 and 199, have no dbid and end with a trailing '^'; the edits 197
        // and 201 and the deletes 196 and 200 lead with the dbid.
        applet.addNewAlertForStarPhone("1", "Hold", "1", "hold>60", "On hold too long", "red");
        applet.modifyAlertForStarPhone("2", "1", "Idle", "0", "wait>900", "Idle", "orange");
        applet.deleteStarPhoneAlert("2");
        applet.addNewAlertForManager("1", "Abandons", "1", "1", "abandoned>5", "Abandons", "red");
        applet.modifyAlertForManager("2", "1", "Low sales", "0", "2", "sph<2", "Low", "yellow");
        applet.deleteManagerAlert("2");
        // The last argument, a '|' list of dbids, is appended after the fourth field with '|'
        // (Leads^1^1^45|1|2, and 90|2 on the edit).
        applet.addNewScheduleForManager("1", "Leads", "1", "45", "1|2");
        applet.modifyScheduleForManager("2", "1", "Directors", "1", "90", "2");
        applet.deleteManagerSchedule("2");
        applet.addGroupToStarPhoneSchedule("Support", "Night");
        applet.dropGroupFromStarPhoneSchedule("Support");
        // This is the same record as in the message-centre test; the StarPhone add and drop resend
        // Support with 2 and then 0 in the same field.
        String support = "2^2^Support^Support team^supportq^1^0^0^0^0^5^3600^%s^0^0^0^0^0^60^30^NONE^READY^64^1^1~";
        assertEquals("195,Hold^1^1^hold>60^On hold too long^red^~197,2^1^Idle^0^wait>900^Idle^orange~196,2~"
                + "199,Abandons^1^1^1^abandoned>5^Abandons^red^~201,2^1^Low sales^0^2^sph<2^Low^yellow~200,2~"
                + "207,Leads^1^1^45|1|2~209,2^1^Directors^1^90|2~208,2~13," + String.format(support, "2") + "13,"
                + String.format(support, "0"), sent());
    }
}
