/*
 * Checks how the applet reads pay models, their treatments and commission rows, skills and routing
 * scripts from the loaded configuration, and which messages its save, add, drop and delete calls
 * send. Each test queries the lists first, then makes a run of edits and compares sent(), the
 * outgoing "code,payload~" messages in call order, with one expected string. Names given to the
 * delete calls are resolved to dbids from the loaded lists. The one list read again after the
 * edits shows the applet's own copy already changed.
 */
package Manager.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Pay models, their treatments and commissions, skills and routing scripts. */
class MopAndSkillsTest extends AppletTestBase {

    @BeforeEach
    void load() throws IOException {
        loadConfiguration();
    }

    @Test
    void payModelsTreatmentsAndCommissions() {
        // The list form joins a model's fields with commas and its records with '|', while
        // getMopInfo uses '|' between fields and carries one more field after the name.
        assertEquals("1,Standard,Standard pay,1,TR,Training,IN,Integration,PR,Production,OT,Overtime,CO,Commission,CT,Continuing,40",
                applet.getActiveMops());
        assertEquals("1|Standard|1|Standard pay|1|TR|Training|IN|Integration|PR|Production|OT|Overtime|CO|Commission|CT|Continuing|40",
                applet.getMopInfo("Standard"));
        // Each record here ends with '|', the last one too; only treatments 1 and 3 appear, yet
        // getAvailableTreatmentsForMop below also offers 2, Old bonus.
        assertEquals("1,Sale bonus,Bonus per sale,1,COMMISSION,sales|3,Upsell,Upsell bonus,1,COMMISSION,sales|", applet.getActiveTreats());
        assertEquals("1|1|Sale bonus|Bonus per sale|1|COMMISSION|10|100|sales", applet.getMopTreatmentInfo("Sale bonus"));
        // Two commission rows for treatment 1; saveMopTreatmentCommissionInfo later sends the last
        // three fields of each row joined by '^', with rows split by '|'.
        assertEquals("1,1,0,10,5|2,1,10,100,8", applet.getMopTreatmentCommissionInfo("1"));
        assertEquals("1,Sale bonus", applet.getSelectedTreatmentsInMop("Standard"));
        assertEquals("2,Old bonus|3,Upsell", applet.getAvailableTreatmentsForMop("Standard"));

        // An empty dbid makes a new model, sent as 105 without a dbid; dbid 1 makes an edit, sent
        // as 107 with the dbid first.
        applet.saveMopInfo("", "Premium", "1", "0", "Premium pay", "1", "TR", "Training", "IN", "Integration", "PR", "Production", "OT",
                "Overtime", "CO", "Commission", "CT", "Continuing", "45");
        applet.saveMopInfo("1", "Standard", "1", "0", "Standard pay", "1", "TR", "Training", "IN", "Integration", "PR", "Production", "OT",
                "Overtime", "CO", "Commission", "CT", "Continuing", "42");
        // Deletes go by name: "Old" is found as model 2 and sent as 106,2, just as "Old bonus"
        // becomes 127,2 and "Sale bonus" becomes 256,1.
        applet.deleteMop("Old");
        applet.saveMopTreatmentInfo("", "1", "Referral", "Referral bonus", "1", "COMMISSION", "20", "60", "sales");
        applet.saveMopTreatmentInfo("1", "1", "Sale bonus", "Bonus per sale", "1", "COMMISSION", "12", "100", "sales");
        applet.deleteMopTreatment("Old bonus");
        applet.saveMopTreatmentCommissionInfo("0^10^5|10^100^9", "1");
        applet.deleteMopTreatmentCommission("Sale bonus");
        // Adding sends 109 with the treatment dbid, then the model dbid (3^1); dropping sends 110
        // with three fields.
        applet.addTreatToMop("Upsell,3", "Standard");
        applet.dropTreatFromMop("Sale bonus,1", "Standard");
        assertEquals("105,Premium^1^Premium pay^1^TR^Training^IN^Integration^PR^Production^OT^Overtime^CO^Commission^CT^Continuing^45~"
                + "107,1^Standard^1^Standard pay^1^TR^Training^IN^Integration^PR^Production^OT^Overtime^CO^Commission^CT^Continuing^42~"
                + "106,2~126,1^Referral^Referral bonus^1^COMMISSION^20^60^sales~254,1^1^Sale bonus^Bonus per sale^1^COMMISSION^12^100^sales~"
                + "127,2~255,1^0^10^5|10^100^9~256,1~109,3^1~110,1^1^1~", sent());
        // Sale bonus was dropped and Upsell added, so the Standard model now lists only Upsell
        // with no reply from the server.
        assertEquals("3,Upsell", applet.getSelectedTreatmentsInMop("Standard"));
    }

    @Test
    void skillsAndRoutingScripts() throws IOException {
        assertEquals("1,French,1|2,English,1", applet.getAllSkills("1"));
        // One '|' record per login of the second argument, in that order, each a '^' list of comma
        // fields; N/A fills a field with no value, and the last field is the agent's dbid, 1 for
        // 1001 and 3 for 2001.
        assertEquals("1,5,1^2,N/A,1|1,N/A,3^3,4,3", applet.getAgentsSkills("1,2", "1001,2001"));
        assertEquals("1,Main script,1,1", applet.getRoutingScripts("1", "1"));
        assertEquals("1,Main script,1,1", applet.getAvailableRoutingScriptsForCampaign("1", "Spring"));
        assertFalse(applet.checkScriptAvailable("1", "Renewals"));

        applet.saveAgentSkills("1^1^7|2^2^3");
        applet.addSkill("Spanish", "1");
        applet.modifySkill("2", "British English");
        applet.deleteSkill("1");
        // Both routing script messages, 129 and 124, join their fields with commas, not '^'.
        applet.addRoutingScript("1", "Late", "1", "3", "route to nobody");
        applet.saveRoutingScript("2", "Overflow", "1", "2", "route to salesq");
        applet.deleteRoutingScript("2");
        assertEquals("120,1^1^7|2^2^3~113,Spanish^1~114,2^British English~115,1~129,1,Late,1,3,route to nobody~"
                + "124,2,Overflow,1,2,route to salesq~138,2~", sent());

        // A 162 message reaches the page as one updateRoutingScriptCounterStats call that takes
        // its payload as the argument.
        receive(message("162"));
        assertEquals("window.updateRoutingScriptCounterStats('1^calls^12|2^calls^3')\n", page());
    }
}
