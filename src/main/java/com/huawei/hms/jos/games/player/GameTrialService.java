/*
 * Holds one GameTrialProcess in a process-wide singleton; a overwrites it unchecked, so the last
 * call wins, and the getter gives null until then.
 */
package com.huawei.hms.jos.games.player;

/**
 * Define GameTrialService, which holds the game's trial process
 */
public class GameTrialService {
    private static final GameTrialService INSTANCE = new GameTrialService();

    private GameTrialProcess gameTrialProcess;

    public static GameTrialService getInstance() {
        return INSTANCE;
    }

    public void a(GameTrialProcess gameTrialProcess) {
        this.gameTrialProcess = gameTrialProcess;
    }

    public GameTrialProcess getGameTrialProcess() {
        return gameTrialProcess;
    }
}
