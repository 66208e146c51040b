package com.huawei.hms.jos.games.player;

/**
 * Define GameTrialProcess, handed in by the game for its trial
 */
public interface GameTrialProcess {
}
