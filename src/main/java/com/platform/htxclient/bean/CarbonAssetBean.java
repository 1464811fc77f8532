/*
 * Groups a user's carbon asset figures: the exchangeable amount, cumulative and remaining energy,
 * cumulative and remaining carbon reduction, and the cumulative exchange amount. Every quantity is
 * kept as a String, and most have a separate unit string beside them, so values arrive ready for
 * display and nothing here parses or converts them. The class extends BaseMetaInfo and adds only
 * fields with plain accessors.
 */
package com.platform.htxclient.bean;

import com.platform.htxclient.base.bean.BaseMetaInfo;

/**
 * 설명 : 나의 탄소 자산
 */
public class CarbonAssetBean extends BaseMetaInfo {
    /**
     * 에너지 환전 가능 금액
     */
    public String exchangeAmt;
    /**
     * 누적 에너지 값
     */
    public String totalEnergy;
    /**
     * 에너지 잔액
     */
    public String balanceEnergy;
    /**
     * 이산화탄소 축소 총량의 단위
     */
    public String totalReduceCarbonUnit;
    /**
     * 축적된 이산화탄소 감축 총량
     */
    public String totalReduceCarbon;
    /**
     * 에너지 총액 단위
     */
    public String totalEnergyUnit;
    /**
     * 누적 환전 금액
     */
    public String totalExchangeAmt;
    /**
     * 탄소 감축 잔여 단위
     */
    public String balanceReduceCarbonUnit;
    /**
     * 탄소 감축 잔여량
     */
    public String balanceReduceCarbon;
    /**
     * 에너지 잔액 단위
     */
    public String balanceEnergyUnit;

    /**
     * Pair this value with getBalanceEnergyUnit when displaying it. The two fields are set
     * independently, and nothing checks that they match.
     */
    public String getBalanceEnergy() {
        return balanceEnergy;
    }

    public String getBalanceEnergyUnit() {
        return balanceEnergyUnit;
    }

    /**
     * Remaining carbon reduction as text. Its unit comes separately from
     * getBalanceReduceCarbonUnit.
     */
    public String getBalanceReduceCarbon() {
        return balanceReduceCarbon;
    }

    public String getBalanceReduceCarbonUnit() {
        return balanceReduceCarbonUnit;
    }

    /**
     * Unlike the energy and carbon figures, the two exchange amounts have no companion unit field.
     */
    public String getExchangeAmt() {
        return exchangeAmt;
    }

    public String getTotalEnergy() {
        return totalEnergy;
    }

    public String getTotalEnergyUnit() {
        return totalEnergyUnit;
    }

    public String getTotalExchangeAmt() {
        return totalExchangeAmt;
    }

    /**
     * Any arithmetic on these figures needs parsing first, and a null or non-numeric string would
     * make that parse fail.
     */
    public String getTotalReduceCarbon() {
        return totalReduceCarbon;
    }

    public String getTotalReduceCarbonUnit() {
        return totalReduceCarbonUnit;
    }

    public void setBalanceEnergy(String balanceEnergy) {
        this.balanceEnergy = balanceEnergy;
    }

    public void setBalanceEnergyUnit(String balanceEnergyUnit) {
        this.balanceEnergyUnit = balanceEnergyUnit;
    }

    public void setBalanceReduceCarbon(String balanceReduceCarbon) {
        this.balanceReduceCarbon = balanceReduceCarbon;
    }

    public void setBalanceReduceCarbonUnit(String balanceReduceCarbonUnit) {
        this.balanceReduceCarbonUnit = balanceReduceCarbonUnit;
    }

    public void setExchangeAmt(String exchangeAmt) {
        this.exchangeAmt = exchangeAmt;
    }

    public void setTotalEnergy(String totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public void setTotalEnergyUnit(String totalEnergyUnit) {
        this.totalEnergyUnit = totalEnergyUnit;
    }

    public void setTotalExchangeAmt(String totalExchangeAmt) {
        this.totalExchangeAmt = totalExchangeAmt;
    }

    public void setTotalReduceCarbon(String totalReduceCarbon) {
        this.totalReduceCarbon = totalReduceCarbon;
    }

    public void setTotalReduceCarbonUnit(String totalReduceCarbonUnit) {
        this.totalReduceCarbonUnit = totalReduceCarbonUnit;
    }
}
