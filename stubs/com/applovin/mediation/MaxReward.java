// Stand-in for the AppLovin MAX SDK: what a rewarded ad gives.
package com.applovin.mediation;

public class MaxReward {
    private final int amount;
    private final String label;

    public MaxReward(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }
}
