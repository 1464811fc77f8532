/*
 * Pairs the user's own leaderboard entry with the full list of ranked entries, both made of
 * EnergyRankBean.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

import java.util.List;

/**
 * 설명 : 탄소 순위
 */
public class EnergyRankPageBean extends BaseMetaInfo {

    /**
     * 개인 순위
     */
    public EnergyRankBean leaderboard;
    /**
     * 순위 목록
     */
    public List<EnergyRankBean> leaderboards;

    public EnergyRankBean getLeaderboard() {
        return leaderboard;
    }

    /**
     * Either field may be null when unset. The personal entry is held apart from the list.
     */
    public List<EnergyRankBean> getLeaderboards() {
        return leaderboards;
    }

    public void setLeaderboard(EnergyRankBean leaderboard) {
        this.leaderboard = leaderboard;
    }

    public void setLeaderboards(List<EnergyRankBean> leaderboards) {
        this.leaderboards = leaderboards;
    }
}
