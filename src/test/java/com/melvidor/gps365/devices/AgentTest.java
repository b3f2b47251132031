/*
 * Covers the agent screens against the fake server. The tests browse the agent tree down to one
 * sub-agent's devices and into a device, check how JumpViewActivity routes by the static
 * Config.REPLY, add a sub-agent with an IMEI, and run the add form's own checks followed by the
 * server's refusals. Logins go through agentLoggedIn with agent names, and each step reads the
 * request log, the list adapters, the latest toast and the next started activity. Several tests
 * set static Config fields before a screen starts, so those assignments have to stay ahead of the
 * start calls.
 */
package com.melvidor.gps365.devices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.melvidor.gps365.MelviDorApplication;
import com.melvidor.gps365.R;
import com.melvidor.gps365.activity.JumpViewActivity;
import com.melvidor.gps365.base.BaseContentActivity;
import com.melvidor.gps365.bean.DeviceListBean;
import com.melvidor.gps365.startact.WelcomeActivity;
import com.melvidor.gps365.titleact.AddAgentActivity;
import com.melvidor.gps365.titleact.AgentTreeActivity;
import com.melvidor.gps365.titleact.Agent_DeviceListActivity;
import com.melvidor.gps365.tree.Node;
import com.melvidor.gps365.util.Config;
import com.melvidor.gps365.vip.ReplyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The agent tree and an agent's devices, adding a sub-agent with IMEIs, and its checks. */
public class AgentTest extends DevicesTestBase {

    @Test
    public void treeAndAgentDevices() throws Exception {
        agentLoggedIn("@agent1", "888888");
        AgentTreeActivity tree = start(AgentTreeActivity.class);
        // The tree request carries the agent's name without the @ and its password, and the match
        // stops before the changing tm value.
        assertTrue(requested("/api_alist.php?login=agent1&pw=888888&mode=2&tm="));
        ListView nodes = tree.findViewById(R.id.listview);
        int sub1 = 0;
        // The sub1 node is found by its full label rather than by a fixed position in the adapter.
        while (!((Node) nodes.getAdapter().getItem(sub1)).getName().equals("sub1(0/1)")) {
            sub1++;
        }
        // Tapping the sub1 node opens the agent device list.
        tappable(nodes).performItemClick(null, sub1, sub1);
        assertEquals(Agent_DeviceListActivity.class.getName(), next(tree));

        Agent_DeviceListActivity devices = start(Agent_DeviceListActivity.class);
        // The URL is matched in two parts because the level value sits between them.
        assertTrue(requested("/api_aglist.php?typ=1&level="));
        assertTrue(requested("&agent=agent1&sub=sub1&tm="));
        ListView rows = devices.findViewById(R.id.listview);
        // sub1 holds one device, FLEET2, which the All count and the first row show.
        assertEquals(text(R.string.all) + "(1)", shown(devices, R.id.tvAll));
        assertEquals("Fleet 2 [" + FLEET2 + "]", ((DeviceListBean) rows.getAdapter().getItem(0)).getDevice());
        click(devices, R.id.tvOnline);
        // The online tab empties the list, and the offline tab brings FLEET2 back so that row 0
        // can be tapped.
        assertEquals(0, rows.getAdapter().getCount());
        click(devices, R.id.tvOffline);
        tappable(rows).performItemClick(null, 0, 0);
        // Picking a row sets the static currentImei and opens the main content screen.
        assertEquals(FLEET2, MelviDorApplication.currentImei);
        assertEquals(BaseContentActivity.class.getName(), next(devices));

        JumpViewActivity jump = start(JumpViewActivity.class);
        // With Config.REPLY as it is here, the jump screen goes back to the agent tree.
        assertEquals(AgentTreeActivity.class.getName(), next(jump));
        // a temperature list waits a second behind the progress dialog, without freezing the screen
        Config.REPLY = "TEMP";
        JumpViewActivity temperatures = start(JumpViewActivity.class);
        // The progress dialog shows, and no screen has been started yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(temperatures));
        // Advancing the main looper's clock by one second runs the delayed start of the reply
        // list.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ReplyActivity.class.getName(), next(temperatures));
    }

    @Test
    public void addSubAgentWithImei() throws Exception {
        agentLoggedIn("@agent1", "888888");
        AgentTreeActivity tree = start(AgentTreeActivity.class);
        // The add button on the tree opens the add-agent form.
        click(tree, R.id.TvAdd);
        assertEquals(AddAgentActivity.class.getName(), next(tree));
        AddAgentActivity add = start(AddAgentActivity.class);
        type(add, R.id.TVAgent, "fleet99");
        type(add, R.id.TVAgentPW, "fleet999");
        type(add, R.id.TVImei, FLEET1);
        type(add, R.id.TVPcs, "1");
        click(add, R.id.btnConfirm);
        // The request joins name and password with '@' both for the logged-in agent and for the
        // new sub-agent, and pcs is the typed count.
        assertTrue(requested("/api_add_agent.php?login=agent1@888888&typ=1&nag=fleet99@fleet999&imei=" + FLEET1 + "&pcs=1"));
        assertEquals(text(R.string.set_success), toast());
        // The server store now lists fleet99 as FLEET1's agent.
        assertEquals("fleet99", server.store().device(FLEET1).get("agent").getAsString());
        assertEquals(WelcomeActivity.class.getName(), next(add));
    }

    @Test
    public void addAgentChecks() throws Exception {
        agentLoggedIn("@agent1", "888888");
        // Config.alevel is set to 1 before the form is built.
        Config.alevel = "1";
        AddAgentActivity add = start(AddAgentActivity.class);
        // A two-letter name fails the name check first.
        type(add, R.id.TVAgent, "f9");
        type(add, R.id.TVAgentPW, "fleet999");
        type(add, R.id.TVImei, FLEET1);
        type(add, R.id.TVPcs, "1");
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.add_name_error), toast());
        type(add, R.id.TVAgent, "fleet99");
        // A 14-digit IMEI fails the IMEI check.
        type(add, R.id.TVImei, "35800000000003");
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.add_imei_error), toast());
        type(add, R.id.TVImei, FLEET1);
        // An empty count gives the empty-field error.
        type(add, R.id.TVPcs, "");
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.empty_error), toast());
        type(add, R.id.TVPcs, "1");
        // The password 123456 is refused with chg_pwd_hint, while fleet999 passes.
        type(add, R.id.TVAgentPW, "123456");
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.chg_pwd_hint), toast());

        // the platform's refusals: a taken name, IMEIs not held, no sub-agent chosen
        type(add, R.id.TVAgentPW, "fleet999");
        type(add, R.id.TVAgent, "sub1xx");
        type(add, R.id.TVImei, KID);
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.ac_error), toast());
        // agent1 is the logged-in agent's own name, so the server reports it as taken.
        type(add, R.id.TVAgent, "agent1");
        type(add, R.id.TVImei, FLEET1);
        click(add, R.id.btnConfirm);
        assertEquals(text(R.string.duplicate_name), toast());
        // The lower set of fields, sent with btnDConfirm, is filled here with only the IMEI and
        // the count.
        type(add, R.id.TVDImei, FLEET1);
        type(add, R.id.TVDPcs, "1");
        click(add, R.id.btnDConfirm);
        assertEquals(text(R.string.agent_error), toast());
    }
}
