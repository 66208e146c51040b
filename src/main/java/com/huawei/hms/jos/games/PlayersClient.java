/*
 * Declares the players jobs as asynchronous Tasks: fetching the current or game player and its
 * cached id, saving and reading player info, and submitting events. Handing over a trial process
 * is the one job that returns nothing. PlayersClientImplTest expects every Task here to fail with
 * 7002 when no account is held.
 */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

/**
 * Define PlayersClient, the players jobs a game calls
 */
public interface PlayersClient {
    Task<String> getCachePlayerId();

    Task<Player> getCurrentPlayer();

    Task<Player> getGamePlayer();

    /**
     * The tests expect true to send strategyFlag 2, and false to send the same flag 1 as
     * getGamePlayer().
     */
    Task<Player> getGamePlayer(boolean checkInternal);

    Task<PlayerExtraInfo> getPlayerExtraInfo(String playerId);

    Task<Void> savePlayerInfo(AppPlayerInfo info);

    void setGameTrialProcess(GameTrialProcess gameTrialProcess);

    Task<String> submitPlayerEvent(String eventId, String eventType);

    Task<String> submitPlayerEvent(String playerId, String eventId, String eventType);
}
