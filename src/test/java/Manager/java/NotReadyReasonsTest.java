/*
 * Checks not-ready reasons attached to agent groups, payable reasons, the reason list itself, work
 * periods, their durations and activities. Getters read the loaded configuration, and edits are
 * compared with sent(), which holds only what was sent since the previous check. Adding a reason
 * to a group is compared with the reasons the group already has, and the second block of
 * groupAndPayableReasons depends on that.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Group and payable not-ready reasons, not-ready reasons, work periods, durations, activities. */
class NotReadyReasonsTest extends AppletTestBase {

    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
    }

    @Test
    void groupAndPayableReasons() {
        // Asked by name, the same group gives reason names; asked by dbid, it gives "dbid,name"
        // pairs.
        assertEquals("Training|Break", applet.getNRRListForGroup("Sales"));
        assertEquals("2,Training|3,Break", applet.getNRRForAgentGroup("1"));
        assertEquals("Break|Lunch", applet.getAvailableGlobalNRRList("1"));
        assertEquals("3,Break,1,0", applet.getPayableNRRForAgentGroup("1"));

        // Break is already in group 1, so only Lunch, reason 1, is sent; 191 carries the group, a
        // second field equal to the group here, the reason dbid and a trailing '^'.
        applet.addGlobalReasonToGroup("Break", "1");
        applet.addGlobalReasonToGroup("Lunch", "1");
        // Replacing a group's reasons first sends 192 with the group dbid, then one 191 for each
        // reason: Training is 2 and Meeting is 4.
        applet.addReasonToGroup("Training|Meeting", "2");
        applet.savePayableNRR("1^1^1^3^1^0");
        applet.deletePayableNRR("1");
        assertEquals("191,1^1^1^~192,2~191,2^2^2^~191,2^2^4^~310,1^1^1^3^1^0~312,1~", sent());

        // After this 192 reset, Break no longer counts as part of group 1, so adding it sends
        // 191,1^1^3^; getNRRListForGroup still returns Training|Break.
        applet.addReasonToGroup("Training", "1");
        applet.addGlobalReasonToGroup("Break", "1");
        assertEquals("192,1~191,1^1^2^~191,1^1^3^~", sent());
        assertEquals("Training|Break", applet.getNRRListForGroup("Sales"));
    }

    @Test
    void reasonsWorkPeriodsDurationsAndActivities() {
        assertEquals("1,Lunch,1|2,Training,1|3,Break,1|4,Meeting,1", applet.getAllNotReadyReasons("1"));
        assertEquals("1|1|1|0", applet.getNotReadyReasonInfo("Lunch"));
        assertEquals("1,Morning,10|2,Afternoon,15", applet.getWorkPeriods("1"));
        assertEquals("1,1,1,30|2,1,3,15", applet.getGlobalNRRDurations());
        assertEquals("1^Inbound|2^Outbound", applet.getActivities());

        // Empty arguments go out as NULL, and a save without a dbid uses 187, the same code as
        // addNotReadyReason.
        applet.saveNotReadyReason("", "1", "", "", "1", "0");
        applet.saveNotReadyReason("2", "1", "Training", "0", "0", "1");
        // No reason has dbid 9, so this save sends nothing.
        applet.saveNotReadyReason("9", "1", "Ghost", "0", "0", "1");
        applet.addNotReadyReason("Phone", "1");
        applet.modifyNotReadyReason("3", "Pause");
        applet.deleteNotReadyReason("4");
        applet.saveWorkPeriodInfo("1^Night^20");
        applet.deleteWorkPeriod("2");
        applet.removeNRRDurationFromWorkPeriodId("1");
        applet.saveGlobalNRRDuration("1^1^30");
        // Deleting all durations sends 307 with no comma and no payload.
        applet.deleteGlobalNRRDurations();
        applet.saveActivity("1", "Back office");
        applet.modifyActivity("1^Inbound calls");
        applet.deleteActivity("2");
        assertEquals("187,NULL^1^NULL^1^0~189,2^Training^0^0^1~187,Phone^1~189,3^Pause~188,4~301,1^Night^20~303,2~308,1~305,1^1^30~307~"
                + "314,1^Back office~315,1^Inbound calls~316,2~", sent());
    }
}
