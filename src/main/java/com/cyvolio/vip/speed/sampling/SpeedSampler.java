/*
 * Defines the contract for a per-task speed sampler: team observers, speed and trail commits,
 * pause and enable switches, and login changes. It also covers team queries and moves between
 * local, team and trial boosting.
 */
package com.cyvolio.vip.speed.sampling;

import com.cyvolio.vip.speed.team.TeamListener;
import com.cyvolio.vip.speed.trail.TrailCommitType;

public interface SpeedSampler {
    void setCurrentSpeed(long speed);

    void addObserver(TeamListener teamListener);

    void commitTrail(TrailCommitType trailCommitType);

    void setEnabled(boolean enabled);

    void stop();

    void setPaused(boolean paused);

    void removeObserver(TeamListener teamListener);

    void onLoginChanged(boolean isLogin);

    void resumeSampling();

    void cancelTeam();

    boolean isTeamActive();

    int getTeamNumber();

    void switchToLocal();

    void release();

    void enterTeamBoost();

    void enterTrialBoost();
}
