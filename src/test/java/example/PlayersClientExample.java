/*
 * Walks one signed-in game through every players job against the stubbed ServicesApp and prints
 * each result, running under Robolectric as a JUnit test without assertions. Order matters here:
 * getCurrentPlayer runs first so the services app holds a player id for the cached id. The same id
 * is also used to save the extra info and read it back.
 */
package example;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.GameTrialService;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game using the players client once for each job, printing what it gets. Not a test: run it
 * with mvn -q test -Dtest=PlayersClientExample
 */
@RunWith(RobolectricTestRunner.class)
public class PlayersClientExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayersClientImpl client = new PlayersClientImpl(activity, new AuthHuaweiId("open-1", "Alice"));

        Player player = client.getCurrentPlayer().getResult();
        System.out.println("current player: " + player.getPlayerId() + " " + player.getDisplayName());
        // getGamePlayer(true) needs the services app to meet that call's minimum version, which
        // the default version, Integer.MAX_VALUE, always does.
        System.out.println("game player: " + client.getGamePlayer(true).getResult().getPlayerId());
        System.out.println("cached player id: " + client.getCachePlayerId().getResult());

        AppPlayerInfo info = new AppPlayerInfo();
        info.setPlayerId(player.getPlayerId());
        info.setRank("gold");
        info.setArea("north");
        // The save result is not checked; the following read shows whether it was stored, with
        // rank and area set and role left null.
        client.savePlayerInfo(info);
        PlayerExtraInfo extra = client.getPlayerExtraInfo(player.getPlayerId()).getResult();
        System.out.println("player extra info: rank " + extra.getRank() + ", area " + extra.getArea());

        System.out.println("event answer: " + client.submitPlayerEvent("level-1", "start").getResult());

        client.setGameTrialProcess(new GameTrialProcess() {
        });
        System.out.println("trial process set: " + (GameTrialService.getInstance().getGameTrialProcess() != null));

        // An info with neither playerId nor openId is refused, and the printed code comes from
        // that failed task; the cast assumes its exception is an ApiException.
        Task<Void> refused = client.savePlayerInfo(new AppPlayerInfo());
        System.out.println("save with no ids: " + ((ApiException) refused.getException()).getStatusCode());
    }
}
