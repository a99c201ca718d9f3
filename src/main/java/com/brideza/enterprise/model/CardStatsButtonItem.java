/*
 * Holds code, t_code and button Strings with an int count, starting empty and zero.
 */
package com.brideza.enterprise.model;

public class CardStatsButtonItem {

    public String code,t_code,button;
    public int count;

    public CardStatsButtonItem() {
    code="";
    t_code="";
    button="";
    count=0;
    }
}
