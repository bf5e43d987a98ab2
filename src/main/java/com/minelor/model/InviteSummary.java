/*
 * Builds an invitation summary from one org.json object: a total count, a total price and the
 * InviteRecord entries parsed from its list array.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteSummary {
    double invitePrice = 0;
    /**
     * Taken from invite_count as sent, not computed from invitees, so the two can differ.
     */
    int inviteCount = 0;
    /**
     * Starts as an empty list so parse yields a non-null list when the row has no list key.
     */
    List<InviteRecord> invitees = new ArrayList<>();
    public static InviteSummary parse(JSONObject row){
        InviteSummary summary = new InviteSummary();
        try {
            if (row.has("invite_count")){
                summary.setInviteCount(row.getInt("invite_count"));
            }
            if (row.has("invite_price")){
                summary.setInvitePrice(row.getDouble("invite_price"));
            }
            // Read last, so if list is not an array the count and price already set are kept and
            // invitees stays empty.
            if (row.has("list")){
                summary.setInvitees(InviteRecord.parseList(row.getJSONArray("list")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  summary;
    }

    public double getInvitePrice() {
        return invitePrice;
    }

    public void setInvitePrice(double invitePrice) {
        this.invitePrice = invitePrice;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public List<InviteRecord> getInvitees() {
        return invitees;
    }

    public void setInvitees(List<InviteRecord> invitees) {
        this.invitees = invitees;
    }
}
