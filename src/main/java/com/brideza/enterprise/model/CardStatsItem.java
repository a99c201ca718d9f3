/*
 * Holds view, send, opened, sent and impression totals for one group_date, with the date empty and
 * every total zero at start.
 */
package com.brideza.enterprise.model;

public class CardStatsItem {

    public String group_date;
    public int total_view,total_send,total_opened,total_sent,total_imp;

    public CardStatsItem() {
        group_date="";total_view=0;
        total_send=0;total_opened=0;total_sent=0;total_imp=0;
    }
}
