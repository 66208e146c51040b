/*
 * Drives PlayersClientImpl against the stubbed ServicesApp under Robolectric. Each test gets a
 * freshly reinstalled services app and a client signed in as open-1, then asserts task results,
 * status codes and the requests the services app recorded. Replies come synchronously, so tasks
 * are complete when returned and getResult is read directly. The last tests skip the client and
 * feed answers straight into the TaskApiCall subclasses to cover failed and empty answers.
 */
package com.huawei.hms.jos.games.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.stub.ServicesApp;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayersClientImplTest {
    /**
     * The services app builds player ids as "player-" plus the openId, so open-1 yields
     * player-open-1 throughout.
     */
    private final AuthHuaweiId account = new AuthHuaweiId("open-1", "Alice");

    private ServicesApp servicesApp;

    private Activity activity;

    private PlayersClientImpl client;

    @Before
    public void setUp() {
        // Reinstalling clears recorded requests, saved infos, events and the cached player id, and
        // resets the version to its default, so tests cannot see each other's state.
        servicesApp = ServicesApp.reinstall();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new PlayersClientImpl(activity, account);
    }

    /**
     * Fails the test if the task succeeded, then reads its status code; the cast assumes every
     * failure here is an ApiException.
     */
    private static int statusOf(Task<?> task) {
        assertFalse(task.isSuccessful());
        return ((ApiException) task.getException()).getStatusCode();
    }

    private static AppPlayerInfo info(String playerId, String openId) {
        AppPlayerInfo info = new AppPlayerInfo();
        info.setRank("gold");
        info.setRole("mage");
        info.setArea("north");
        info.setSociaty("guild");
        info.setPlayerId(playerId);
        info.setOpenId(openId);
        return info;
    }

    @Test
    public void currentPlayerHasTheAnsweredIdAndTheAccountName() {
        Player player = client.getCurrentPlayer().getResult();
        assertEquals("player-open-1", player.getPlayerId());
        assertEquals("Alice", player.getDisplayName());
        assertTrue(servicesApp.getRequests().get(0).contains("\"strategyFlag\":0"));
    }

    @Test
    public void gamePlayerSendsItsStrategyFlagAndNeedsANewerServicesApp() {
        assertEquals("player-open-1", client.getGamePlayer().getResult().getPlayerId());
        client.getGamePlayer(true);
        client.getGamePlayer(false);
        List<String> requests = servicesApp.getRequests();
        // The requests are recorded in call order: getGamePlayer() sends 1, getGamePlayer(true)
        // sends 2, and getGamePlayer(false) sends 1 again.
        assertTrue(requests.get(0).contains("\"strategyFlag\":1"));
        assertTrue(requests.get(1).contains("\"strategyFlag\":2"));
        assertTrue(requests.get(2).contains("\"strategyFlag\":1"));

        // A fresh install at version 30000000 must refuse getGamePlayer(true) with 7003 before any
        // request is sent, while getCurrentPlayer still works at that version.
        servicesApp = ServicesApp.reinstall();
        servicesApp.setVersion(30000000);
        assertEquals(7003, statusOf(client.getGamePlayer(true)));
        assertTrue(servicesApp.getRequests().isEmpty());
        assertEquals("Alice", client.getCurrentPlayer().getResult().getDisplayName());
    }

    @Test
    public void cachedPlayerIdIsNullUntilThePlayerIsFetched() {
        // With no player fetched yet the services app answers an empty string, which the client is
        // expected to turn into a successful null.
        Task<String> before = client.getCachePlayerId();
        assertTrue(before.isSuccessful());
        assertNull(before.getResult());
        // getCurrentPlayer stores player-open-1 in the services app, and the cached id then
        // returns it.
        client.getCurrentPlayer();
        assertEquals("player-open-1", client.getCachePlayerId().getResult());
    }

    @Test
    public void savedPlayerInfoIsReadBackAsExtraInfo() {
        // Saved under playerId p-1, since it is non-empty; the openId is null.
        assertTrue(client.savePlayerInfo(info("p-1", null)).isSuccessful());
        PlayerExtraInfo extra = client.getPlayerExtraInfo("p-1").getResult();
        assertEquals("gold", extra.getRank());
        assertEquals("mage", extra.getRole());
        assertEquals("north", extra.getArea());
        assertEquals("guild", extra.getSociaty());
        assertEquals("p-1", extra.getPlayerId());
    }

    @Test
    public void playerInfoNeedsAnOpenIdOrAPlayerId() {
        // An empty playerId with a null openId must fail with 7005 and send nothing.
        assertEquals(7005, statusOf(client.savePlayerInfo(info("", null))));
        assertTrue(servicesApp.getRequests().isEmpty());
        // With no playerId the services app keys the saved info by openId instead, so open-2 finds
        // it.
        assertTrue(client.savePlayerInfo(info(null, "open-2")).isSuccessful());
        assertEquals("open-2", client.getPlayerExtraInfo("open-2").getResult().getOpenId());
    }

    @Test
    public void extraInfoOfAPlayerWithNothingSavedFails() {
        // Nothing was saved, so the answer is status 1 with error 404, and the task carries 404 as
        // its status code.
        assertEquals(ServicesApp.NOT_FOUND, statusOf(client.getPlayerExtraInfo("nobody")));
    }

    @Test
    public void playerEventsGiveTheServicesAppsAnswer() {
        // The services app answers with the count of events received so far, so the first call
        // gives "1" and the second "2".
        assertEquals("1", client.submitPlayerEvent("e-1", "start").getResult());
        assertEquals("2", client.submitPlayerEvent("p-1", "e-1", "end").getResult());
        assertTrue(servicesApp.getRequests().get(1).contains("\"playerId\":\"p-1\""));
    }

    @Test
    public void argumentsAreCheckedBeforeAnythingIsSent() {
        // Empty ids and a null event type must throw synchronously at the call, before any request
        // is made.
        assertThrows(IllegalArgumentException.class, () -> client.submitPlayerEvent("", "start"));
        assertThrows(IllegalArgumentException.class, () -> client.submitPlayerEvent("p-1", "e-1", null));
        assertThrows(NullPointerException.class, () -> client.savePlayerInfo(null));
        assertTrue(servicesApp.getRequests().isEmpty());
    }

    @Test
    public void gameTrialProcessIsHeldWithoutAccessOrRequest() {
        GameTrialProcess process = new GameTrialProcess() {
        };
        // A client with no account still stores the process, in the shared GameTrialService
        // singleton, which no test resets.
        new PlayersClientImpl(activity, null).setGameTrialProcess(process);
        assertSame(process, GameTrialService.getInstance().getGameTrialProcess());
        assertTrue(servicesApp.getRequests().isEmpty());
    }

    @Test
    public void clientWithoutAccountIsRefusedBeforeAnyRequest() {
        PlayersClientImpl signedOut = new PlayersClientImpl(activity, null);
        // Every Task-returning job, the cached id included, must fail with 7002, and no request
        // may reach the services app.
        for (Task<?> task : Arrays.asList(signedOut.getCurrentPlayer(), signedOut.getGamePlayer(),
            signedOut.getCachePlayerId(), signedOut.savePlayerInfo(info("p-1", null)),
            signedOut.getPlayerExtraInfo("p-1"), signedOut.submitPlayerEvent("e-1", "start"),
            signedOut.submitPlayerEvent("p-1", "e-1", "start"))) {
            assertEquals(7002, statusOf(task));
        }
        assertTrue(servicesApp.getRequests().isEmpty());
    }

    /**
     * Hands a made-up answer straight to a call's onResponse with a fresh GameHmsClient, skipping
     * execute and its version check, and returns the completed task.
     */
    private <T> Task<T> answer(TaskApiCall<GameHmsClient, T> call, int statusCode, int errorCode, String body) {
        TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>();
        call.onResponse(new GameHmsClient(activity), new ResponseErrorCode(statusCode, errorCode, "reason"), body,
            taskCompletionSource);
        return taskCompletionSource.getTask();
    }

    @Test
    public void failedAnswersBecomeApiExceptionsWithTheErrorCode() {
        List<TaskApiCall<GameHmsClient, ?>> calls = Arrays.asList(
            new PlayerTaskApiCall("game.getCurrentPlayer", "{}", account, "t"),
            new PlayerIdTaskApiCall("game.getCachePlayerId", "{}", "t"),
            new SavePlayerTaskApiCall("game.savePlayerInfo", "{}", "t"),
            new GetPlayerExtraInfoTaskApiCall("game.getPlayerExtraInfo", "{}", "t"),
            new SubmitPlayerEventTaskApiCall("game.submitPlayerEvent", "{}", "t"));
        for (TaskApiCall<GameHmsClient, ?> call : calls) {
            // Status 1 with error 9 and status 0 with error 8 must both fail with the error code,
            // so a non-zero error code alone fails the call even with status 0.
            assertEquals(call.getUri(), 9, statusOf(answer(call, 1, 9, "{}")));
            assertEquals(call.getUri(), 8, statusOf(answer(call, 0, 8, "{}")));
        }
    }

    @Test
    public void emptyAnswersGiveNullExceptForEvents() {
        // An empty body gives a null result for the player and extra-info calls, but the event
        // call passes the empty string through.
        assertNull(answer(new PlayerTaskApiCall("game.getCurrentPlayer", "{}", account, "t"), 0, 0, "").getResult());
        assertNull(answer(new GetPlayerExtraInfoTaskApiCall("game.getPlayerExtraInfo", "{}", "t"), 0, 0, "")
            .getResult());
        assertEquals("", answer(new SubmitPlayerEventTaskApiCall("game.submitPlayerEvent", "{}", "t"), 0, 0, "")
            .getResult());
    }
}
