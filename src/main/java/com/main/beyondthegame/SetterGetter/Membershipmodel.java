/*
 * Holds one membership plan, with every value fixed by the constructor and no setters. Amount and
 * interval_count are kept as strings, so a caller that needs numbers has to parse them.
 */
package com.main.beyondthegame.SetterGetter;

/**
 * A membership plan; isPlan is true for the user's current plan.
 */
public class Membershipmodel {
    private String id, name, plan_type, interval, interval_count, currency, amount;
    /**
     * Backs isPlan and marks the user's current plan. It is the only field that is not a String.
     */
    private boolean plan;

    /**
     * The arguments follow the field order. Seven of them are Strings, so passing two of them in
     * the wrong order still compiles without any error.
     */
    public Membershipmodel(String id, String name, String plan_type, String interval, String interval_count, String currency, String amount, boolean plan) {
        this.id = id;
        this.name = name;
        this.plan_type = plan_type;
        this.interval = interval;
        this.interval_count = interval_count;
        this.currency = currency;
        this.amount = amount;
        this.plan = plan;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public String getInterval() {
        return interval;
    }

    public String getInterval_count() {
        return interval_count;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isPlan() {
        return plan;
    }
}
